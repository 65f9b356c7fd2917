// Stand-in for the CyberPlayer SDK's factory (a device-side video engine that cannot be had here).
// It only hands out the stand-in engine manager.
package com.baidu.cyberplayer.sdk;

import android.content.Context;

public class BCyberPlayerFactory {
    private static BEngineManager sEngineManager;

    public static void init(Context context) {
        sEngineManager = new BEngineManager(context.getApplicationContext());
    }

    public static BEngineManager createEngineManager() {
        return sEngineManager;
    }
}
