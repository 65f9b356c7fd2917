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
        mTextViewMsg.setPadding(16, 16, 16, 16);
        addView(mProgressBar);
        addView(mTextViewMsg);
        hide();
    }

    /**
     * 显示加载中
     */
    public void showLoadingView() {
        mProgressBar.setVisibility(View.VISIBLE);
        showText("正在加载...", Color.DKGRAY);
    }

    public void showMsg(String msg) {
        mProgressBar.setVisibility(View.GONE);
        showText(msg, Color.DKGRAY);
    }

    /**
     * 失败提示，红色
     */
    public void showFailMsg(String msg) {
        mProgressBar.setVisibility(View.GONE);
        showText(msg, Color.RED);
    }

    /**
     * 成功提示，绿色
     */
    public void showHappyMsg(String msg) {
        mProgressBar.setVisibility(View.GONE);
        showText(msg, Color.rgb(0x2e, 0x7d, 0x32));
    }

    private void showText(String msg, int color) {
        mTextViewMsg.setText(msg);
        mTextViewMsg.setTextColor(color);
        show();
    }
}
