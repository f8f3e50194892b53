package com.obvadex.zkad.api;

import android.content.Context;

/**
 * 直客广告 SDK 启动：记下应用上下文与环境。
 */
public class ZkMediationAdSdk {
    private static Context appContext;
    private static boolean release;

    public static void init(Context context, boolean isRelease) {
        appContext = context.getApplicationContext();
        release = isRelease;
    }

    public static Context getContext() {
        return appContext;
    }

    public static boolean isRelease() {
        return release;
    }
}
