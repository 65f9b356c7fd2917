package com.obnerel.android.core.models.userinfo.views;

import com.obnerel.android.core.async.ResponseBean;

/**
 * 用户登录列表，用于UI界面回调操作
 */
public interface  OnClickUserinfoListener {
    /**
     * 开始进入异步线程<br/>
     */
    public void onStart();

    /**
     * 操作成功<br/>
     * @param responseBean 回调对象
     */
    public void onSuccess(ResponseBean responseBean);
    /**
     * 操作失败<br/>
     * @param responseBean 回调对象
     */
    public void onFailed(ResponseBean responseBean);
}
