/*
 * A vertical, horizontally centered strip with a progress spinner above a message line; it starts
 * hidden, and each show method sets the text and color, toggles the spinner and makes the strip
 * visible.
 */
package com.obnerel.android.core.widget.tips;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表提示视图：加载中、普通提示、失败提示、成功提示<br/>
 */
public class ListTipsView extends TipsView {
    /**
     * Assigned inside initViews, which runs from the TipsView constructor before this class's
     * field initializers; adding an initializer here would overwrite the views it created.
     */
    ProgressBar mProgressBar;
    TextView mTextViewMsg;

    public ListTipsView(Context context) {
        super(context);
    }

    public ListTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mProgressBar = new ProgressBar(getContext());
        mTextViewMsg = new TextView(getContext());
        // Padding is given in raw pixels, not density-independent units.
        mTextViewMsg.setPadding(16, 16, 16, 16);
        addView(mProgressBar);
        addView(mTextViewMsg);
        hide();
    }

    /**
     * 显示加载中
     */
    public void showLoadingView() {
        showText("正在加载...", Color.DKGRAY);
        // Must come after showText, which always hides the spinner.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void showMsg(String msg) {
        showText(msg, Color.DKGRAY);
    }

    /**
     * 失败提示，红色
     */
    public void showFailMsg(String msg) {
        showText(msg, Color.RED);
    }

    /**
     * 成功提示，绿色
     */
    public void showHappyMsg(String msg) {
        showText(msg, Color.rgb(0x2e, 0x7d, 0x32));
    }

    /**
     * 显示文字提示，隐藏加载进度
     */
    private void showText(String msg, int color) {
        mProgressBar.setVisibility(View.GONE);
        mTextViewMsg.setText(msg);
        mTextViewMsg.setTextColor(color);
        show();
    }
}
