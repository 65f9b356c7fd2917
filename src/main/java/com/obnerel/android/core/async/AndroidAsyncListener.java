package com.obnerel.android.core.async;

/**
 * 异步操作回调：开始、完成、异常<br/>
 */
public abstract class AndroidAsyncListener {

    /**
     * 开始请求
     * @param requestParam 请求参数
     */
    public abstract void onStart(RequestParam requestParam);

    /**
     * 请求完成
     * @param responseBean 返回对象
     */
    public abstract void onComplete(ResponseBean responseBean);

    /**
     * 请求异常
     * @param e 异常
     */
    public abstract void onException(Exception e);
}
