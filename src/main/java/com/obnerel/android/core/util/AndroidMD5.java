/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as lowercase hex.
 */
package com.obnerel.android.core.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类<br/>
 */
public class AndroidMD5 {

    /**
     * 字符串的MD5摘要，十六进制小写
     */
    public static String MD5(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0..255 before formatting, e.g. byte
                // -1 becomes ff and byte 10 becomes 0a, giving two characters per byte.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
