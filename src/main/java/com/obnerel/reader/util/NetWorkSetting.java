/*
 * Builds the comment endpoint URLs once at class load from the obnerel.server system property or a
 * default host; each URL ends in ? so parameters can follow.
 */
package com.obnerel.reader.util;

/**
 * 评论接口地址，系统属性 obnerel.server 可替换服务器地址
 */
public class NetWorkSetting {
	public static final String COMMENT_HOST = System.getProperty("obnerel.server", "http://www.commentservice.example");
	/** 文章的评论列表，后接 arcid */
	public static final String GET_COMMENT_URL = COMMENT_HOST + "/appmaker/app_interface/getcomment.php?";
	/** 发表评论 */
	public static final String ADD_COMMENT_URL = COMMENT_HOST + "/appmaker/app_interface/addcomment.php?";
}
