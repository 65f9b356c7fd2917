/*
 * Holds a response's status code and failure reason, set only through the setters; both
 * constructors leave status at 0 and reason null, and only status 1 means success.
 */
package com.obnerel.android.core.async;

/**
 * 网络请求返回对象，子类自行解析json<br/>
 */
public class ResponseBean {
    /** 状态：1 成功，其它为失败 */
    private int status;
    /** 失败原因 */
    private String reason;

    public ResponseBean() {
    }

    public ResponseBean(String json) {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
