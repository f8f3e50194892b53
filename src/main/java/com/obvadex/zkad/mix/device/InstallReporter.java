/*
 * Builds a JSON report of the device, the host app and one named action, and posts JSON strings to
 * a URL on a background thread. buildReportJson prefers values cached on ZkGlobal and queries
 * DeviceInfo when a cached field is empty. upload takes an already serialized string, so the
 * caller turns the report into text first. Upload results are only logged and never returned.
 */
package com.obvadex.zkad.mix.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.mix.text.StringUtils;
import com.obvadex.zkad.nomixutils.ZkLogUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class InstallReporter {

    /**
     * Fills fields in order inside one try block, so an exception stops filling and returns the
     * object as built up to that point. The "action" field is an array holding one object with the
     * action name, its own timestamp, an orderId from IdGenerator and a zero error code.
     */
    public static JSONObject buildReportJson(Context context,String actName){
        JSONObject params = null;
        try {
            params = new JSONObject();
            // appkey and packagename hold the same value: the package name set on ZkGlobal if
            // non-empty, else the context's.
            params.put("appkey", TextUtils.isEmpty(ZkGlobal.getInstance().appPackageName) ? DeviceInfo.getPackageName(context) : ZkGlobal.getInstance().appPackageName);
            params.put("apiv", "1.1.0");
            params.put("sdkv", ZkGlobal.zkVersion);
            params.put("channel", "android");//channel
            params.put("os", "2");//2 = android
            params.put("osv", DeviceInfo.getOsVersion(context));//os version
            params.put("appv", TextUtils.isEmpty(ZkGlobal.getInstance().appVersionCode) ? DeviceInfo.getVersionCode(context) : ZkGlobal.getInstance().appVersionCode);
            params.put("suuid", DeviceInfo.getSuuid(context));
            // mac and maca carry the same value; colons are stripped from the DeviceInfo address,
            // so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
            params.put("mac", TextUtils.isEmpty(ZkGlobal.getInstance().macId) ? "" + DeviceInfo.getMacAddress(context).replace(":", ""):ZkGlobal.getInstance().macId);
            params.put("ip", DeviceInfo.getIpAddress(context));//user ip address
            // devid and imei are filled from the same source and always match.
            params.put("devid", TextUtils.isEmpty(ZkGlobal.getInstance().phoneImei) ? DeviceInfo.getImei(context) : ZkGlobal.getInstance().phoneImei);
            params.put("imei", TextUtils.isEmpty(ZkGlobal.getInstance().phoneImei) ? DeviceInfo.getImei(context) : ZkGlobal.getInstance().phoneImei);
            params.put("lang",  DeviceInfo.getLanguage());//language
            params.put("nettype", ZkGlobal.getInstance().connectiontype);
            params.put("operator", ZkGlobal.getInstance().carrier);
            params.put("screensize", DeviceInfo.getScreenSize(context));//screen size
            params.put("maca", TextUtils.isEmpty(ZkGlobal.getInstance().macId) ? "" + DeviceInfo.getMacAddress(context).replace(":", ""):ZkGlobal.getInstance().macId);
            params.put("manufacturer", Build.MANUFACTURER);//phone manufacturer
            params.put("product", Build.PRODUCT);
            params.put("brand", ZkGlobal.getInstance().phoneBrand);
            params.put("model", ZkGlobal.getInstance().phoneModel);
            params.put("id", Build.ID);
            params.put("simstatus", DeviceInfo.getSimStatus(context));
            params.put("hardware", Build.HARDWARE);
            params.put("chicun", "" + DeviceInfo.getScreenInches(context));
            params.put("battery", "" + DeviceInfo.getBatteryLevel(context));
            params.put("availmemory", "" + DeviceInfo.getAvailMemory(context));
            params.put("totalmemory", "" + DeviceInfo.getTotalMemory(context));
            //application information
            params.put("appname", ZkGlobal.getInstance().appname);
            ZkLogUtils.d(true, "appName:"+ZkGlobal.getInstance().appname);
            params.put("apps", ZkGlobal.getInstance().appsBase64);
            params.put("packagename", TextUtils.isEmpty(ZkGlobal.getInstance().appPackageName) ? DeviceInfo.getPackageName(context) : ZkGlobal.getInstance().appPackageName);
            // The top-level time and the action time are read separately and can differ by a few
            // milliseconds.
            params.put("time", "" + System.currentTimeMillis());
            params.put("oaid", "" + ZkGlobal.getInstance().oaId);
            // action
            JSONObject action = new JSONObject();
            action.put("actname", actName);
            action.put("time", "" + System.currentTimeMillis());
            action.put("orderId", "" + IdGenerator.generateId());
            action.put("errorcode", "0");
            action.put("errormsg", "nomsg");
            JSONArray actions = new JSONArray();
            actions.put(action);
            params.put("action", actions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Queues the request on ThreadPoolManager and returns at once; the caller gets no status or
     * response.
     */
    public static void upload(final String url, final String json){
        ThreadPoolManager.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                String result = "";
                HttpURLConnection httpConn = null;
                try {
                    URL connPost = new URL(url);
                    httpConn = (HttpURLConnection) connPost.openConnection();
                    /*
                     * 因为这个需要向web服务器传递参数 所以要POST方式需要网络进行输出 所以
                     * 对于post请求参数 要放在http正文内 因此需要设为true
                     */
                    httpConn.setDoOutput(true);
                    httpConn.setDoInput(true);
                    httpConn.setUseCaches(false);
                    httpConn.setConnectTimeout(10000);// 设置连接主机的超时时间
                    httpConn.setReadTimeout(10000);// 设置从主机读取数据的超时时间
                    // 设置POST方式请求数据
                    httpConn.setRequestMethod("POST");
                    httpConn.setRequestProperty("Charset", "UTF-8");
                    // The second setRequestProperty for the same key replaces the first, so the
                    // header sent is application/json.
                    httpConn.setRequestProperty("Content-Type", "application/x-java-serialized-object");
                    httpConn.setRequestProperty("Content-Type", "application/json");
                    // Content-Length counts UTF-8 bytes, not characters, to match the UTF-8
                    // writer: "é" is one character but two bytes.
                    httpConn.setRequestProperty("Content-Length", "" + json.getBytes("UTF-8").length);
                    httpConn.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
                    httpConn.connect();
                    OutputStreamWriter osw = new OutputStreamWriter(httpConn.getOutputStream(), "UTF-8");
                    osw.write(json + "");
                    osw.flush();
                    osw.close();
                    // Get the response from the server
                    int statusCode = httpConn.getResponseCode();
                    // The reader uses the platform default charset, and lines are joined with no
                    // separator.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
                    String inputStr;
                    while ((inputStr = reader.readLine()) != null)
                        result += inputStr;
                    reader.close();
                    if (statusCode == 200)
                        ZkLogUtils.d(true, "ZK UploadInstall success:" + result);
                    else
                        ZkLogUtils.d(true, "ZK UploadInstall fail:" + result);
                    httpConn.disconnect();
                } catch (Exception e) {
                    ZkLogUtils.d(true, StringUtils.builder("Zk UploadInstall error:").append(e.getMessage()).toString());
                } finally {
                    // Releases the connection on the exception path too, where the disconnect in
                    // the try block is skipped.
                    if (httpConn != null)
                        httpConn.disconnect();
                }
            }
        });
    }
}
