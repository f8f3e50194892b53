/*
 * Builds the JSON ad request payload with its imp, device and app sections, and sends event
 * reports to BiEventReporter through ObvaDexDispatcher. Its excute, onSuccess and onError have
 * empty bodies, so subclasses supply the real handling and can call super without effect. The
 * shared AdConfig singleton supplies most device values and also holds the cacheEnabled flag,
 * which buildPayload clears.
 */
package com.obvadex.ad.report;

import android.content.Context;
import android.text.TextUtils;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnHttpServerCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.DeviceInfo;
import com.obvadex.b.global.ObvaDexDispatcher;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.IEvent;

import org.json.JSONObject;

public class BiPayloadBuilder implements DnHttpServerCallBack, IEvent {
    /**
     * Returns "" when the position id is empty or when any exception is thrown while building;
     * otherwise it returns the full JSON string. The visible size, placeAttrId and renderType go
     * into imp unchanged.
     */
    public String buildPayload(Context context, int visibleWidth, int visibleHeight, ObvaDexAD adParams, int placeAttrId, int renderType) {
        String playloadStr = "";
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject imp = new JSONObject();

            if (TextUtils.isEmpty(adParams.getPositionid())) {
                AdLogger.logErrorGated("广告位Id不能为空,请填写对应的广告位Id");
                return "";
            }
            imp.put("position", adParams.getPositionid());
            imp.put("w", visibleWidth);//位置宽
            imp.put("h", visibleHeight);//位置高
            imp.put("ads_count", adParams.getCount());
            imp.put("place_attribute", placeAttrId);
            imp.put("render_type", renderType);

            // 首次请求时 open_type 为 0，之后为 1
            if (AdConfig.getInstance().cacheEnabled) {
                // cacheEnabled lives on the shared AdConfig, so only the first payload built after
                // it is set gets 0, whichever caller builds it; every later payload gets 1.
                AdConfig.getInstance().cacheEnabled = false;
                imp.put("open_type", 0);
            } else {
                imp.put("open_type", 1);
            }

            jsonObject.put("imp", imp);

            JSONObject device = new JSONObject();
            device.put("os", 2);
            device.put("imei", DeviceInfo.getImei(context));
            device.put("imsi", DeviceInfo.getImsi(context));
            // dpid and androidid carry the same AdConfig value.
            device.put("dpid", AdConfig.getInstance().androidId);
            device.put("androidid", AdConfig.getInstance().androidId);
            device.put("mac", "" + DeviceInfo.getMac(context).replace(":", ""));
            device.put("ua", "" + DeviceInfo.getUserAgent(context));
            device.put("ip", DeviceInfo.getIp(context));
            // devicetype reads AdConfig.connectionType, while connectiontype below asks
            // DeviceInfo.getConnectionType.
            device.put("devicetype", AdConfig.getInstance().connectionType);
            device.put("model", AdConfig.getInstance().model);
            device.put("osv", AdConfig.getInstance().osRelease);
            device.put("connectiontype", DeviceInfo.getConnectionType(context));
            device.put("language", AdConfig.getInstance().language);
            device.put("oaid", "" + AdConfig.getInstance().oaid);
            device.put("w", AdConfig.getInstance().screenWidth);//屏幕宽度
            device.put("h", AdConfig.getInstance().screenHeight);//屏幕高度
            device.put("ppi", AdConfig.getInstance().ppi);//屏幕的PPI值
            device.put("pxratio", AdConfig.getInstance().density);//设备像素比
            device.put("operator", AdConfig.getInstance().networkOperator);
            device.put("suuid", "" + AdConfig.getInstance().suuid);
            device.put("dn_ad_sdkver", "" + AdConfig.sdkVersion);
            device.put("make", AdConfig.getInstance().brand);
            jsonObject.put("device", device);

            JSONObject app = new JSONObject();
            // Name, bundle and sem_ver each fall back to DeviceInfo when the configured value is
            // empty.
            app.put("name", TextUtils.isEmpty(AdConfig.getInstance().appName) ? DeviceInfo.getAppName(context) : AdConfig.getInstance().appName);
            app.put("bundle", TextUtils.isEmpty(AdConfig.getInstance().packageName) ? DeviceInfo.getPackageName(context) : AdConfig.getInstance().packageName);
            app.put("sem_ver", TextUtils.isEmpty(AdConfig.getInstance().appVersion) ? DeviceInfo.getVersionName(context) : AdConfig.getInstance().appVersion);
            app.put("promotion_channel", "");
            jsonObject.put("app", app);


            // 可注入的附加内容
            if (adParams != null && adParams.getAnnotation() != null) {
                // The annotation object is included only when the request supplies one.
                jsonObject.put("annotation", adParams.getAnnotation());
            }

            playloadStr = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return playloadStr;
    }


    //event report
    public void dispatchReport(Context context, String eventName, ObvaDexAD requestAdInfo, NewAdInfo.DataBean sdkAdInfo, String errCode, String errMsg, String reqId, String extend, int placeAttrId) {
        // Packs the nine arguments into the order that BiEventReporter.excute reads them by index.
        // placeAttrId is boxed as an Integer because the reporter casts index 8 to Integer, so any
        // change in order or type here must be matched there.
        ObvaDexDispatcher.dispatcher(BiEventReporter.class, new Object[]{context, eventName, requestAdInfo, sdkAdInfo, errCode, errMsg, reqId, extend, Integer.valueOf(placeAttrId)});
    }

    @Override
    public void excute(String exeType, Object object) {

    }

    @Override
    public void onSuccess(String responseContent, int requestCode, String requestUrl) {

    }

    @Override
    public void onError(String errInfo, int errCode, int requestCode, String dataFrom, String reqId) {

    }
}
