/*
 * Parses a response body into a list of Advertisement entries when constructed; a body that fails
 * JSON parsing makes construction fail with AndroidServerException.
 */
package com.obnerel.android.core.models.sdks.beans;

import com.obnerel.android.core.async.ResponseBean;
import com.obnerel.android.core.exceptions.AndroidExceptionUtils;
import com.obnerel.android.core.exceptions.AndroidServerException;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * 消息列表返回数据，json为广告条目数组
 */
public class MessageResponseBean extends ResponseBean {
	private ArrayList<Advertisement> adList = new ArrayList<Advertisement>();

	public MessageResponseBean(String json) throws AndroidServerException {
		super(json);
		try {
			// Replaces the empty initial list; on JSONException the catch rethrows it wrapped, so
			// construction never completes with a partial bean.
			adList = Advertisement.jsonArray2ADs(json);
		} catch (JSONException e) {
			// 转换为服务器异常
			AndroidExceptionUtils.change2ServerExcetion(e);
		}
	}

	public ArrayList<Advertisement> getAdList() {
		return adList;
	}
}
