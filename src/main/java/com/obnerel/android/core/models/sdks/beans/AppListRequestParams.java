/*
 * Carries the preload and cache flags for an app list request and builds its URL from two Configs
 * constants; it adds no parameters, so getParams stays null.
 */
package com.obnerel.android.core.models.sdks.beans;

import com.obnerel.android.core.async.RequestParam;
import com.obnerel.android.core.models.sdks.configs.Configs;

/**
 * 应用列表请求参数
 */
public class AppListRequestParams extends RequestParam {
	/** 预加载：只刷新缓存，不回调结果 */
	private boolean preLoad;
	/** 两小时内优先使用缓存 */
	private boolean useCache;

	public AppListRequestParams(boolean preLoad, boolean useCache) {
		this.preLoad = preLoad;
		this.useCache = useCache;
	}

	public String getURLAppList() {
		return Configs.BASE_APPLIST_HOST + Configs.ACTION_APP_LIST;
	}

	public boolean isPreLoad() {
		return preLoad;
	}

	public boolean isUseCache() {
		return useCache;
	}
}
