// Stand-in for the com.androidplus toolkit's log helper (not served): onto android.util.Log.
package com.androidplus.util;

import android.util.Log;

public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
