// Stand-in for the CyberPlayer SDK's engine manager. It installs nothing real: installAsync reports
// preparing, a few download steps and the install on the main thread, then leaves a marker file in
// the app's files, and from then on the engine counts as installed, as it does when the engine's
// package is on the device.
package com.baidu.cyberplayer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

public class BEngineManager {
    public static final int RET_NEW_PACKAGE_INSTALLED = 0;
    public static final int RET_NO_NEW_PACKAGE = 1;
    public static final int RET_STOPPED = 2;
    public static final int RET_CANCELED = 3;
    public static final int RET_FAILED_STORAGE_IO = 4;
    public static final int RET_FAILED_NETWORK = 5;
    public static final int RET_FAILED_ALREADY_RUNNING = 6;
    public static final int RET_FAILED_OTHERS = 7;
    public static final int RET_FAILED_ALREADY_INSTALLED = 8;
    public static final int RET_FAILED_INVALID_APK = 9;

    private static final int ENGINE_SIZE = 4096;

    private final File marker;

    BEngineManager(Context context) {
        marker = new File(context.getFilesDir(), "cyberplayer_engine");
    }

    public interface OnEngineListener {
        boolean onPrepare();

        int onDownload(int totalSize, int complete);

        int onPreInstall();

        void onInstalled(int ret);
    }

    public boolean EngineInstalled() {
        return marker.exists();
    }

    public void installAsync(final OnEngineListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPrepare();
                for (int complete = ENGINE_SIZE / 4; complete <= ENGINE_SIZE; complete += ENGINE_SIZE / 4) {
                    listener.onDownload(ENGINE_SIZE, complete);
                }
                listener.onPreInstall();
                try {
                    marker.createNewFile();
                    listener.onInstalled(RET_NEW_PACKAGE_INSTALLED);
                } catch (IOException e) {
                    listener.onInstalled(RET_FAILED_STORAGE_IO);
                }
            }
        });
    }
}
