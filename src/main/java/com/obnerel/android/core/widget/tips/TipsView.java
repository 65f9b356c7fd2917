/*
 * Base layout whose constructors call initViews right after the LinearLayout setup, so a subclass
 * override runs before the subclass's own constructor body; show and hide switch between VISIBLE
 * and GONE.
 */
package com.obnerel.android.core.widget.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 提示视图基类，构造时调用initViews()填充子视图<br/>
 */
public abstract class TipsView extends LinearLayout {

    public TipsView(Context context) {
        super(context);
        initViews();
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 初始化子视图
     */
    protected abstract void initViews();

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
