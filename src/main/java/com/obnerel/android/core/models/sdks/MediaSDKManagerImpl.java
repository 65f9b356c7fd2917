/*
 * Serves message and app lists as JSON text, taken from a file cache or an HTTP GET and wrapped in
 * response beans. Both public methods run on the caller's thread: onStart, then getJsonByUrl, then
 * onComplete or onException unless the request is a preload. getJsonByUrl tries a fresh cache,
 * then the network, then any cached text when the network fails.
 */
package com.obnerel.android.core.models.sdks;

import android.content.Context;
import android.text.TextUtils;

import com.obnerel.android.core.async.AndroidAsyncListener;
import com.obnerel.android.core.exceptions.AndroidCacheException;
import com.obnerel.android.core.exceptions.AndroidHttpException;
import com.obnerel.android.core.exceptions.AndroidServerException;
import com.obnerel.android.core.models.sdks.beans.AppListRequestParams;
import com.obnerel.android.core.models.sdks.beans.AppListResponseBean;
import com.obnerel.android.core.models.sdks.beans.MessageRequestParam;
import com.obnerel.android.core.models.sdks.beans.MessageResponseBean;
import com.obnerel.android.core.models.sdks.utils.CacheUtils;
import com.obnerel.android.core.models.sdks.utils.HttpUtils;
import com.obnerel.android.core.util.AndoridLog;

import java.io.File;

public class MediaSDKManagerImpl implements IMediaSDKMananger{
	private static final String TAG = "MediaSDKManagerImpl";
	/**
	 * Set by every getInstance call, so all fetches use the Context passed last.
	 */
	static Context mContext;
	protected MediaSDKManagerImpl(){}
	public static MediaSDKManagerImpl getInstance(Context context){
		mContext = context;
        return SingletonHolder.MEDIA_SDK_MANAGER;
    }
	/**
	 * Initialised on the first getInstance call only; JVM class initialisation creates the
	 * instance once across threads.
	 */
	private static class SingletonHolder {
        static final MediaSDKManagerImpl MEDIA_SDK_MANAGER = new MediaSDKManagerImpl();
    }
	public void getMessageList(MessageRequestParam requestInfo,AndroidAsyncListener listener){
		boolean isPreLoad = requestInfo.isPreLoad();
		if (listener != null) {
			listener.onStart(requestInfo);
		}
		String resUrl = requestInfo.getUrl();
		AndoridLog.i(TAG, "getMessageList() =====>"+resUrl);
		try {
			MessageResponseBean result = new MessageResponseBean(getJsonByUrl(resUrl,requestInfo.isUseCache()));
			// A preload still fetches, and a successful download still rewrites the cache file,
			// but the listener gets only onStart.
			if (listener != null && !isPreLoad) {
				listener.onComplete(result);
			}
		} catch (AndroidHttpException e) {
			if (listener != null && !isPreLoad) {
				listener.onException(e);
			}
		} catch (AndroidServerException e) {
			if (listener != null && !isPreLoad) {
				listener.onException(e);
			}
		}
	}
	public void getAppList(AppListRequestParams requestInfo,AndroidAsyncListener listener){
		boolean isPreLoad = requestInfo.isPreLoad();
		if (listener != null) {
			listener.onStart(requestInfo);
		}
		String resUrl = requestInfo.getURLAppList();
		AndoridLog.i(TAG, "getAppList() =====>"+resUrl);
		try {
			AppListResponseBean result = new AppListResponseBean(getJsonByUrl(resUrl,requestInfo.isUseCache()));
			if (listener != null && !isPreLoad) {
				listener.onComplete(result);
			}
		} catch (AndroidHttpException e) {
			if (listener != null && !isPreLoad) {
				listener.onException(e);
			}
		} catch (AndroidServerException e) {
			if (listener != null && !isPreLoad) {
				listener.onException(e);
			}
		}
	}
	/**
	 * Returns null when the server sent no body.
	 */
	private String getJsonByUrl(String resUrl, boolean isUseCache) throws AndroidHttpException, AndroidServerException {
		String response = null;
		File cacheFile = null;
		try {
			// Failures here, such as an empty URL, are printed and ignored; cacheFile can stay
			// null, and the network is then tried without a cache.
			cacheFile = CacheUtils.getCacheFile(mContext, resUrl);
			// A file written 30 minutes ago passes: 1,800,000 < 7,200,000 ms.
			if (isUseCache && CacheUtils.isCacheValid(cacheFile, CacheUtils.CACHE_TIME_LONG)) {
				response = CacheUtils.getCacheContent(mContext, cacheFile);
				return response;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			response = HttpUtils.getJsonByGet(mContext,resUrl,cacheFile);
		}catch (AndroidHttpException e) {
			// Network failed: fall back to whatever is cached
			if(cacheFile != null){
				 if(TextUtils.isEmpty(response)){
					try {
						// This fallback ignores both the cache age and isUseCache.
						response = CacheUtils.getCacheContent(mContext, cacheFile);
					} catch (AndroidCacheException ace) {
						throw new AndroidHttpException(ace);
					}
				 }
			}
			// Nothing cached either: report the network failure
			if(TextUtils.isEmpty(response)){
				// Rethrows the network error when the cache is empty, as the placeholder file from
				// getCacheFile is.
				throw e;
			}
		}catch (AndroidCacheException e) {
			// A cache write failure after a successful download still reaches callers as an
			// AndroidHttpException.
			throw new AndroidHttpException(e);
		}
		return response;
	}
}
