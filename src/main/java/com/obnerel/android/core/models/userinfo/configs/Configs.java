/*
 * Supplies the login host, which the system property obnerel.server can override, and the login
 * path that request URLs append to it.
 */
package com.obnerel.android.core.models.userinfo.configs;

/**
 * 
 * <p>
 * Description:用户相关接口类，系统属性 obnerel.server 可替换服务器地址
 * </p>
 *
 */
public class Configs {
    public static final String USER_HOST = System.getProperty("obnerel.server", "https://www.loginservice.example");
    public static final String ACTION_USER_LOGIN = "/appmaker/app_interface/userlogin.php?";
}
