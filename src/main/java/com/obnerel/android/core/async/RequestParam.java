/*
 * Base for request parameters; getParams returns null unless a subclass overrides it.
 */
package com.obnerel.android.core.async;

import java.util.Map;

/**
 * 网络请求参数<br/>
 */
public abstract class RequestParam {

    /**
     * 请求参数，默认无
     */
    public Map<String, String> getParams() {
        return null;
    }
}
