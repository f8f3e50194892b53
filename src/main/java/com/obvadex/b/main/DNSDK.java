/*
 * Static entry points that work through the shared AdConfig: the SDK version as text, the
 * personalized-ad type stored for later network setup, and a JSON close report posted after a feed
 * ad is closed.
 */
package com.obvadex.b.main;

import android.content.Context;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.admediation.sdkutils.AdHttpUtils;

import org.json.JSONObject;

/**
 * SDK 的静态小接口：版本号、个性化广告类型、信息流关闭上报。
 */
public class DNSDK {
    public static String getSDKVersion() {
        return "" + AdConfig.sdkVersion;
    }

    /**
     * 个性化广告类型，各联盟初始化时读取（1 开启，2 关闭）。
     */
    public static void setPersonalAdStype(int type) {
        // Stored exactly as given, with no range check, so a value other than 1 or 2 reaches the
        // networks unchanged.
        AdConfig.getInstance().personalAdsType = type;
    }

    /**
     * 用户关闭信息流广告后，把广告位告诉关闭策略接口。
     */
    public static void feedCloseBIReport(Context context, String positionId) {
        try {
            // Builds a body with the keys position, suuid and dn_ad_sdkver and hands it to
            // AdHttpUtils. A JSON or posting exception is printed, not thrown, so the caller never
            // sees it.
            JSONObject body = new JSONObject();
            body.put("position", positionId);
            body.put("suuid", AdConfig.getInstance().suuid);
            body.put("dn_ad_sdkver", "" + AdConfig.sdkVersion);
            AdHttpUtils.postCloseReport(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
