/*
 * Forwards info messages to android.util.Log.i with the same tag and text.
 */
package com.obnerel.android.core.util;

import android.util.Log;

/**
 * 日志输出<br/>
 */
public class AndoridLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
