/*
 * Draws from one shared Random; nextInt throws IllegalArgumentException when n is zero or
 * negative.
 */
package com.obnerel.commonsurport.util;

import java.util.Random;

/**
 * 数学相关的辅助类
 */
public class MathUtil {
    private static final Random RANDOM = new Random();

    /**
     * 0 到 n-1 之间的随机数
     */
    public static int getRandomInt(int n) {
        return RANDOM.nextInt(n);
    }
}
