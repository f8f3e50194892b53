package com.obvadex.zkad.nomixutils;

import android.util.Log;

import com.obvadex.zkad.mix.device.AdResponseParser;

/**
 * 直客 SDK 日志。d(true, …) 总是输出，d(…) 只在调试环境（非 release）输出。
 */
public class ZkLogUtils {
    private static final String TAG = "ZkSdk";
    public static boolean debug = true;

    public static void d(boolean show, String msg) {
        if (show) {
            Log.d(TAG, "" + msg);
        }
    }

    public static void d(String msg) {
        d(debug, msg);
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
