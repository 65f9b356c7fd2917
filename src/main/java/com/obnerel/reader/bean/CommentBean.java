package com.obnerel.reader.bean;

/**
 * 一条评论
 */
public class CommentBean {
	/** 用户名 */
	public String uname;
	/** 评论内容 */
	public String msg;
}
