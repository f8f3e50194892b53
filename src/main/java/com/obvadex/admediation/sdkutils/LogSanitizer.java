/*
 * Prepares text for logging: null becomes "", and text longer than 4000 characters is cut to its
 * first 4000 plus "...", so a 4005-character string becomes 4003 characters.
 */
package com.obvadex.admediation.sdkutils;

/**
 * 日志用：空值显示为空串，过长内容截断。
 */
public class LogSanitizer {
    private static final int MAX = 4000;

    public static String sanitize(String text) {
        if (text == null) {
            return "";
        }
        return text.length() > MAX ? text.substring(0, MAX) + "..." : text;
    }
}
