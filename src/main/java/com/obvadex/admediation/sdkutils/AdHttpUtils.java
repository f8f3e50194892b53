/*
 * Sends the SDK's reports and config requests to its ad servers over HttpURLConnection, with each
 * network call queued on a ThreadPool worker so the calling thread only hands off the work.
 * buildEventParams assembles an event-report JSON string from its arguments and the AdConfig
 * singleton. reportDnServerEvent, postCloseReport and requestServer POST such bodies, while
 * reportRewardVideo encrypts and signs its own body first. fetchInitConfig downloads the init
 * config, applies and caches it through DnSpUtils keyed by a hash of the response, and answers
 * DnInitCallBack on AdConfig's mainHandler. readStream and writeBody are the shared UTF-8 body
 * helpers, and every connection comes from HttpConnector.
 */
package com.obvadex.admediation.sdkutils;

import android.content.Context;
import android.text.TextUtils;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.admediation.interfaces.DnHttpServerCallBack;
import com.obvadex.admediation.interfaces.DnInitCallBack;
import com.obvadex.b.utils.DnSpUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * 网络请求工具类
 */
public class AdHttpUtils {

    /**
     * 构建真正上报事件的参数
     *
     * @param context     上下文
     * @param obvadex_aid  广告aid
     * @param unionAppid  广告商id
     * @param unionCode   广告商广告位code
     * @param positionId  云配置广告位id
     * @param requestId   请求时的到的请求id
     * @param obvadexPrice 服务器价格
     * @param adPrice     广告价格
     * @param eventType   上报类型
     * @param adType      广告类型
     * @return 上报参数
     */
    public static String buildEventParams(Context context, String obvadex_aid, String unionAppid, String unionCode, String positionId, String requestId, String obvadexPrice, String adPrice, int eventType, int adType) {
        // The result holds three objects: imp (the ad event), device and app. Any exception while
        // building them, such as a non-numeric networkOperator, is caught, and the method returns
        // an empty string, so "" means the body could not be built.
        try {
            JSONObject result = new JSONObject();
            JSONObject imp = new JSONObject();
            imp.put("union_appid", unionAppid);
            // union_position carries the cloud-config positionId, while union_code and
            // obvadex_position both carry unionCode.
            imp.put("union_position", positionId);
            imp.put("union_code", unionCode);
            imp.put("user_id", AdConfig.getInstance().userId);

            imp.put("price", adPrice);
            imp.put("event_type", eventType);

            // event_time is wall-clock milliseconds taken when the body is built, not when it is
            // sent.
            imp.put("event_time", System.currentTimeMillis());
            imp.put("ad_place_attr_id", adType);
            imp.put("channel", AdConfig.getInstance().channel);
            imp.put("reqid", requestId);
            // Concatenating with "" stores a null price as the text "null" instead of dropping the
            // key, which is what JSONObject.put does with a null value. The ua, mac, oaid, suuid
            // and dn_ad_sdkver fields below use the same trick.
            imp.put("obvadex_price", "" + obvadexPrice);
            imp.put("obvadex_aid", obvadex_aid);
            imp.put("obvadex_position", unionCode);
            imp.put("aggregate_channel_type", 1);
            result.put("imp", imp);

            JSONObject device = new JSONObject();
            //操作系统：1=iOS。2=Android
            device.put("os", 2);
            //Http 请求时用的User-Agent，Eg：Mozilla/5.0(Windows;U;WindowsNT6.1; en-US) AppleWebKit/
            device.put("ua", "" + DeviceInfo.getUserAgent(context));
            //IPv4地址
            device.put("ip", DeviceInfo.getIp(context));
            // osv, make, model, androidid, w, h, ppi and pxratio are copied from whatever AdConfig
            // currently holds rather than read from the device here.
            device.put("osv", AdConfig.getInstance().osRelease);
            //设备制造商，Eg:Apple
            device.put("make", AdConfig.getInstance().brand);
            //设备型号，Eg:iPhone
            device.put("model", AdConfig.getInstance().model);
            //IMEI号码
            device.put("imei", DeviceInfo.getImei(context));
            device.put("androidid", AdConfig.getInstance().androidId);
            //IMSI号码
            device.put("imsi", DeviceInfo.getImsi(context));
            //Mac 地址
            device.put("mac", "" + DeviceInfo.getMacAddress(context).replace(":", ""));
            //连接类型
            int networkType = DeviceInfo.getConnectionType(context);
            //运营商：0=未知
            if (TextUtils.isEmpty(AdConfig.getInstance().networkOperator)) {
                device.put("carrier", 0);
            } else {
                // parseInt turns a digit string such as "12345" into the number 12345. Anything
                // non-numeric throws NumberFormatException, and the whole body then collapses to
                // "".
                device.put("carrier", Integer.parseInt(AdConfig.getInstance().networkOperator));
            }
            device.put("connectiontype", networkType);

            device.put("oaid", "" + AdConfig.getInstance().oaid);
            //屏幕宽度
            device.put("w", AdConfig.getInstance().screenWidth);
            //屏幕高度
            device.put("h", AdConfig.getInstance().screenHeight);
            device.put("ppi", AdConfig.getInstance().ppi);
            device.put("pxratio", AdConfig.getInstance().density);
            device.put("suuid", "" + AdConfig.getInstance().suuid);
            //SDK版本号
            device.put("dn_ad_sdkver", "" + AdConfig.sdkVersion);
            result.put("device", device);

            JSONObject app = new JSONObject();
            // 应用名称
            app.put("name", TextUtils.isEmpty(AdConfig.getInstance().appName) ? DeviceInfo.getAppName(context) : AdConfig.getInstance().appName);
            // 应用包名
            app.put("bundle", TextUtils.isEmpty(AdConfig.getInstance().packageName) ? DeviceInfo.getPackageName(context) : AdConfig.getInstance().packageName);
            // 应用版本号
            app.put("sem_ver", TextUtils.isEmpty(AdConfig.getInstance().appVersion) ? DeviceInfo.getAppVersion(context) : AdConfig.getInstance().appVersion);
            result.put("app", app);
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 读取网络请求的返回信息  返回的字符串数据
     *
     * @param inputStream 输入流
     * @return String
     */
    public static String readStream(InputStream inputStream) {
        // Starts empty, so a failure anywhere before the final assignment returns "".
        String result = "";
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            StringBuilder resultBuilder = new StringBuilder();
            String data = "";
            // readLine drops line terminators, so a two-line reply "a\nb" comes back as "ab". The
            // joined text is then trimmed.
            while ((data = in.readLine()) != null) {
                resultBuilder.append(data);
            }
            result = resultBuilder.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 加载初始化信息
     *
     * @param url            请求链接
     * @param initCallBackLS 请求回调接口
     */
    public static void fetchInitConfig(final Context context, final String url, final DnInitCallBack initCallBackLS) {
        // The request, parsing and persistence all run on a ThreadPool worker. Each callback to
        // initCallBackLS is delivered through mainHandler.post, so it runs on that handler's
        // thread rather than the worker.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                HttpURLConnection huc = null;
                try {
                    huc = HttpConnector.getInstance().openConnection(url);
                    int code = huc.getResponseCode();
                    // Only HTTP 200 is accepted here; any other status, 201 included, reports
                    // "code is not 200".
                    if (code == HttpURLConnection.HTTP_OK) {
                        inputStream = huc.getInputStream();
                        String resultContent = readStream(inputStream);
                        AdLogger.logDebugGated(true, "init resultContent:" + LogSanitizer.sanitize(resultContent));

                        JSONObject json = new JSONObject(resultContent);
                        // getString throws when "msg" is missing. That lands in the outer catch
                        // and reports "init excption" rather than "msg is not ok".
                        String msg = json.getString("msg");

                        if (msg.equals("OK")) {
                            JSONObject object1 = json.optJSONObject("data");
                            if (object1 != null) {
                                final JSONObject object2 = object1.optJSONObject("init");
                                if (object2 != null) {
                                    try {
                                        // optBoolean yields false when openIntOpt is absent from
                                        // init.
                                        final boolean isIntStatisticsOptimization = object2.optBoolean("openIntOpt");
                                        AdLogger.logDebugGated(true, "init openIntOpt:" + isIntStatisticsOptimization);
                                        // Success is posted before the config is applied and
                                        // saved, so the callback may run while the steps below are
                                        // still working. A failure in those steps is swallowed by
                                        // the inner catch and never becomes a fail callback.
                                        AdConfig.getInstance().mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                initCallBackLS.success(isIntStatisticsOptimization);
                                            }
                                        });
                                        String haseCode = (String) DnSpUtils.get(context, AdConfig.getInstance().initGetValueHashKey, "");
                                        // The fingerprint is String.hashCode of the entire
                                        // response text, so a change in any character, even
                                        // outside init, counts as new config.
                                        String obtainCode = resultContent.hashCode() + "";
                                        AdLogger.logDebugGated(true, "haseCode:" + haseCode + "_obtainCode:" + obtainCode);

                                        // 如果当前的HaseCode和云控拿到的新的Code不一致的时候更新值
                                        // 保存云控的信息数据，保存code ，用来做云控数据更新判断
                                        if (!haseCode.equals(obtainCode)) {
                                            AdConfig.applyJsonConfig(context, object2);
                                            DnSpUtils.put(context, AdConfig.getInstance().initGetValueHashKey, obtainCode);
                                            DnSpUtils.put(context, AdConfig.getInstance().initGetValueKey, resultContent);
                                            // Stored as whole seconds cast to int, e.g. 12345 ms
                                            // becomes 12.
                                            DnSpUtils.put(context, AdConfig.getInstance().useCacheTimeKey, (int) (System.currentTimeMillis() / 1000));
                                        }
                                        //当前处于启动第一次进入app时 AdConfig.getInstance().isFirstRunning 为true
                                        if (AdConfig.getInstance().isFirstRunning) {
                                            DnSpUtils.put(context, AdConfig.getInstance().useCacheKey, -1);
                                            AdConfig.getInstance().isFirstRunning = false;
                                            DnSpUtils.put(context, "isFirstRunning", false);
                                            AdLogger.logDebugGated(true, "isFirstRunning:" + AdConfig.getInstance().isFirstRunning);
                                        } else {
                                            // usecache is read from data, not from init. optInt
                                            // yields 0 when it is missing, and that 0 is stored.
                                            int usecacheValue = object1.optInt("usecache");
                                            AdLogger.logDebugGated(true, "update usercacheValue:" + usecacheValue);
                                            DnSpUtils.put(context, AdConfig.getInstance().useCacheKey, usecacheValue);
                                        }
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    AdConfig.getInstance().mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            initCallBackLS.fail("object2 is null");
                                        }
                                    });
                                }
                            } else {
                                AdConfig.getInstance().mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        initCallBackLS.fail("object1 is null");
                                    }
                                });
                            }
                        } else {
                            AdConfig.getInstance().mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    initCallBackLS.fail("msg is not ok");
                                }
                            });
                        }
                    } else {
                        AdConfig.getInstance().mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                initCallBackLS.fail("code is not 200");
                            }
                        });
                        AdLogger.logErrorGated("init params method fail but not affect sdk function ");
                    }

                } catch (Throwable throwable) {
                    // Any throwable from connecting, reading or parsing outside the inner try ends
                    // here with the generic "init excption" message.
                    AdConfig.getInstance().mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            initCallBackLS.fail("init excption");
                        }
                    });
                } finally {
                    // Runs on every path. An IOException from close is printed and swallowed, so
                    // it cannot escape the worker.
                    if (huc != null) {
                        huc.disconnect();
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
    }


    /**
     * Writes data as UTF-8, then flushes and closes the writer, which also closes the stream
     * passed in, so nothing more can be written to it. A null data is sent as the text "null".
     * Errors are only printed, so callers go on to read the response code even when the write
     * failed.
     */
    public static void writeBody(OutputStream out, String data) {
        OutputStreamWriter writer = null;
        try {
            writer = new OutputStreamWriter(out, "UTF-8");
            writer.write("" + data);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.flush();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 关闭广告后发送信息
     */
    public static void postCloseReport(final String body) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                HttpURLConnection huc = null;
                OutputStream out = null;

                try {
                    // The length passed is the UTF-8 byte count, not the character count: a body
                    // of "中" gives "3". A null body throws here and is caught below, so nothing is
                    // sent.
                    huc = HttpConnector.getInstance().openPostConnection(AdConfig.getInstance().closeStrategyUrl, body.getBytes("UTF-8").length + "");
                    out = huc.getOutputStream();
                    writeBody(huc.getOutputStream(), body);
                    int code = huc.getResponseCode();
                    // 200 and 201 both count as success. The reply is only logged; no caller is
                    // notified of any outcome.
                    if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_CREATED) {
                        inputStream = huc.getInputStream();
                        AdLogger.reportDebug(true, "示例SDK广告策略接口返回的信息 result：" + readStream(inputStream));
                    } else {
                        String error = "";
                        try {
                            // For statuses of 400 and above, HttpURLConnection.getInputStream
                            // throws, so the body is read from getErrorStream. The inner catch
                            // keeps a failed read from hiding the status code in the log.
                            if (code >= 400) {
                                inputStream = huc.getErrorStream();
                            } else {
                                inputStream = huc.getInputStream();
                            }
                            error = readStream(inputStream);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        AdLogger.logDebug("NGA 自渲染信息流广告关闭上报失败 Code：" + code + " result:" + error);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    if (huc != null) {
                        huc.disconnect();
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    /**
     * 上报激励视频奖励
     *
     * @param data       上报数据
     * @param positionId 广告位id
     */
    public static void reportRewardVideo(final String data, final String positionId) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection huc = null;
                InputStream inputStream = null;
                OutputStream out = null;
                try {
                    // The same timestamp string goes into both the signature and the connection,
                    // so the two always match.
                    String event = System.currentTimeMillis()+"";
                    // The request JSON is built from data and positionId, then encrypted by
                    // AesCrypto. buildSign is computed over this encrypted text, so any change to
                    // body has to happen before the signature is made.
                    String body = AesCrypto.encrypt(AppInfoCollector.buildRequestJson(data, positionId));
                    AdLogger.logDebugGated(true,"RewardVideo timestamp:" + event);
                    AdLogger.logDebugGated(true,"RewardVideo positionId:" + positionId);
                    AdLogger.logDebugGated(true,"RewardVideo body:" + body);
                    String sign = AppInfoCollector.buildSign(event,body);
                    AdLogger.logDebugGated(true, "RewardVideo signature:" + sign);
                    // No URL is passed, so the endpoint is chosen inside HttpConnector. The length
                    // is the UTF-8 byte count of the encrypted body.
                    huc = HttpConnector.getInstance().openSignedPostConnection(body.getBytes("UTF-8").length + "",
                            sign,event);

                    out = huc.getOutputStream();
                    writeBody(out,body);

                    int resCode = huc.getResponseCode();

                    // A 200 or 201 status alone is not success: the reply must also carry code 0
                    // and data 1. optInt gives 0 for a missing key, so a reply without data counts
                    // as a failure. A non-JSON reply throws and is logged by the catch below.
                    if (resCode == HttpURLConnection.HTTP_OK || resCode == HttpURLConnection.HTTP_CREATED) {
                        inputStream = huc.getInputStream();
                        String resultMsg = AdHttpUtils.readStream(inputStream);
                        JSONObject jsonObject = new JSONObject(resultMsg);
                        int code = jsonObject.optInt("code");
                        int reportCode = jsonObject.optInt("data");
                        if (code == 0 && reportCode == 1) {
                            AdLogger.logDebugGated(true, "激励视频奖励上报成功：" + resultMsg);
                        } else {
                            AdLogger.logDebugGated(true, "激励视频奖励上报失败Code200：" + resultMsg);
                        }
                    } else {
                        AdLogger.logErrorGated("激励视频奖励上报失败Code！200：" );
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    AdLogger.logErrorGated("请求服务器返回的错误信息为：" + e.getMessage());
                } finally {
                    if (huc != null) {
                        huc.disconnect();
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (out != null){
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    /**
     * 上报数据到自家服务器
     *
     * @param urlStr     请求连接
     * @param body       请求数据
     * @param reqid      请求广告的Id
     * @param eventType  上报的事件类型
     * @param positionId 广告位id
     * @param action     请求来源
     */

    public static void reportDnServerEvent(final String urlStr, final String body, final String reqid, final int eventType,
                                           final String positionId, final String action) {

        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                HttpURLConnection huc = null;
                OutputStream out = null;
                // Starts empty and is filled only once a reply is read, so the exception log shows
                // an empty result when the failure came before the response.
                String result = "";
                try {
                    // reqid, eventType and positionId only label the log lines. The length is the
                    // body's UTF-8 byte count.
                    huc = HttpConnector.getInstance().openPostConnection(urlStr, body.getBytes("UTF-8").length + "");
                    out = huc.getOutputStream();
                    writeBody(huc.getOutputStream(), body);
                    int code = huc.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_CREATED) {
                        inputStream = huc.getInputStream();
                        result = readStream(inputStream);
                        // Starts at 0, so a reply that fails to parse, or lacks "result", is
                        // logged as a failure. Only result == 1 is logged as success.
                        int resultCode = 0;
                        try {
                            JSONObject resultObj = new JSONObject(result);
                            resultCode = resultObj.optInt("result");
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        AdLogger.reportDebug(true, resultCode == 1 ? "DnServer上报成功" + " EventType:" + eventType + "_positionId: " + positionId + "_reqid:" + reqid + "_Result：" + result : "DnServer上报失败" + " EventType:" + eventType + "_positionId: " + positionId + "_reqid:" + reqid + "_Result：" + result);
                    } else {
                        // Statuses of 400 and above are read from getErrorStream. Other
                        // non-success codes, such as 3xx, are read from getInputStream.
                        try {
                            if (code >= 400) {
                                inputStream = huc.getErrorStream();
                            } else {
                                inputStream = huc.getInputStream();
                            }
                            result = readStream(inputStream);
                            AdLogger.reportDebug(true, "DnServer上报失败" + " EventType:" + eventType + "_positionId: " + positionId + "_reqid:" + reqid + "_Result：" + result);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    AdLogger.reportDebug(true, "DnServer上报失败放生异常" + " EventType:" + eventType + "_positionId: " + positionId + "_reqid:" + reqid + "_Result：" + result);
                } finally {
                    if (huc != null) {
                        huc.disconnect();
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 请求服务器
     *
     * @param urlStr        请求连接
     * @param body          数据本体
     * @param requestAction 请求来源 或者备注 类似于Tag 标记
     * @param callBack      回调
     * @param platFromNum   当前平台
     * @param reqId         请求id
     */

    public static void requestServer(final String urlStr, final String body, final String requestAction,
                                     final DnHttpServerCallBack callBack, final int platFromNum, final String reqId) {
        // Queues an HttpReportTask with reqId as its tag and returns at once. The outcome reaches
        // callBack later on AdConfig's mainHandler.
        ThreadPool.getInstance().execute(new HttpReportTask(reqId, requestAction, platFromNum, urlStr, body, callBack));
    }
}
