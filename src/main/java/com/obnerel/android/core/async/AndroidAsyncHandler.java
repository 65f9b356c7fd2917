/*
 * Runs doOperation on a new background thread while messages posted to this handler are handled on
 * the main thread; cancelOperation drops queued messages but never stops a running thread.
 */
package com.obnerel.android.core.async;

import android.os.Handler;
import android.os.Looper;

/**
 * 在UI线程上处理消息的Handler，start()在子线程中执行doOperation()<br/>
 */
public abstract class AndroidAsyncHandler extends Handler {

    public AndroidAsyncHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * 在子线程中执行的操作
     */
    public abstract void doOperation();

    /**
     * 开启子线程执行doOperation()
     */
    public void start() {
        new Thread() {
            public void run() {
                doOperation();
            }
        }.start();
    }

    /**
     * 移除所有未处理的消息
     */
    public void cancelOperation() {
        removeCallbacksAndMessages(null);
    }
}
