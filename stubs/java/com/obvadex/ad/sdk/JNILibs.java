// Stand-in for the "Opt" ad SDK (com.obvadex.ad.sdk): only what the mediation code calls.
package com.obvadex.ad.sdk;

import android.util.Log;

/** The SDK's native log printer; the stand-in writes to logcat. */
public class JNILibs {
    public static void print(int level, String tag, String msg) {
        Log.println(level == 0 ? Log.DEBUG : Log.INFO, tag, msg);
    }
}
