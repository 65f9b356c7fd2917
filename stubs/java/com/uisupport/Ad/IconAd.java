// Stand-in for the Baidu icon ad shown on the app's screens: it shows no ad, it only logs the call.
package com.uisupport.Ad;

import android.app.Activity;
import android.util.Log;

public class IconAd {

    public static void show(Activity activity) {
        Log.i("IconAd", "icon ad on " + activity.getClass().getSimpleName());
    }
}
