/*
 * Builds the JSON request body for the aggregation ad endpoint and forwards analytics events to
 * BiEventReporter. UpLoadBI makes sure every dispatch runs on the main thread, either at once or
 * by posting to the AdConfig main handler. getNewParams assembles "imp", "device" and "app"
 * objects from the ObvaDexAD, the size and type arguments, the AdConfig singleton and DeviceInfo.
 * It also reads and clears the shared cacheEnabled flag, so it changes state that other requests
 * see.
 */
package com.obvadex.admediation.base;

import android.content.Context;
import android.text.TextUtils;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.sdkutils.AppInfoCollector;
import com.obvadex.admediation.sdkutils.DeviceInfo;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.ad.report.BiEventReporter;
import com.obvadex.b.global.ObvaDexDispatcher;
import com.obvadex.b.main.info.ObvaDexAD;

import org.json.JSONObject;

public abstract class DnBaseAd {

    /**
     * 广告信息上报
     *
     * @param actName    行为
     * @param obvaDexAD
     * @param dataBean
     * @param errorcode  失败的错误码，
     * @param errormsg   失败的错误信息，
     * @param reqid
     * @param extra_info 额外错误信息
     * @param adType
     */
    public void UpLoadBI(final Context context, final String actName,
                         final ObvaDexAD obvaDexAD, final NewAdInfo.DataBean dataBean,
                         final String errorcode, final String errormsg, final String reqid, final String extra_info,
                         final int adType) {
        // On the main thread the event is dispatched at once; elsewhere it is queued. Both
        // branches build the same nine-element array, so keep the element order identical if a
        // parameter is added.
        if (AppInfoCollector.isMainThread()) {
            ObvaDexDispatcher.dispatcher(BiEventReporter.class, new Object[]{context, actName, obvaDexAD, dataBean,
                    errorcode, errormsg, reqid, extra_info, adType});
        } else {
            // The Runnable runs after UpLoadBI has returned, using the captured final parameters;
            // a caller off the main thread cannot assume the event has been handed over yet.
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ObvaDexDispatcher.dispatcher(BiEventReporter.class, new Object[]{context, actName, obvaDexAD,
                            dataBean, errorcode, errormsg, reqid, extra_info, adType});
                }
            });
        }
    }


    /**
     * 拼接聚合广告的接口后面需要的广告信息和设备信息的数据
     *
     * @param context
     * @param w
     * @param h
     * @param obvaDexAD
     * @return
     */
    public String getNewParams(Context context, int w, int h, ObvaDexAD obvaDexAD, int placeAttribute,
                               int renderType) {
        try {
            JSONObject root = new JSONObject();
            JSONObject imp = new JSONObject();
            // A null or empty position id skips the whole body. A null obvaDexAD throws here and
            // also ends in an empty string through the catch.
            if (!TextUtils.isEmpty(obvaDexAD.getPositionid())) {
                //posid	String	是	广告位id
                imp.put("position", obvaDexAD.getPositionid());
                //w	Int	是	广告宽度
                imp.put("w", w);
                //h	Int	是	广告高度
                imp.put("h", h);
                //ad_count	Int	是	请求广告数量
                imp.put("ads_count", obvaDexAD.getCount());

                // place_attribute	Int	是	展示位置类型
                imp.put("place_attribute", placeAttribute);
                // render_type	Int	是	广告渲染类型
                imp.put("render_type", renderType);

                // cacheEnabled is a one-shot flag on the shared AdConfig. The first request after
                // it is set sends open_type 0 and clears it, and every later request sends 1 until
                // something sets it again. For example, with the flag true, this call sends 0 and
                // the next call sends 1.
                if (AdConfig.getInstance().cacheEnabled) {
                    AdConfig.getInstance().cacheEnabled = false;
                    imp.put("open_type", 0);
                } else {
                    // open_type	Int	是	0=缓存广告请求1=实时广告请求
                    imp.put("open_type", 1);
                }
                root.put("imp", imp);

                //创建device对象
                JSONObject device = new JSONObject();
                //操作系统类型 1-ios，2-android，3-webos，4-windows
                device.put("os", 2);

                // Device identifiers come from DeviceInfo and are put as returned; a null value
                // leaves the key out of the JSON object.
                device.put("imei", DeviceInfo.getImei(context));
                device.put("imsi", DeviceInfo.getImsi(context));
                //苹果设备标识	 dpid
                device.put("dpid", AdConfig.getInstance().androidId);

                device.put("androidid", AdConfig.getInstance().androidId);
                // Colons are stripped from the MAC, so "a1:b2" becomes "a1b2". A null from
                // getMacAddress throws here, and the catch then turns the whole result into an
                // empty string.
                device.put("mac", "" + DeviceInfo.getMacAddress(context).replace(":", ""));
                // The "" + prefix turns a null value into the text "null" instead of dropping the
                // key.
                device.put("ua", "" + DeviceInfo.getUserAgent(context));
                device.put("ip", DeviceInfo.getIpAddress(context));

                // devicetype	Int	否	平台型号
                device.put("devicetype", AdConfig.getInstance().connectionType);

                // model	String	否	品牌型号
                device.put("model", AdConfig.getInstance().model);

                device.put("osv", AdConfig.getInstance().osVersion);
                device.put("connectiontype", DeviceInfo.getConnectionType(context));
                device.put("language", AdConfig.getInstance().language);
                device.put("oaid", "" + AdConfig.getInstance().oaid);
                device.put("w", AdConfig.getInstance().screenWidth);
                device.put("h", AdConfig.getInstance().screenHeight);
                device.put("ppi", AdConfig.getInstance().ppi);
                device.put("pxratio", AdConfig.getInstance().density);
                device.put("operator", AdConfig.getInstance().networkOperator);
                device.put("suuid", "" + AdConfig.getInstance().suuid);
                device.put("dn_ad_sdkver", "" + AdConfig.sdkVersion);
                // make	String	否	设备提供商
                device.put("make", AdConfig.getInstance().brand);

                root.put("device", device);

                JSONObject app = new JSONObject();
                // Each app field prefers the AdConfig value and falls back to DeviceInfo when that
                // value is null or empty.
                app.put("name", TextUtils.isEmpty(AdConfig.getInstance().appName) ?
                        DeviceInfo.getAppName(context) : AdConfig.getInstance().appName);
                app.put("bundle", TextUtils.isEmpty(AdConfig.getInstance().packageName) ?
                        DeviceInfo.getPackageName(context) : AdConfig.getInstance().packageName);
                app.put("sem_ver", TextUtils.isEmpty(AdConfig.getInstance().appVersion) ?
                        DeviceInfo.getVersionName(context) : AdConfig.getInstance().appVersion);

                // promotion_channel	String	是	渠道
                app.put("promotion_channel", "");


                root.put("app", app);

                // The annotation is added only when it is non-null; otherwise the root has no
                // "annotation" key.
                if (obvaDexAD != null && obvaDexAD.getAnnotation() != null) {
                    root.put("annotation", obvaDexAD.getAnnotation());
                }

                return root.toString();
            } else {
                // A missing position id is logged and yields an empty string, not null, so callers
                // test with isEmpty.
                AdLogger.logErrorGated("广告位Id不能为空,请填写对应的广告位Id");


                return "";
            }
        } catch (Exception e) {
            // Any exception, such as a JSONException or a NullPointerException from the lookups
            // above, is printed and falls through to the empty-string return.
            e.printStackTrace();
        }

        return "";
    }

}
