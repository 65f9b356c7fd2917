/*
 * Carries a username and password for the login call. getUrl joins the host and the login path
 * from Configs, and getParams builds the POST body from the raw username and the lowercased result
 * of AndroidMD5.MD5 on the password. getPassword and getParams expect the two-argument
 * constructor; the no-argument one leaves both fields null.
 */
package com.obnerel.android.core.models.userinfo.datas;

import com.obnerel.android.core.async.RequestParam;
import com.obnerel.android.core.models.userinfo.configs.Configs;
import com.obnerel.android.core.util.AndroidMD5;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户登录
 */
public class UserInfoLoginRequestParam extends RequestParam {

    private String url;

    /**
     * 用户登录名
     */
    private String userName;
    /**
     * 用户密码
     */
    private String password;


    /**
     * MD5工具类
     */
    AndroidMD5 md5;

    /**
     * 获取请求url,用户名和密码不在url中，由getParams以post方式提交<br>
     *
     * @return 请求url地址
     */
    public String getUrl() {
        return Configs.USER_HOST + Configs.ACTION_USER_LOGIN;
    }


    /**
     * 用户登录名
     */
    public String getUserName() {
        String temp = userName;
        try {
            // If UTF-8 encoding fails, the exception is swallowed and the unencoded name is
            // returned.
            temp = URLEncoder.encode(userName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return temp;
    }

    /**
     * 用户密码
     */
    public String getPassword() {
        return AndroidMD5.MD5(password).toLowerCase();
    }

    public UserInfoLoginRequestParam() {

    }

    public UserInfoLoginRequestParam(String userName, String password) {
        this.userName = userName;
        this.password = password;
        md5 = new AndroidMD5();
    }


    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The username goes into the body unencoded; the URL-encoded form from getUserName is not
        // used here.
        params.put("username", userName);
        params.put("password", getPassword());
        return params;
    }

}
