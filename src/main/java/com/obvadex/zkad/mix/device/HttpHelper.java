/*
 * Builds the JSON body of an ad request and performs the HTTP traffic around it. The body combines
 * the request, the caller's size and render arguments, and the device and app fields cached in
 * ZkGlobal, with DeviceInfo used when a cached value is empty. postJson, downloadImage and
 * uploadTracker each run on ThreadPoolManager and open their connection through connectGet or
 * connectPost, which are thin wrappers over openGet and openPost. postJson and downloadImage
 * report to their listener by posting to ZkGlobal's zkgLobalHandler, while reportTrackers fires
 * one uploadTracker GET per tracker URL and only logs the outcome. postJson sends its body through
 * writeBody and reads the reply through readStream.
 */
package com.obvadex.zkad.mix.device;

import android.content.Context;
import android.text.TextUtils;

import com.obvadex.zkad.bean.ZKAdRequest;
import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.listener.ZkDownLoadIVListener;
import com.obvadex.zkad.listener.ZkPostListener;
import com.obvadex.zkad.nomixutils.ZkLogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

public class HttpHelper {
    //构建广告请求的json
    public static String buildAdRequestJson(Context context, ZKAdRequest adRequest, int w, int h, int placeAttribute, int RenderType) {
        // Assembles three objects under the top-level JSON, "imp" for the slot, "device" and
        // "app", plus "annotation" when the request has one. Any exception returns "" rather than
        // partial JSON, and that includes a non-numeric carrier string at Integer.parseInt.
        try {
            JSONObject jsonAll = new JSONObject();

            JSONObject jsonImp = new JSONObject();
            jsonImp.put("position", adRequest.getPositionId());
            // Both branches store the value unchanged, so a zero width or height is sent as 0 just
            // like any other value.
            if (w != 0) {
                jsonImp.put("w", w);
            } else {
                jsonImp.put("w", 0);
            }
            if (h != 0) {
                jsonImp.put("h", h);
            } else {
                jsonImp.put("h", 0);
            }
            jsonImp.put("ads_count", adRequest.getCount());
            jsonImp.put("place_attribute", placeAttribute);
            jsonImp.put("render_type", RenderType);

            // isFirst is shared state on the ZkGlobal singleton. The first request built while it
            // is true sends open_type 0 and clears it, and every later request sends 1.
            if (ZkGlobal.getInstance().isFirst) {
                ZkGlobal.getInstance().isFirst = false;
                jsonImp.put("open_type", 0);
            } else {
                jsonImp.put("open_type", 1);
            }
            jsonAll.put("imp", jsonImp);

            JSONObject jsonDevice = new JSONObject();
            // Concatenating with "" turns a null from DeviceInfo into the text "null", so the key
            // is kept. JSONObject.put with a null value would remove the key instead.
            jsonDevice.put("ip", "" + DeviceInfo.getIpAddress(context));
            jsonDevice.put("os", 2);
            jsonDevice.put("make", ZkGlobal.getInstance().phoneBrand);
            jsonDevice.put("model", ZkGlobal.getInstance().phoneModel);
            // A cached ZkGlobal value wins, and DeviceInfo is queried only when that string is
            // null or empty according to TextUtils.isEmpty. The same rule applies to imsi, appv,
            // name, bundle and sem_ver below.
            jsonDevice.put("imei", TextUtils.isEmpty(ZkGlobal.getInstance().phoneImei) ? DeviceInfo.getImei(context) : ZkGlobal.getInstance().phoneImei);
            jsonDevice.put("androidid", ZkGlobal.getInstance().androidId + "");
            jsonDevice.put("imsi", TextUtils.isEmpty(ZkGlobal.getInstance().phoneImsi) ? DeviceInfo.getImsi(context) : ZkGlobal.getInstance().phoneImsi);
            jsonDevice.put("ua", DeviceInfo.getUserAgent(context) + "");
            jsonDevice.put("suuid", DeviceInfo.getSuuid(context) + "");
            // Colons are stripped only from the DeviceInfo fallback; for example, "aa:bb:cc"
            // becomes "aabbcc". A cached macId is sent exactly as stored.
            jsonDevice.put("mac", TextUtils.isEmpty(ZkGlobal.getInstance().macId) ? "" + DeviceInfo.getMacAddress(context).replace(":", "") : ZkGlobal.getInstance().macId);
            jsonDevice.put("carrier", Integer.parseInt(ZkGlobal.getInstance().carrier));
            jsonDevice.put("connectiontype", ZkGlobal.getInstance().connectiontype);
            jsonDevice.put("osv", DeviceInfo.getOsVersion() + "");

            // The oaid key is always present and holds "" when no value is cached, so the server
            // never sees the key missing.
            if (TextUtils.isEmpty(ZkGlobal.getInstance().oaId)) {
                jsonDevice.put("oaid", "");
            } else {
                jsonDevice.put("oaid", ZkGlobal.getInstance().oaId);
            }

            jsonDevice.put("w", DeviceInfo.getScreenWidth(context));
            jsonDevice.put("h", DeviceInfo.getScreenHeight(context));

            jsonDevice.put("appv", TextUtils.isEmpty(ZkGlobal.getInstance().appVersionCode) ? DeviceInfo.getAppVersionCode(context) : ZkGlobal.getInstance().appVersionCode);

            jsonDevice.put("dn_ad_sdkver", ZkGlobal.getInstance().zkVersion);
            jsonAll.put("device", jsonDevice);

            JSONObject jsonApp = new JSONObject();
            jsonApp.put("name", TextUtils.isEmpty(ZkGlobal.getInstance().appname) ? DeviceInfo.getAppName(context) : ZkGlobal.getInstance().appname);
            jsonApp.put("bundle", TextUtils.isEmpty(ZkGlobal.getInstance().appPackageName) ? DeviceInfo.getPackageName(context) : ZkGlobal.getInstance().appPackageName);
            jsonApp.put("sem_ver", TextUtils.isEmpty(ZkGlobal.getInstance().appVersionName) ? DeviceInfo.getAppVersionName(context) : ZkGlobal.getInstance().appVersionName);
            jsonAll.put("app", jsonApp);

            if (adRequest.getAnnotation() != null) {
                jsonAll.put("annotation", adRequest.getAnnotation());
            }

            return jsonAll.toString();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return "";
        }
    }

