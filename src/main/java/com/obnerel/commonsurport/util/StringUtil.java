/*
 * Turns strings into file-system-friendly names by regex replacement.
 */
package com.obnerel.commonsurport.util;

/**
 * 字符串相关的辅助类
 */
public class StringUtil {

    /**
     * 把URL转换为文件名，同一URL总是得到同一文件名
     *
     * @param url
     * @return
     */
    public static String urlToFileName(String url) {
        // Each character outside letters, digits, dot, underscore and hyphen becomes an
        // underscore, e.g. a/b?c gives a_b_c.
        return url.replaceAll("[^a-zA-Z0-9._-]", "_");
    }

    /**
     * 去掉字母、数字和下划线以外的字符，如包名转换为文件夹名
     *
     * @param str
     * @return
     */
    public static String filterSpecialStr(String str) {
        return str.replaceAll("[^a-zA-Z0-9_]", "");
    }
}
