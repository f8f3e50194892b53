/*
 * Initialises TTAdSdk once per process and hands out its ad manager afterwards. init first pushes
 * the personalisation setting from buildPersonalConfigJson through updateAdConfig, then starts the
 * SDK with the configuration from buildConfig. The static initialized flag becomes true only in
 * the success callback, and getAdManager throws until it has. Calling init again after a success
 * skips the SDK and reports success straight to the callback.
 */
package com.obvadex.admediation.sdkutils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obvadex.admediation.interfaces.DnCsjInitCallBack;
import com.obvadex.ad.config.AdConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description ：穿山甲初始化管理类
 */
public class CsjSdkManager {

    /**
     * Static, so it is shared by all callers; it is set only by the success callback and is never
     * reset.
     */
    private static boolean initialized = false;

    /**
     * 返回config
     */
    private static TTAdConfig buildConfig(String appID) {
        // Texture view, notifications and debug mode are always on. The app name and multi-process
        // support come from AdConfig at the time of the call.
        return new TTAdConfig.Builder().appId(appID).useTextureView(true).appName(AdConfig.getInstance().appName).titleBarTheme(1).allowShowNotify(true).debug(true).directDownloadNetworkType(4).supportMultiProcess(AdConfig.getInstance().supportCSJMultiProcess).build();
    }

    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * 初始化
     *
     * @param context  上下文对象
     * @param appId    广告AppId
     * @param callBack 回调 初始化结果
     */
    public static void init(Context context, String appId, DnCsjInitCallBack callBack) {
        if (!initialized) {
            updateAdConfig();
            TTAdSdk.init(context, buildConfig(appId), new TTAdSdk.InitCallback() {

                @Override
                public void fail(int code, String msg) {
                    AdLogger.logDebug("CSJ init fail:" + msg);
                    // On failure initialized stays false, so the next init call runs
                    // updateAdConfig and TTAdSdk.init again.
                    callBack.initFail(msg);
                }

                @Override
                public void success() {
                    AdLogger.logDebugGated(true, "CSJ init success");
                    initialized = true;
                    callBack.initSuccesss();

                }
            });
        } else {
            AdLogger.logDebugGated(true, "CSJ init success");
            callBack.initSuccesss();
        }
        // Runs on every init call whatever the outcome. It reads TTAdSdk directly instead of
        // through getAdManager, so the initialized check does not apply here.
        AdLogger.logDebugGated(true, "CSJ SDK Version：" + TTAdSdk.getAdManager().getSDKVersion());

    }

    /**
     * 刷新配置
     */
    private static void updateAdConfig() {
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(buildPersonalConfigJson())
                .build());

    }

    /**
     * 个性化推荐
     *
     * @return 推荐字符串
     */
    private static String buildPersonalConfigJson() {

        try {
            int personalAdsType = 1;
            // Only type 2 yields 0; any other type yields 1. For example, type 1 gives
            // [{"name":"personal_ads_type","value":1}].
            if (AdConfig.getInstance().personalAdsType != 1 && AdConfig.getInstance().personalAdsType == 2) {
                personalAdsType = 0;
            }
            JSONObject personal_ads_type = new JSONObject();
            personal_ads_type.put("name", "personal_ads_type");
            personal_ads_type.put("value", personalAdsType);
            JSONArray array = new JSONArray();
            array.put(personal_ads_type);
            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // If building the JSON fails, this empty string is what updateAdConfig passes on as
            // the data field.
            return "";
        }
    }

}
