/*
 * Holds the message and reason strings read from a comment submission response.
 */
package com.obnerel.reader.bean;

/**
 * 服务器返回结果
 */
public class ResultBean {
	public String message;
	public String reason;
}
