/*
 * Parses the login server's JSON reply into a status, a reason and a UserInfo. The JSON
 * constructor passes the text to the ResponseBean base and then to json2UserInfo. That method sets
 * status 1 on "success", or status 2 and the reason for any other status. A JSONException raised
 * there is handed to AndroidExceptionUtils.change2ServerExcetion.
 */
package com.obnerel.android.core.models.userinfo.datas;

import android.text.TextUtils;

import com.obnerel.android.core.async.ResponseBean;
import com.obnerel.android.core.exceptions.AndroidExceptionUtils;
import com.obnerel.android.core.exceptions.AndroidServerException;
import com.obnerel.android.core.models.userinfo.beans.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录接口<br>
 * 
 */
public class UserInfoLoginResponseBean extends ResponseBean {

    /**
     * 默认构造方法
     */
    public UserInfoLoginResponseBean() {
	super();
    }

    /**
     * 构造方法
     * 
     * @param json
     *            json字符串
     * @throws AndroidServerException
     */
    public UserInfoLoginResponseBean(String json) throws AndroidServerException {
	super(json);
	try {
	    this.userInfo = json2UserInfo(json);
	} catch (JSONException e) {
	    // 转换为服务器异常
	    AndroidExceptionUtils.change2ServerExcetion(e);
	}
    }

    /**
     * Set only by the JSON constructor, so it stays null after the default constructor.
     */
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
	return userInfo;
    }

    /**
     * Returns null for empty text, a reply without status, a non-success status, or a success
     * reply without mid; status is set only in the last two cases. Example:
     * {"status":"fail","reason":"bad"} gives status 2, reason "bad" and a null user.
     */
    private UserInfo json2UserInfo(String json) throws JSONException {
	UserInfo mInfo = null;
	if (!TextUtils.isEmpty(json)) {
	    JSONObject mJsonObject = new JSONObject(json);
	    // 数据非空，解析Json
	    if (null != mJsonObject && mJsonObject.has("status")) {
		String tempStatus = mJsonObject.getString("status");
		String tempReason = "";
		// 原因
		if (mJsonObject.has("reason")) {
		    tempReason = mJsonObject.getString("reason");
		}
		if ("success".equals(tempStatus)) {
		    // 成功登录
		    setStatus(1);
		    String tempUid = "";
		    String tempUserName = "";
		    String tempUserSex = "";
		    // uid
		    if (mJsonObject.has("mid")) {
			tempUid = mJsonObject.getString("mid");
			// 昵称
			if (mJsonObject.has("userid")) {
			    tempUserName = mJsonObject.getString("userid");
			}
			//face
			if (mJsonObject.has("face")) {
			    mJsonObject.getString("face");
			}
			// 性别
			if (mJsonObject.has("sex")) {
			    tempUserSex = mJsonObject.getString("sex");
			}
			// email
			if (mJsonObject.has("email")) {
				mJsonObject.getString("email");
			}
			//对象赋值
			mInfo = new UserInfo();
			mInfo.setUserId(tempUid);
			mInfo.setNickName(tempUserName);
			mInfo.setUsersex(tempUserSex);
		    }
		} else {
		    // 错误登录
		    setStatus(2);
		    setReason(tempReason);
		}
	    }
	}

	return mInfo;
    }

}
