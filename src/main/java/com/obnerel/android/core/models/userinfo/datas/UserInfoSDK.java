/*
 * Runs one login round trip for the caller. It tells the listener the request has started, posts
 * the request's params to its URL and parses the reply into a UserInfoLoginResponseBean, which it
 * delivers through onComplete. HTTP, cache and server exceptions go to onException instead. Every
 * callback is skipped when the listener is null.
 */
package com.obnerel.android.core.models.userinfo.datas;

import com.obnerel.android.core.async.AndroidAsyncListener;
import com.obnerel.android.core.exceptions.AndroidCacheException;
import com.obnerel.android.core.exceptions.AndroidHttpException;
import com.obnerel.android.core.exceptions.AndroidServerException;
import com.obnerel.android.core.util.AndoridLog;
import com.obnerel.android.core.util.AndroidHttpUtils;

/**
 * 用户相关信息
 */
public class UserInfoSDK {
    private static final String TAG = "UserInfoSDK";

    /**
     * 获取用户信息
     * @param requestParam
     * @param listener 异步线程处理类
     */
    public void getUserInfoLogin(UserInfoLoginRequestParam requestParam,AndroidAsyncListener listener) {

        if(listener != null){
            // onStart fires before any network work, so the listener sees it even when the request
            // then fails.
            listener.onStart(requestParam);
        }

        String resUrl = requestParam.getUrl();
        AndoridLog.i(TAG,"getUserInfoLogin()");
        try {
            // 获取用户信息，用户名和密码以post方式提交
            String response = AndroidHttpUtils.getJsonByPost(resUrl, requestParam.getParams());
            UserInfoLoginResponseBean responseBean = new UserInfoLoginResponseBean(response);
            if(listener != null){
                listener.onComplete(responseBean);
            }
        } catch (AndroidHttpException e) {
            if(listener != null){
                listener.onException(e);
            }
        } catch (AndroidCacheException e) {
            if(listener != null){
                listener.onException(e);
            }
        } catch (AndroidServerException e) {
            if(listener != null){
                listener.onException(e);
            }
        }
    }

}
