/*
 * Static wrappers that pass the tag, message and, for errors, the throwable straight to
 * android.util.Log at debug, info and error levels.
 */
package com.obnerel.commonsurport;

import android.util.Log;

/**
 * 日志输出
 */
public class MLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
