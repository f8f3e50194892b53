/*
 * Starts the SDK. It first checks that the AndroidX or support-v4 ContextCompat class exists, then
 * initialises AdConfig, the mediation helper and ZkMediationAdSdk. After that it cleans expired
 * cache, runs the Gdt and Tt version checks and logs how long startup took.
 */
package com.obvadex.ad.report;

import android.content.Context;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.GdtSdkManager;
import com.obvadex.admediation.sdkutils.SdkInitHelper;
import com.obvadex.admediation.sdkutils.StorageHelper;
import com.obvadex.admediation.sdkutils.TtVersionChecker;
import com.obvadex.b.utils.ReflectUtils;
import com.obvadex.zkad.api.ZkMediationAdSdk;

public class SdkInitializer {

    public static void init(Context context) {
        long startTime = System.currentTimeMillis();
        AdLogger.logDebug("SDK VersionCode is :" + AdConfig.sdkVersion);
        // Throws a RuntimeException before any other setup when neither ContextCompat class can be
        // found.
        if (!ReflectUtils.classIsExist("androidx.core.content.ContextCompat") && !ReflectUtils.classIsExist("android.support.v4.content.ContextCompat")) {
            //如果当前App 既没有集成V4的包又没有集成AndroidX 的包，抛出异常提示
            throw new RuntimeException("当前App缺少SupportV4包支持或者AndroidX编译环境包支持，请看SDK文档说明！");
        }
        //初始化配置信息
        try {
            // This call and ZkMediationAdSdk.init are each wrapped, so a failure is printed and
            // startup goes on; the other steps are not wrapped, and their exceptions reach the
            // caller.
            AdConfig.init(context, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // 广告聚合内部初始化
        SdkInitHelper.initSdkOnStart(context);


        try {
            ZkMediationAdSdk.init(context, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        //清理缓存
        StorageHelper.cleanExpiredCache(context);

        //检查聚合广告的版本
        GdtSdkManager.checkSdkVersion();
        TtVersionChecker.checkSdkVersion();

        // Logs the milliseconds elapsed since startTime.
        AdLogger.logDebug("SDK InitMethod time is :" + (System.currentTimeMillis() - startTime));
    }

}
