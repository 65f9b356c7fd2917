/*
 * Checked exception for cache read or write failures, built from either a message or a wrapped
 * cause.
 */
package com.obnerel.android.core.exceptions;

/**
 * 缓存读写异常<br/>
 */
public class AndroidCacheException extends Exception {

    public AndroidCacheException(String message) {
        super(message);
    }

    public AndroidCacheException(Throwable cause) {
        super(cause);
    }
}
