/*
 * Turns one ad event into a JSON report and posts it to the activity log URL in the shared
 * AdConfig singleton. excute unpacks the argument array by position, builds the body with
 * buildEventJson, and passes it to AdHttpUtils.requestServer with this object as the callback. The
 * body is a flat set of app and device fields read mostly from AdConfig and DeviceInfo, plus an
 * "action" array that carries the per-event data. onError and onSuccess then receive the result of
 * that post.
 */
package com.obvadex.ad.report;

import android.content.Context;
import android.text.TextUtils;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnHttpServerCallBack;
import com.obvadex.admediation.sdkutils.AdHttpUtils;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.ByteCodec;
import com.obvadex.admediation.sdkutils.Codec;
import com.obvadex.admediation.sdkutils.DeviceInfo;
import com.obvadex.admediation.sdkutils.StorageHelper;
import com.obvadex.admediation.sdkutils.ThreadPool;
import com.obvadex.b.main.info.ObvaDexAD;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives the array sent by dispatchReport, builds the event JSON and posts it. When the post
 * fails and storagePath is set, the body is handed to local storage.
 */
public class BiEventReporter extends BiPayloadBuilder implements DnHttpServerCallBack {
    /**
     * Builds a flat object of app and device fields plus an "action" array holding exactly one
     * object for this event. suuid, ip, devid, imei and extend are added only when non-empty,
     * while reqid is always present and is "" when missing. An exception stops the filling but is
     * caught, so the method still returns whatever was put so far as a partial JSON string, never
     * null.
     */
    public String buildEventJson(Context context, String eventName, ObvaDexAD requestAdInfo, NewAdInfo.DataBean sdkAdInfo, String errCode, String errMsg, String reqId, String extend, int placeAttrId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("os", "2");
            jsonObject.put("apiv", "1.1.0"); //api接口的版本号
            // An empty configured channel is reported as "unknown".
            jsonObject.put("channel", !TextUtils.isEmpty(AdConfig.getInstance().channel) ? AdConfig.getInstance().channel : "unknown");
            jsonObject.put("sdkv", "" + AdConfig.sdkVersion);//sdk的版本号
            jsonObject.put("osv", AdConfig.getInstance().osRelease);
            jsonObject.put("appv", AdConfig.getInstance().appVersionCode);
            // Uses the configured package name, or asks DeviceInfo when it is empty.
            jsonObject.put("appkey", TextUtils.isEmpty(AdConfig.getInstance().packageName) ? DeviceInfo.getPackageName(context) : AdConfig.getInstance().packageName);
            //若不为空将uuid放入到json中
            String suuid;
            suuid = AdConfig.getInstance().suuid;
            if (!TextUtils.isEmpty(suuid)) {
                jsonObject.put("suuid", suuid);
            }
            //mac不为空时mac字段放入空字符串，实际值放入maca
            String mac = "";
            // Colons are stripped, so "aa:bb:cc" becomes "aabbcc".
            mac = DeviceInfo.getMac(context).replace(":", "");
            if (!TextUtils.isEmpty(mac)) {
                jsonObject.put("mac", "");
            }
            String ip = "";
            ip = DeviceInfo.getIp(context);
            if (!TextUtils.isEmpty(ip)) {
                jsonObject.put("ip", ip);
            }
            String devid = DeviceInfo.getDeviceId(context);
            if (!TextUtils.isEmpty(devid)) {
                jsonObject.put("devid", devid);
            }
            String imei = DeviceInfo.getImei(context);
            if (!TextUtils.isEmpty(imei)) {
                jsonObject.put("imei", imei);
            }
            // maca is put whether or not a MAC was found, so it is "" when none was found.
            jsonObject.put("maca", mac);
            jsonObject.put("dexsdkv", "" + AdConfig.sdkVersion);//与sdkv一致
            jsonObject.put("id", AdConfig.getInstance().buildId);//设备build id
            jsonObject.put("lang", AdConfig.getInstance().language);//系统语言编码
            jsonObject.put("brand", AdConfig.getInstance().brand);//品牌信息
            jsonObject.put("model", AdConfig.getInstance().model);//设备型号
            jsonObject.put("product", AdConfig.getInstance().product);//产品名称

            jsonObject.put("nettype", DeviceInfo.getNetType(context));//设备网络状态

            jsonObject.put("operator", AdConfig.getInstance().networkOperator);//网络运营商代码
            jsonObject.put("screensize", AdConfig.getInstance().screenSize);//屏幕尺寸
            jsonObject.put("manufacturer", AdConfig.getInstance().manufacturer);//设备生产厂家
            jsonObject.put("totalmemory", AdConfig.getInstance().totalMemory); //总内存
            jsonObject.put("availmemory", AdConfig.getInstance().availMemory);//可用内存
            jsonObject.put("packagename", AdConfig.getInstance().packageName);//包名
            jsonObject.put("simstatus", AdConfig.getInstance().simStatus);//sim卡状态
            jsonObject.put("hardware", AdConfig.getInstance().hardware);//硬件信息
            jsonObject.put("battery", AdConfig.getInstance().batteryLevel);//电量
            jsonObject.put("appname", AdConfig.getInstance().appName);//应用名称
            jsonObject.put("chicun", AdConfig.getInstance().screenInches);//尺寸
            jsonObject.put("apps", AdConfig.getInstance().appList);//已安装应用
            jsonObject.put("oaid", "" + AdConfig.getInstance().oaid);//oaid
            jsonObject.put("time", "" + System.currentTimeMillis());//当前时间戳

            jsonObject.put("personal_ads_type", AdConfig.getInstance().personalAdsType);//个性化广告类型
            jsonObject.put("orderid", "");
            // reqid is written both here at top level and again inside the action object below.
            if (TextUtils.isEmpty(reqId)) {
                jsonObject.put("reqid", "");
            } else {
                jsonObject.put("reqid", reqId);//请求标识ID
            }

            if (!TextUtils.isEmpty(extend)) {
                jsonObject.put("extend", extend);//扩展字段
            }
            JSONArray jsonArray = new JSONArray();

            JSONObject actionObject = new JSONObject();

            actionObject.put("actname", eventName);
            if (sdkAdInfo != null) {
                // Prefixing with "" forces a string value, so ad_from 3 is sent as "3".
                actionObject.put("adfrom", "" + sdkAdInfo.getAd_from());
                actionObject.put("aid", "" + sdkAdInfo.getAid());//AID
                actionObject.put("ecpm", String.valueOf(sdkAdInfo.getPrice()));//ECPM
            }
            if (requestAdInfo != null) {
                actionObject.put("codeid", requestAdInfo.getPositionid());//供应方广告位ID
            }
            if (TextUtils.isEmpty(reqId)) {
                actionObject.put("reqid", "");
            } else {
                actionObject.put("reqid", reqId);//请求标识ID
            }


            actionObject.put("time", String.valueOf(System.currentTimeMillis()));//当前时间戳

            // A feed position of 0 counts as unset, and the key is left out.
            if (requestAdInfo != null && requestAdInfo.getExpected_feed_position() != 0) {
                actionObject.put("expected_feed_position", requestAdInfo.getExpected_feed_position());
            }
            if (sdkAdInfo != null && sdkAdInfo.getFact_feed_position() != 0) {
                actionObject.put("fact_feed_position", sdkAdInfo.getFact_feed_position());
            }
            // Always sent, as a string, even when placeAttrId is 0.
            actionObject.put("ad_place_attr_id", String.valueOf(placeAttrId));
            if (sdkAdInfo != null) {
                // appid and slotid come from the ad's union info whenever SDK ad info is present.
                actionObject.put("appid", "" + sdkAdInfo.getUnionInfo().getAppId());
                actionObject.put("slotid", sdkAdInfo.getUnionInfo().getPositionId());
                if (!TextUtils.isEmpty(sdkAdInfo.getAlliance_aggregation_place_id())) {
                    actionObject.put("alliance_aggregation_place_id", sdkAdInfo.getAlliance_aggregation_place_id());
                }
                // The bid list is added only when it has at least one entry.
                if (sdkAdInfo.getBid_win_list() != null && sdkAdInfo.getBid_win_list().length() > 0) {
                    actionObject.put("bid_win_list", sdkAdInfo.getBid_win_list());
                }
            }
            actionObject.put("errorcode", errCode);
            if (!TextUtils.isEmpty(errMsg)) {
                // The message bytes go through ByteCodec.encode; a null or empty message is sent
                // as "".
                actionObject.put("errormsg", ByteCodec.encode(errMsg.getBytes()));
            } else {
                actionObject.put("errormsg", "");
            }
            //填充Action
            jsonArray.put(actionObject);
            jsonObject.put("action", jsonArray);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void excute(String exeType, Object object) {
        // The parent excute has an empty body, so this call does nothing.
        super.excute(exeType, object);
        try {
            Object[] strings = (Object[]) object;

            Context context = (Context) strings[0];

            String eventName = (String) strings[1];

            ObvaDexAD requestAdInfo = (ObvaDexAD) strings[2];

            NewAdInfo.DataBean sdkAdInfo = (NewAdInfo.DataBean) strings[3];

            String errCode = (String) strings[4];

            String errMsg = (String) strings[5];

            String reqId = (String) strings[6];

            String extend = (String) strings[7];

            String eventJsonStr = buildEventJson(context, eventName, requestAdInfo, sdkAdInfo, errCode, errMsg, reqId, extend, (Integer) strings[8]);


            // Stays 0 when there is no SDK ad info, and is then passed to the post unchanged.
            int adFrom = 0;

            if (sdkAdInfo != null) {
                adFrom = sdkAdInfo.getAd_from();
            }
            // Passes this object as the callback, so onError or onSuccess below receives the
            // outcome, along with eventName, adFrom and reqId.
            AdHttpUtils.requestServer(AdConfig.getInstance().activeAdLogUrl, eventJsonStr + "", eventName, this, adFrom, reqId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errInfo, int errCode, int requestCode, String content, String reqId) {
        AdLogger.reportDebug(true, "BI upload fail: errInfo:" + errInfo + " reqid: " + reqId);

        try {
            // Failed reports are stored only when storagePath is set; otherwise the failure is only
            // logged.
            if (TextUtils.isEmpty(AdConfig.storagePath)) {
                return;
            }
            // The content is encoded with Codec, and both the encoded and the raw form go to
            // StorageHelper on a ThreadPool thread, so the caller does not wait for the write.
            String base64 = Codec.encode(content.getBytes());
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    StorageHelper.saveToDnbiDir(base64, content);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String responseContent, int requestCode, String requestUrl) {
        AdLogger.reportDebug(true, "BI upload Success: content:" + responseContent + " reqid: " + requestUrl);
    }
}
