/*
 * Writes SDK log lines under one tag. e and w always print, and "" + msg turns a null message into
 * "null". convertErrorMsg returns a throwable's stack trace as text via AdResponseParser.
 */
package com.obvadex.zkad.nomixutils;

import android.util.Log;

import com.obvadex.zkad.mix.device.AdResponseParser;

/**
 * 直客 SDK 日志。d(false, …) 不输出。
 */
public class ZkLogUtils {
    private static final String TAG = "ZkSdk";

    public static void d(boolean show, String msg) {
        if (show) {
            Log.d(TAG, "" + msg);
        }
    }

    public static void d(String msg) {
        // The one-argument form always prints.
        d(true, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void w(String msg) {
        Log.w(TAG, "" + msg);
    }

    public static String convertErrorMsg(Throwable throwable) {
        return AdResponseParser.stackTraceToString(throwable);
    }
}
