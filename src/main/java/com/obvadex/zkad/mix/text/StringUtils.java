/*
 * Creates a StringBuilder seeded with the given text, turning a null start into "null".
 */
package com.obvadex.zkad.mix.text;

/**
 * 拼接日志与路径文本用。
 */
public class StringUtils {
    public static StringBuilder builder(String start) {
        return new StringBuilder(String.valueOf(start));
    }
}
