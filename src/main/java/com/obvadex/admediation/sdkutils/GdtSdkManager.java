/*
 * Keeps a lazily created singleton that initialises GDTAdSdk with a personalisation state taken
 * from AdConfig. Static helpers read the integrated SDK version and log an error when it differs
 * from the expected literal. init logs the version, sets GlobalSetting's personalised state before
 * GDTAdSdk.init, and then marks the instance initialized.
 */
package com.obvadex.admediation.sdkutils;

import android.content.Context;

import com.obvadex.b.utils.ReflectUtils;
import com.obvadex.ad.config.AdConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;

/**
 * Description ：优量汇初始化工程类
 */

public class GdtSdkManager {

    /**
     * Public and set only by init; nothing here resets it or stops init from running more than
     * once.
     */
    public boolean initialized = false;

    private GdtSdkManager() {
    }

    /**
     * 检测SDK集成的版本是否匹配
     */
    public static void checkSdkVersion() {
        // The reflection check lets a build without the SDKStatus class skip the comparison
        // instead of failing when the class is loaded.
        if (ReflectUtils.classIsExist("com.qq.e.comm.managers.status.SDKStatus")) {
            String sdkVersion = getIntegrationVersion();
            if (!sdkVersion.equals("4.441.1311")) {
                AdLogger.logErrorWithTag("DnLogMsg", "您正在使用的优量汇SDK的版本不是星河匹配的优量汇4.441.1311版本，" + "请按照文档要求使用对应的版本进行接入，" +
                        "如果你准备通过我们SDK来展示优量汇的广告，" + "请务必换成优量汇SDK4.441.1311的版本");
            }
        }
    }

    /**
     * 获取SDK版本
     *
     * @return 优量汇版本号
     */
    public static String getIntegrationVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }


    public static GdtSdkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 初始化
     *
     * @param context 上下文对象
     * @param appId   优量汇appId
     */
    public void init(Context context, String appId) {
        try {
            // Double.parseDouble accepts only a plain number, so a version with two dots, such as
            // 1.2.3, throws NumberFormatException. The catch then skips this log line and init
            // carries on.
            AdLogger.logDebugGated(true, "广点通SDK版本具体版本为：" + Double.parseDouble(SDKStatus.getSDKVersion()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        int personalAdsType = 0;
        // personalAdsType 2 maps to personalized state 1. Every other value, including 1, maps to
        // 0.
        if (AdConfig.getInstance().personalAdsType == 2) {
            personalAdsType = 1;
        }
        AdLogger.logDebugGated(true, "广点通SDK版本个性化推荐 personal_ads_type：" + personalAdsType);
        GlobalSetting.setPersonalizedState(personalAdsType);//个性化推荐设置
        GDTAdSdk.init(context, appId);
        initialized = true;
    }


    private static class SingletonHolder {
        private static final GdtSdkManager INSTANCE = new GdtSdkManager();
    }

}