    //读取Json字符串
    public static String readStream(InputStream inputStream) {
        // Lines are joined with nothing between them, because readLine drops the line terminators.
        // Any failure returns "" because result is only assigned after the loop finishes. The
        // stream belongs to the caller, and postJson and uploadTracker close it in their finally
        // blocks.
        String result = "";
        try {
            BufferedReader buffer = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            StringBuilder sb = new StringBuilder();
            String tmp;
            while ((tmp = buffer.readLine()) != null) {
                sb.append(tmp);
            }
            result = sb.toString().trim();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    public static HttpURLConnection connectGet(String url) {
        return openGet(url);
    }

    /**
     * jsonBody is used here only to compute Content-Length. The body itself is sent later, when
     * the caller passes the connection's output stream to writeBody.
     */
    public static HttpURLConnection connectPost(String url, String jsonBody) {
        return openPost(url, jsonBody);
    }

    public static void writeBody(OutputStream outputStream, String jsonBody) {
        // Writes UTF-8 to match the byte count openPost put in Content-Length. A null body is
        // written as the text "null". Flushing before closing pushes buffered characters into the
        // connection stream, and closing the writer also closes that underlying stream.
        OutputStreamWriter outputStreamWriter = null;
        try {
            outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
            outputStreamWriter.write(jsonBody + "");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    outputStreamWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public static void downloadImage(final String url, final ZkDownLoadIVListener listener) {
        // Saves the image under ZkGlobal's path on a pool thread and reports back through the
        // listener on zkgLobalHandler. Only HTTP 200 counts as success. Any other status, or any
        // exception, produces onFail with code 10015.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                File partial = null;
                try {
                    conn = connectGet(url);
                    final int responseCode = conn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        is = conn.getInputStream();
                        // Creates the cache directory on first use, so later downloads write
                        // straight into it.
                        File filePath = new File(ZkGlobal.getInstance().path);
                        if (!filePath.exists()) {
                            filePath.mkdirs();
                        }
                        // The file name is CacheKeys.buildCacheKey(url) with a fixed ".png" suffix,
                        // whatever the image type is. The same url always maps to the same file,
                        // which is overwritten.
                        File file = new File(ZkGlobal.getInstance().path, CacheKeys.buildCacheKey(url) + ".png");
                        // Until the copy completes the file counts as partial, and the catch
                        // deletes it so a truncated image is not left in the cache.
                        partial = file;
                        fos = new FileOutputStream(file);
                        int len = -1;
                        byte[] buffer = new byte[1024];
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        // From here on the file is treated as complete, so a later exception in
                        // this try block no longer deletes it.
                        partial = null;
                        ZkGlobal.getInstance().zkgLobalHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess();
                            }
                        });
                    } else {
                        ZkGlobal.getInstance().zkgLobalHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFail(10015, "开屏广告的图片Url获取出现错误");
                            }
                        });
                    }
                } catch (final Throwable e) {
                    e.printStackTrace();
                    if (partial != null) {
                        partial.delete();
                    }
                    ZkGlobal.getInstance().zkgLobalHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail(10015, "开屏广告的图片Url获取出现错误");
                        }
                    });
                } finally {
                    // Runs on every path, so the connection and both streams are released whether
                    // the download succeeded, failed on status, or threw.
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });


    }

    public static void postJson(final String url, final String jsonBody, final ZkPostListener listener) {
        // On a pool thread, posts jsonBody and routes the reply to the listener on
        // zkgLobalHandler. onSuccess receives the raw reply only when the status is 200 or 201 and
        // the body's "result" is 1. Otherwise onError receives one of three things: the server's
        // "message" with the status, a generic text when the body is not JSON, or a status text
        // for any other code.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                OutputStream outputStream = null;
                InputStream inputStream = null;
                HttpURLConnection conn = null;
                // Starts at 200, so an exception thrown before a response arrives is reported to
                // onError with code 200.
                int responseCode = 200;
                try {
                    conn = connectPost(url, jsonBody);
                    // openPost has already called connect() with doOutput enabled, so the request
                    // body can be written now, before the response code is read.
                    outputStream = conn.getOutputStream();
                    writeBody(outputStream, jsonBody);

                    responseCode = conn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                        ZkLogUtils.d(true, "直客后台服务器返回的ResponseCode为：" + responseCode);
                        inputStream = conn.getInputStream();
                        final String jsonStr = readStream(inputStream);

                        try {
                            JSONObject json = new JSONObject(jsonStr);
                            // optInt returns 0 when "result" is missing or not numeric, so such a
                            // reply goes to onError with the server's message.
                            final int result = json.optInt("result");
                            final String errorMsg = json.optString("message");
                            // The tracker fields are blanked only in the logged copy; the listener
                            // still receives jsonStr unchanged.
                            ZkLogUtils.d(true, "直客后台服务器返回的内容为：" + JsonFormatter.format(JsonFormatter.clearTrackers(jsonStr)));

                            if (result == 1) {
                                ZkGlobal.getInstance().zkgLobalHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onSuccess(jsonStr);
                                    }
                                });

                            } else {
                                // The anonymous Runnable can capture only effectively final
                                // locals, and responseCode is reassigned above, so it is copied
                                // first.
                                final int finalCode = responseCode;
                                ZkGlobal.getInstance().zkgLobalHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(errorMsg, finalCode);
                                    }
                                });
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            final int finalCode = responseCode;
                            ZkGlobal.getInstance().zkgLobalHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError("暂时无法获取服务器返回的数据，请稍后再试!", finalCode);
                                }
                            });
                        }

                    } else {
                        final int finalCode = responseCode;
                        ZkGlobal.getInstance().zkgLobalHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError("Http响应结果码不等于200或者201", finalCode);
                            }
                        });
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    ZkLogUtils.d("直客请求服务器发生错误信息:" + ZkLogUtils.convertErrorMsg(throwable));
                    // responseCode holds whatever it last had when the exception hit. That is the
                    // real status if the failure happened after getResponseCode, and otherwise the
                    // initial 200.
                    final int finalCode = responseCode;
                    ZkGlobal.getInstance().zkgLobalHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("暂时无法获取服务器返回的数据，请稍后再试!", finalCode);
                        }
                    });

                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public static void reportTrackers(String type, String uploadType, ArrayList<String> impTrackers) {
        // A null or empty list does nothing, and empty or null URLs are skipped. Each remaining
        // URL is handed to uploadTracker separately, so the uploads run concurrently on the pool
        // in no guaranteed order. The type argument only appears in the logs.
        try {
            if (impTrackers != null && impTrackers.size() > 0) {
                for (int i = 0; i < impTrackers.size(); i++) {
                    String tracker = impTrackers.get(i);
                    if (!TextUtils.isEmpty(tracker)) {
                        ZkLogUtils.d(true, "type：" + type);
                        ZkLogUtils.d(true, "impTrackers：" + tracker);
                        uploadTracker(uploadType, tracker);
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static HttpURLConnection openGet(String url) {
        // Sets 10-second connect and read timeouts and connects before returning. On any failure
        // the method returns whatever conn held at that point. For example, a malformed URL
        // returns null, and an exception after openConnection returns an unconnected connection.
        HttpURLConnection conn = null;
        try {
            //1,URL创建
            URL netUrl = new URL(url);
            //2，HttpURLConnection打开
            conn = (HttpURLConnection) netUrl.openConnection();
            //3，连接配置
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("GET");
            //4，连接
            conn.connect();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return conn;
    }

    public static HttpURLConnection openPost(String url, String jsonBody) {
        // doOutput allows a request body, and useCaches is turned off so each POST reaches the
        // server. Any failure is handled the same way as in openGet: the method returns null or a
        // partly configured connection.
        HttpURLConnection conn = null;
        try {
            //1,URL创建
            URL netUrl = new URL(url);
            //2，HttpURLConnection打开
            conn = (HttpURLConnection) netUrl.openConnection();
            //3，连接配置
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/json");
            // Counts UTF-8 bytes, not chars; for example, a body containing one "é" counts 2 bytes
            // for it. The header is left out when the body is null or empty.
            if (!TextUtils.isEmpty(jsonBody)) {
                conn.setRequestProperty("Content-Length", "" + jsonBody.getBytes("UTF-8").length);
            }
            conn.setRequestProperty("Connection", "Keep-Alive");
            //4，连接
            conn.connect();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return conn;
    }

    public static void uploadTracker(final String type, final String url) {
        // Sends a GET to a tracker URL on a pool thread and only logs the outcome, with no
        // listener. A status other than 200 or 201 logs the failure text without a message. A body
        // that is not JSON throws into the catch, which prints the stack trace and logs nothing.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override

            public void run() {
                InputStream inputStream = null;
                HttpURLConnection conn = null;
                try {
                    conn = connectGet(url);
                    final int responseCode = conn.getResponseCode();
                    String uploadMsg = "UploadType:" + type + "   直客上报失败:";
                    if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                        inputStream = conn.getInputStream();
                        String jsonStr = readStream(inputStream);
                        JSONObject json = new JSONObject(jsonStr);
                        int result = json.optInt("result");
                        String message = json.optString("message");
                        // Here 0 means success, unlike postJson where 1 does. A reply without
                        // "result" also yields 0 through optInt and is logged as success.
                        if (result == 0) {
                            uploadMsg = "UploadType:" + type + "   直客上报成功";
                        } else {
                            uploadMsg = "UploadType:" + type + "   直客上报失败:" + message;
                        }
                    }
                    ZkLogUtils.d(true, uploadMsg);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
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
}
