/*
 * init must run before the first ad request, because requests read the request address from the
 * shared ZkGlobal at send time. The device fields it fills also live there. getContext returns
 * null until init has run.
 */
package com.obvadex.zkad.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.mix.device.DeviceInfo;
import com.obvadex.zkad.mix.device.FileUtils;

import java.net.URI;

/**
 * 直客广告 SDK 启动：记下应用上下文与环境，建好缓存目录，填好设备信息；资源串 dn_zk_ad_server_url
 * 有值时，广告请求改发到那台主机（路径不变）。
 */
public class ZkMediationAdSdk {
    private static Context appContext;
    private static boolean release;

    public static void init(Context context, boolean isRelease) {
        appContext = context.getApplicationContext();
        release = isRelease;
        ZkGlobal global = ZkGlobal.getInstance();
        global.phoneBrand = Build.BRAND;
        global.phoneModel = Build.MODEL;
        global.appname = DeviceInfo.getAppName(appContext);
        FileUtils.initCachePaths(appContext);
        // getIdentifier returns 0 when the app defines no such string, which leaves the default
        // request address in place.
        int id = appContext.getResources().getIdentifier("dn_zk_ad_server_url", "string", appContext.getPackageName());
        String server = id == 0 ? "" : appContext.getString(id);
        if (!TextUtils.isEmpty(server)) {
            // Only the path of the current address is kept: with the default address, the
            // configured server value gets /zk/v1/ad appended.
            global.adRequestUrl = server + URI.create(global.adRequestUrl).getRawPath();
        }
    }

    public static Context getContext() {
        return appContext;
    }

    public static boolean isRelease() {
        return release;
    }
}
