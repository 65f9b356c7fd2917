/*
 * Checked exception wrapping the cause of a failed network request.
 */
package com.obnerel.android.core.exceptions;

/**
 * 网络请求异常<br/>
 */
public class AndroidHttpException extends Exception {

    public AndroidHttpException(Throwable cause) {
        super(cause);
    }
}
