// Stand-in for Umeng's UMConfigure: the served com.umeng.umsdk:common 9.8.9 fails JVM bytecode verification, so pre-init and init keep their key and channel and log.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;
    private static String channel;

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
        Log.i("UMConfigure", "preInit " + key + " " + channelName);
    }

    /** A null key or channel keeps the one given to preInit. */
    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        if (key != null) {
            appKey = key;
        }
        if (channelName != null) {
            channel = channelName;
        }
        if (appKey == null) {
            throw new IllegalStateException("no app key: preInit first");
        }
        Log.i("UMConfigure", "init " + appKey + " " + channel + " device " + deviceType);
    }
}
