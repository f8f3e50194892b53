/*
 * Decides at startup whether the ad SDK may run its init, using either a cached result in shared
 * preferences or a freshly requested config. initSdkOnStart checks the cache flag, its stored time
 * in seconds and the stored result string. Any missing or stale piece sends control to
 * requestInitConfig, which builds a query URL from app and device values for AdHttpUtils. Both
 * paths end in initAdSdk, which records the outcome in AdConfig.optSdkInitialized.
 */
package com.obvadex.admediation.sdkutils;

import android.content.Context;
import android.text.TextUtils;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.ad.sdk.api.ADSDK;
import com.obvadex.admediation.interfaces.DnInitCallBack;
import com.obvadex.b.utils.DnSpUtils;

public class SdkInitHelper {

    // Uses the cached init result when it is younger than 12 hours, otherwise requests the config.
    public static void initSdkOnStart(Context context) {
        try {
            // A missing flag reads as -1, so with no cached decision the config is always
            // requested.
            int userCacheValue = (int) DnSpUtils.get(context, AdConfig.getInstance().useCacheKey, -1);
            AdLogger.logDebugGated(true, "userCacheValue：" + userCacheValue);
            final int maxCacheTime = 43200;
            if (userCacheValue > 0) {
                int prevTimes = (int) DnSpUtils.get(context, AdConfig.getInstance().useCacheTimeKey, 0);
                // The stored time is in seconds, and the default of 0 makes the interval far
                // exceed 43200. For example, stored 1000 and now 50000 give 49000, which is over
                // 43200, so the cache counts as stale.
                int timeIntervalSecond = (int) (System.currentTimeMillis() / 1000) - prevTimes;
                AdLogger.logDebugGated(true, "timeInterVal：" + timeIntervalSecond);
                if (timeIntervalSecond <= maxCacheTime) {
                    String result = (String) DnSpUtils.get(context, AdConfig.getInstance().initGetValueKey, "");
                    if (!TextUtils.isEmpty(result)) {
                        initAdSdk(context, true);
                        return;
                    } else {
                        AdLogger.logDebugGated(true, "result is null" + "：");
                    }
                }
            }
            // Reached when the flag is unset, the cache is older than 43200 seconds or the stored
            // result is empty.
            requestInitConfig(context);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void initAdSdk(Context context, boolean canInitOpt) {
        try {
            // Measures only how long this method takes to return, whether or not a listener
            // callback has run yet.
            long initStart = System.currentTimeMillis();

            // optSdkInitialized ends up true only after initSuccess. It is false when init is skipped
            // or fails.
            if (canInitOpt) {
                ADSDK.init(context, new ADSDK.InitListener() {
                    @Override
                    public void initSuccess() {
                        AdConfig.getInstance().optSdkInitialized = true;
                        AdLogger.logDebugGated(true, "opt init success");
                        AdConfig.setAdGlobalData();
                    }

                    @Override
                    public void initFailed(int code, String msg) {
                        AdLogger.logDebugGated(true, "opt init fail:" + msg);
                        AdConfig.getInstance().optSdkInitialized = false;
                    }
                });
            } else {
                AdConfig.getInstance().optSdkInitialized = false;
                AdLogger.logDebugGated(true, "opt not excute init");
            }

            long initEnd = System.currentTimeMillis();
            AdLogger.logDebugGated(true, "opt:time " + (initEnd - initStart));
        } catch (Throwable e) {
            e.printStackTrace();
            AdLogger.logWarn("init opt fail cause by exception:" + StorageHelper.getStackTraceString(e));
        }
    }

    private static void requestInitConfig(Context context) {
        // The version is sent as an integer scaled by 100, so 2.5 becomes 250. Integer.parseInt
        // below throws on a non-numeric appVersionCode, and that exception reaches
        // initSdkOnStart's catch, so no init is started.
        int sdkVersionInt = (int) (AdConfig.sdkVersion * 100.0);
        String url = AdConfig.getInstance().initUrl + "?sdkver="
                + sdkVersionInt + "&pkgname="
                + AdConfig.getInstance().packageName + "&pkgver="
                + Integer.parseInt(AdConfig.getInstance().appVersionCode)
                + "&imei=" + DeviceInfo.getImei(context)
                + "&dpid=" + AdConfig.getInstance().androidId
                + "&mac=" + DeviceInfo.getMacAddress(context)
                + "&suuid=" + AdConfig.getInstance().suuid;
        AdLogger.logDebugGated(true, "initUrl：" + url);
        AdHttpUtils.fetchInitConfig(context, url, new DnInitCallBack() {
            @Override
            public void success(boolean canInitOpt) {
                initAdSdk(context, canInitOpt);
            }

            @Override
            public void fail(String err) {
                // A failed request still lets the SDK init, so only a successful response can turn
                // init off.
                initAdSdk(context, true);
            }
        });
    }
}
