/*
 * Builds the JSON body of an ad request for one position, made of an imp, a device and an app
 * section. Device fields come from DeviceInfo lookups on the context and from fields of the
 * AdConfig singleton, read as they stand at call time. Any throwable while building is printed,
 * and an empty string is returned in place of the JSON.
 */
package com.obvadex.admediation.sdkutils;

import android.content.Context;
import android.text.TextUtils;

import com.obvadex.ad.config.AdConfig;

import org.json.JSONObject;

/**
 * @Description: 获取广告请求json数据
 */
public class AdRequestBuilder {

    public static String buildAdRequest(final Context context, String positionId) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject imp = new JSONObject();
            imp.put("position", positionId);
            jsonObject.put("imp", imp);
            JSONObject device = new JSONObject();
            device.put("os", 2);
            device.put("imei", DeviceInfo.getImei(context));
            device.put("imsi", DeviceInfo.getImsi(context));
            device.put("androidid", AdConfig.getInstance().androidId);
            // Colons are stripped so the MAC is sent as bare hex digits.
            device.put("mac", DeviceInfo.getMac(context).replace(":", "") + "");
            // Appending an empty string turns a null value into the text "null", so the key is
            // still sent. Android's JSONObject.put with a null value removes the key instead.
            device.put("ua", DeviceInfo.getUserAgent(context) + "");
            device.put("ip", DeviceInfo.getIp(context));
            device.put("model", AdConfig.getInstance().model);
            device.put("osv", AdConfig.getInstance().osVersion);
            device.put("connectiontype", DeviceInfo.getConnectionType(context));
            device.put("language", AdConfig.getInstance().language);
            device.put("oaid", AdConfig.getInstance().oaid + "");
            device.put("w", AdConfig.getInstance().screenWidth);
            device.put("h", AdConfig.getInstance().screenHeight);
            device.put("ppi", AdConfig.getInstance().ppi);
            device.put("pxratio", AdConfig.getInstance().density);
            device.put("suuid", AdConfig.getInstance().suuid + "");
            device.put("dn_ad_sdkver", AdConfig.sdkVersion + "");
            device.put("make", AdConfig.getInstance().brand);
            jsonObject.put("device", device);
            JSONObject app = new JSONObject();
            // Name, bundle and version prefer the AdConfig values. They fall back to values read
            // from the context only when the config field is null or empty.
            app.put("name", TextUtils.isEmpty(AdConfig.getInstance().appName) ? DeviceInfo.getAppName(context) : AdConfig.getInstance().appName);
            app.put("bundle", TextUtils.isEmpty(AdConfig.getInstance().packageName) ? DeviceInfo.getPackageName(context) : AdConfig.getInstance().packageName);
            if (TextUtils.isEmpty(AdConfig.getInstance().appVersion)) {
                app.put("sem_ver", DeviceInfo.getVersionName(context));
            } else {
                app.put("sem_ver", AdConfig.getInstance().appVersion);
            }
            app.put("promotion_channel", "");
            jsonObject.put("app", app);

            return jsonObject.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

}
