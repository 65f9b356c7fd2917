/*
 * Adds nothing to MessageResponseBean, so an app list response is parsed by exactly the same
 * rules.
 */
package com.obnerel.android.core.models.sdks.beans;

import com.obnerel.android.core.exceptions.AndroidServerException;

/**
 * 应用列表返回数据，与消息列表同为广告条目数组
 */
public class AppListResponseBean extends MessageResponseBean {

	public AppListResponseBean(String json) throws AndroidServerException {
		super(json);
	}
}
