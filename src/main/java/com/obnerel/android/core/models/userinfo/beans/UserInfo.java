/*
 * Plain holder for a user's id, nickname and sex as strings, filled only through its setters;
 * unset fields stay null.
 */
package com.obnerel.android.core.models.userinfo.beans;

/**
 * 用户信息<br/>
 */
public class UserInfo {
    /** 用户id */
    private String userId;
    /** 昵称 */
    private String nickName;
    /** 性别 */
    private String usersex;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUsersex(String usersex) {
        this.usersex = usersex;
    }
}
