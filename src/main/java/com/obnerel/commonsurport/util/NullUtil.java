/*
 * Emptiness checks that treat null as empty; a string of only spaces, tabs or newlines also counts
 * because trim removes them.
 */
package com.obnerel.commonsurport.util;

import java.util.List;

/**
 * 判空的辅助类
 */
public class NullUtil {

    /**
     * null 或只有空白的字符串
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * null 或空列表
     */
    public static boolean isNull(List<?> list) {
        return list == null || list.isEmpty();
    }
}
