/*
 * Each method wraps the given exception as the cause of one checked exception type and always
 * throws it, so none of them returns normally.
 */
package com.obnerel.android.core.exceptions;

/**
 * 异常转换：把底层异常包装后抛出<br/>
 */
public class AndroidExceptionUtils {

    public static void change2HttpException(Exception e) throws AndroidHttpException {
        throw new AndroidHttpException(e);
    }

    public static void change2CacheExcetion(Exception e) throws AndroidCacheException {
        throw new AndroidCacheException(e);
    }

    public static void change2ServerExcetion(Exception e) throws AndroidServerException {
        throw new AndroidServerException(e);
    }
}
