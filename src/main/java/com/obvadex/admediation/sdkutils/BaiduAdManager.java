/*
 * Initializes the Baidu Mobads SDK once per process with the given app id and the app name from
 * AdConfig, then sets the SDK's permission switches. The static sInitialized flag turns later
 * calls into no-ops. The flag is set only after config.init() and the permission calls, and
 * neither the check nor the set is synchronized.
 */
package com.obvadex.admediation.sdkutils;

import android.content.Context;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.obvadex.ad.config.AdConfig;

/**
 * @description: 百度开屏初始化管理
 */
public final class BaiduAdManager {

    /**
     * The flag is public and static, so other code can read it. Resetting it to false lets init
     * run again.
     */
    public static boolean sInitialized = false;

    private BaiduAdManager() {
    }

    private static class InstanceHolder {
        private static final BaiduAdManager INSTANCE = new BaiduAdManager();
    }

    public static BaiduAdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(Context context, String appId) {
        if (!sInitialized) {
            BDAdConfig config = new BDAdConfig.Builder()
                    .setAppName(AdConfig.getInstance().appName)
                    .setAppsid(appId)
                    .setDialogParams(new BDDialogParams.Builder()
                            .setDlDialogType(0)
                            .setDlDialogAnimStyle(0)
                            .build())
                    .setHttps(true)
                    .build(context);
            config.init();
            // permissionSwitch equal to 1 allows reading the device id, the app list and storage.
            // Any other value denies all three. Location is denied in every case.
            if (AdConfig.getInstance().permissionSwitch == 1) {
                MobadsPermissionSettings.setPermissionReadDeviceID(true);
            } else {
                MobadsPermissionSettings.setPermissionReadDeviceID(false);
            }
            if (AdConfig.getInstance().permissionSwitch == 1) {
                MobadsPermissionSettings.setPermissionAppList(true);
            } else {
                MobadsPermissionSettings.setPermissionAppList(false);
            }
            MobadsPermissionSettings.setPermissionLocation(false);
            if (AdConfig.getInstance().permissionSwitch == 1) {
                MobadsPermissionSettings.setPermissionStorage(true);
            } else {
                MobadsPermissionSettings.setPermissionStorage(false);
            }
            sInitialized = true;
            AdLogger.logDebug("百度开屏版本号：" + AdSettings.getSDKVersion());
        }
    }
}
