// Stand-in for the analytics reporter: it keeps the screen visits in memory and logs what it would
// send; nothing leaves the device.
package com.obnerel.commonsurport.componet.postreport.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class YJRAnalysis {
    private static final String TAG = "YJRAnalysis";
    private static final ArrayList<String> DATA_LIST = new ArrayList<String>();
    private static long sActBegin;

    public static void addActBegin() {
        sActBegin = System.currentTimeMillis();
    }

    public static void addActEnd(Activity activity) {
        DATA_LIST.add(activity.getClass().getSimpleName() + ":" + (System.currentTimeMillis() - sActBegin));
    }

    public static void addDataList() {
        DATA_LIST.add("exit:" + System.currentTimeMillis());
    }

    public static void sendCommonData(Context context) {
        Log.i(TAG, "send " + DATA_LIST);
        DATA_LIST.clear();
    }
}
