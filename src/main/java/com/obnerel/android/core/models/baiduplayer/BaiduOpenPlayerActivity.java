/*
 * Opens the video URL passed in the "source" intent extra in an external player engine by sending
 * an explicit ACTION_VIEW intent to the engine package's PlayingActivity, then closes itself. If
 * the engine is not installed, it starts an asynchronous install instead. The install listener
 * writes its progress to the on-screen tips view and, when a new package is installed, runs
 * playback again with the same extra. Status text goes through setInfo, which posts messages to a
 * Handler so that listener callbacks update the view on the activity's thread.
 */
package com.obnerel.android.core.models.baiduplayer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.cyberplayer.sdk.BCyberPlayerFactory;
import com.baidu.cyberplayer.sdk.BEngineManager;
import com.obnerel.android.core.R;
import com.obnerel.android.core.base.AndroidActivity;
import com.obnerel.android.core.widget.tips.ListTipsView;

public class BaiduOpenPlayerActivity extends AndroidActivity {
    ListTipsView mTipsView;

    /**
     * MSG_UPDATE_INFO carries its text in msg.obj, while MSG_PACKAGE_INSTALLED shows a fixed
     * notice.
     */
    private final int MSG_UPDATE_INFO = 3000;
    private final int MSG_PACKAGE_INSTALLED = 3001;

    /**
     * Created with the activity, so it is bound to that thread's looper, and every setInfo call,
     * including those from install callbacks, updates mTipsView there.
     */
    Handler mUIHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_INFO:
                    // The cast holds because setInfo is the only code shown that builds
                    // MSG_UPDATE_INFO messages, and it always stores a String.
                    mTipsView.showMsg((String) msg.obj);
                    break;

                case MSG_PACKAGE_INSTALLED:
                    mTipsView.showMsg("百度播放器已经安装完毕！");
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_openplayer);

        // The factory must be set up before getDatas, because playVideo creates engine managers
        // through it.
        BCyberPlayerFactory.init(this);

        // mTipsView must be bound before getDatas, since playVideo can queue messages whose
        // handler writes to it.
        initViews();

        getDatas();

    }

    private void getDatas() {
        // A missing extra gives null, which TextUtils.isEmpty treats as empty, so the "valid video
        // path" message is shown.
        playVideo(getIntent().getStringExtra("source"));
    }

    private void initViews() {
        mTipsView = findViewById(R.id.tips_baidu_player);
    }

    private void playVideo(String url) {
        /*
         * 检测内核是否已经安装
         */
        if (false == isEngineInstalled()) {
            setInfo("CyberPlayerEngine not installed,\n please install it first");
            // This branch does not call finish, so the activity stays open to show install
            // progress until onInstalled triggers another attempt.
            installEngine();
        } else {
            if (TextUtils.isEmpty(url)) {
                setInfo("Please input a valid video path");
            } else {
                /*
                 * 调用外部播放器的方法之一：发 android 显式的 intent 来调用播放器
                 */
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setClassName("com.baidu.cyberplayer.engine",
                        "com.baidu.cyberplayer.engine.PlayingActivity");
                intent.setData(uri);
                startActivity(intent);
            }
            // Once the engine is present, finish runs whether or not a URL was launched.
            finish();
        }
    }

    // 检测内核是否已经安装，未安装则安装
    private void checkEngineInstalled() {
        if (isEngineInstalled()) {
            setInfo("CyberPlayerEngine Installed.\n");
        } else {
            installEngine();
        }
    }

    // 检测内核是否已经安装
    private boolean isEngineInstalled() {
        BEngineManager mgr = BCyberPlayerFactory.createEngineManager();
        if (mgr.EngineInstalled()) {
            return true;
        }
        return false;
    }

    private void installEngine() {
        BEngineManager mgr = BCyberPlayerFactory.createEngineManager();
        mgr.installAsync(mEngineListener);
    }

    private void setInfo(String info) {
        Message msg = new Message();
        msg.what = MSG_UPDATE_INFO;
        msg.obj = info;
        mUIHandler.sendMessage(msg);
    }

    /**
     * Builds a running log in info. The download header is added only on the first onDownload call
     * and then set to null, so later calls change only dlbody. For example, onDownload(200, 50)
     * shows "...onDownload   50/200".
     */
    private BEngineManager.OnEngineListener mEngineListener = new BEngineManager.OnEngineListener() {
        String info = "";
        String dlhead = "install engine: onDownload   ";
        String dlbody = "";

        @Override
        public boolean onPrepare() {
            info = "install engine: onPrepare.\n";
            setInfo(info);
            return true;
        }

        @Override
        public int onDownload(int totalSize, int complete) {
            if (dlhead != null) {
                info += dlhead;
                dlhead = null;
            }
            dlbody = complete + "/" + totalSize;
            setInfo(info + dlbody + "\n");
            return 0;
        }

        @Override
        public int onPreInstall() {
            // Adds the last progress figure to the permanent log before the pre-install line.
            info += dlbody;
            info += "\n";
            info += "install engine: onPreInstall.\n";
            setInfo(info);
            return 0;
        }

        @Override
        public void onInstalled(int ret) {
            // ret is used as an index into mRetInfo to print the name of the result.
            info += "install engine: onInstalled, ret = " + mRetInfo[ret] + "\n";
            setInfo(info);
            // Only a newly installed package retries playback; getDatas checks the install again,
            // launches the player and finishes.
            if (ret == BEngineManager.RET_NEW_PACKAGE_INSTALLED) {
                getDatas();
            }
        }
    };

    /**
     * Entry i is the name printed for result code i in onInstalled.
     */
    private String[] mRetInfo = {
            "RET_NEW_PACKAGE_INSTALLED",
            "RET_NO_NEW_PACKAGE",
            "RET_STOPPED",
            "RET_CANCELED",
            "RET_FAILED_STORAGE_IO",
            "RET_FAILED_NETWORK",
            "RET_FAILED_ALREADY_RUNNING",
            "RET_FAILED_OTHERS",
            "RET_FAILED_ALREADY_INSTALLED",
            "RET_FAILED_INVALID_APK",
    };
}
