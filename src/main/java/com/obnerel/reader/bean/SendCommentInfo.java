/*
 * Fields of a comment to send, each URL-encoded into the request query.
 */
package com.obnerel.reader.bean;

/**
 * 要发表的评论
 */
public class SendCommentInfo {
	/** 文章id */
	public String arcid;
	/** 文章标题 */
	public String arctitle;
	public String userid;
	/** 用户名 */
	public String uname;
	/** 评论内容 */
	public String msg;
}
