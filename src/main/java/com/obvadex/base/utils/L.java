/*
 * Logging front end: d and i read ObvaDexBaseModuleHelper.isDebug on every call, so switching
 * debug takes effect at once, while e logs regardless. The one-argument forms use the tag
 * "obvadex".
 */
package com.obvadex.base.utils;

import android.util.Log;

import com.obvadex.base.config.ObvaDexBaseModuleHelper;

/**
 * Logcat, only while the base module is in debug mode (errors always).
 */
public class L {
    private static final String TAG = "obvadex";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        if (ObvaDexBaseModuleHelper.instance().isDebug()) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (ObvaDexBaseModuleHelper.instance().isDebug()) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
