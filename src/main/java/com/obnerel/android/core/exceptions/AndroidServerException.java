/*
 * Checked exception wrapping the cause when server response data cannot be used.
 */
package com.obnerel.android.core.exceptions;

/**
 * 服务器返回数据异常<br/>
 */
public class AndroidServerException extends Exception {

    public AndroidServerException(Throwable cause) {
        super(cause);
    }
}
