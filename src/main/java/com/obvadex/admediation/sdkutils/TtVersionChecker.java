/*
 * Logs an error when the ByteDance open ad SDK is on the classpath but reports a version other
 * than 4.2.0.2. A mismatch is only logged and does not block use.
 */
package com.obvadex.admediation.sdkutils;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obvadex.b.utils.ReflectUtils;

public class TtVersionChecker {
    /**
     * 检测版本是否匹配
     */
    public static void checkSdkVersion() {
        // The class check runs first so TTAdSdk is never touched when that SDK is absent.
        if (ReflectUtils.classIsExist("com.bytedance.sdk.openadsdk.TTAdManager")) {
            if (!getSdkVersion().equals("4.2.0.2")) {
                AdLogger.logErrorWithTag("DnLogMsg", "您正在使用的穿山甲SDK的版本不是星河匹配的穿山甲4.2.0.2版本，请按照文档要求使用对应的版本进行接入，如果你准备通过我们SDK来展示穿山甲的广告，请务必换成穿山甲SDK4.2.0.2的版本");
            }
        }
    }

    public static String getSdkVersion() {
        return TTAdSdk.getAdManager().getSDKVersion();
    }
}
