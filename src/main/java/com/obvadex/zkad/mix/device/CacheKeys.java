/*
 * Maps a URL or id to a file name: the 32-character lowercase hex MD5 of its UTF-8 bytes, or its
 * decimal hashCode if hashing throws. A null key is treated as the text "null".
 */
package com.obvadex.zkad.mix.device;

import java.security.MessageDigest;

/**
 * 缓存文件名：地址或 id 的 MD5（十六进制），同一输入总得到同一文件名。
 */
public class CacheKeys {
    public static String buildCacheKey(String key) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes("UTF-8"))) {
                // The formatter prints a negative byte as its unsigned value, so each byte adds
                // exactly two characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return String.valueOf(String.valueOf(key).hashCode());
        }
    }
}
