/*
 * Fetches and posts comments by appending URL-encoded query parameters to a base URL, calling
 * AndroidHttpUtils.getJsonByGet and parsing the JSON reply; failures never throw but show up in
 * the returned value.
 */
package com.obnerel.reader.util;

import android.content.Context;

import com.obnerel.android.core.util.AndroidHttpUtils;
import com.obnerel.reader.bean.CommentBean;
import com.obnerel.reader.bean.ResultBean;
import com.obnerel.reader.bean.SendCommentInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 评论的网络请求
 */
public class NetDataUtil {

	/**
	 * 文章的评论列表，请求失败时为空列表
	 */
	public static ArrayList<CommentBean> getBookComments(Context context, String url, String articleID) {
		ArrayList<CommentBean> comments = new ArrayList<CommentBean>();
		try {
			// The base URL must already end in ? or &, as GET_COMMENT_URL does, because arcid= is
			// appended directly.
			JSONArray jsonArray = new JSONArray(AndroidHttpUtils.getJsonByGet(url + "arcid=" + encode(articleID)));
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				CommentBean comment = new CommentBean();
				// optString gives an empty string when a key is missing; if parsing fails midway,
				// the comments added so far stay in the returned list.
				comment.uname = jsonObject.optString("uname");
				comment.msg = jsonObject.optString("msg");
				comments.add(comment);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return comments;
	}

	/**
	 * 发表评论，返回服务器的结果；请求失败时 message 为空，reason 为异常信息
	 */
	public static ResultBean sendComment(Context context, String url, SendCommentInfo info) {
		ResultBean result = new ResultBean();
		try {
			// Sending also uses GET, with every field encoded, so a title such as a b is sent as
			// a+b.
			JSONObject jsonObject = new JSONObject(AndroidHttpUtils.getJsonByGet(url + "arcid=" + encode(info.arcid)
					+ "&arctitle=" + encode(info.arctitle) + "&userid=" + encode(info.userid) + "&uname="
					+ encode(info.uname) + "&msg=" + encode(info.msg)));
			result.message = jsonObject.optString("message");
			result.reason = jsonObject.optString("reason");
		} catch (Exception e) {
			result.reason = e.toString();
		}
		return result;
	}

	/**
	 * Null becomes an empty value instead of failing.
	 */
	private static String encode(String value) throws UnsupportedEncodingException {
		return URLEncoder.encode(value == null ? "" : value, "UTF-8");
	}
}
