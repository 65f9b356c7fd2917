/*
 * Reads strings from a private SharedPreferences file named after the app's package; a missing key
 * and a stored empty string both return an empty string.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的SharedPreferences数据
 */
public class SPDataUtil {
    private SharedPreferences mPreferences;

    public SPDataUtil(Context context) {
        mPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * 没有保存时返回空字符串
     */
    public String getStringValue(String key) {
        return mPreferences.getString(key, "");
    }
}
