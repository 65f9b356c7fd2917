/*
 * Thin entry points for GET and POST requests that hand the work to HttpUtils and return the
 * response body as text.
 */
package com.obnerel.android.core.util;

import com.obnerel.android.core.exceptions.AndroidCacheException;
import com.obnerel.android.core.exceptions.AndroidHttpException;
import com.obnerel.android.core.models.sdks.utils.HttpUtils;

import java.util.Map;

/**
 * 网络请求工具类，不使用缓存<br/>
 */
public class AndroidHttpUtils {

    /**
     * GET请求，返回内容文本
     */
    public static String getJsonByGet(String url) throws AndroidHttpException, AndroidCacheException {
        return HttpUtils.getJsonByGet(null, url, null);
    }

    /**
     * POST请求，参数放在表单中，返回内容文本
     */
    public static String getJsonByPost(String url, Map<String, String> params) throws AndroidHttpException, AndroidCacheException {
        // Any failure from the POST call, checked or runtime, reaches the caller as
        // AndroidHttpException with the original as its cause.
        try {
            return HttpUtils.getJsonByPost(url, params);
        } catch (Exception e) {
            throw new AndroidHttpException(e);
        }
    }
}
