/*
 * Runs HTTP traffic on ThreadPool workers: a GET that fetches init configuration and caches it,
 * and POSTs that report ad closes, report rewarded-video events, and send a caller's body to a
 * given URL. Each request opens its connection through HttpConnector, writes any body with
 * writeBody, reads the reply with readStream and parses it as JSON. Results that reach a caller go
 * back as callbacks posted through AdConfig's mainHandler and are never invoked on the worker
 * itself. The init request also reads and writes persisted values through DnSpUtils under keys
 * held by AdConfig, and clears AdConfig's isFirstRunning flag.
 */
package com.obvadex.network;

import android.content.Context;

import com.obvadex.admediation.interfaces.DnInitCallBack;
import com.obvadex.admediation.interfaces.DnServerNewCallBack;
import com.obvadex.admediation.sdkutils.AdDataUtils;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.AesCrypto;
import com.obvadex.admediation.sdkutils.AppInfoCollector;
import com.obvadex.admediation.sdkutils.HttpConnector;
import com.obvadex.admediation.sdkutils.LogSanitizer;
import com.obvadex.admediation.sdkutils.StorageHelper;
import com.obvadex.admediation.sdkutils.ThreadPool;
import com.obvadex.ad.config.AdConfig;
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
 * describe : HttpURLConnection网络请求封装
 */
public class HttpHelper {

    //=================================================================================================================================
    //                                                             Init                                                                //
    //=================================================================================================================================

    /**
     * read response stream,convert to String
     */
    public static String readStream(InputStream inputStream) {
        // Stays empty unless the whole stream is read; a failure at any point, including a null
        // stream rejected by InputStreamReader, returns "" rather than a partial body.
        String resultData = "";
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine strips line terminators and nothing is re-added, so a reply sent as the two
            // lines {"a": and 1} comes back as {"a":1}; JSON survives this, but text that relies
            // on newlines does not.
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            // Trimming removes leading and trailing whitespace, which would otherwise reach the
            // JSON parsers of the callers.
            resultData = builder.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultData;
    }

    /**
     * 向服务器请求广告位等相关配置参数
     */
    public static void requestInitParams(Context context, String url, DnInitCallBack callback) {
        // The whole request runs on a pool thread so the caller returns at once; the callback
        // fires later, either success once or one of the fail messages, unless the config block
        // itself throws.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                InputStream inputStream = null;
                try {
                    //打开连接
                    urlConnection = HttpConnector.getInstance().openConnection(url);
                    //请求结果状态码
                    int resultCode = urlConnection.getResponseCode();
                    if (resultCode == HttpURLConnection.HTTP_OK) {
                        inputStream = urlConnection.getInputStream();
                        //获取数据返回数据
                        String result = readStream(inputStream);
                        AdLogger.logDebugGated(true, "init resultContent:" + LogSanitizer.sanitize(result));
                        // A body that is not JSON, or a missing "msg" (getString throws where
                        // optString would not), also falls to the outer catch.
                        JSONObject resultObject = new JSONObject(result);
                        String msg = resultObject.getString("msg");
                        //判断msg是否为OK
                        if (msg.equals("OK")) {
                            // optJSONObject returns null for a missing or non-object "data", which
                            // picks the "object1 is null" branch instead of throwing.
                            JSONObject dataObject = resultObject.optJSONObject("data");
                            if (dataObject != null) {
                                JSONObject object = dataObject.optJSONObject("init");
                                if (object != null) {
                                    try {
                                        // A missing "openIntOpt" reads as false, so the caller
                                        // still gets success(false) rather than a failure.
                                        final boolean isAppOpen = object.optBoolean("openIntOpt");
                                        AdLogger.logDebugGated(true, "init openIntOpt:" + isAppOpen);
                                        // Success is posted before the cache work below, so if
                                        // that work throws, the inner catch only prints the trace
                                        // and the caller has already been told of success.
                                        AdConfig.getInstance().mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.success(isAppOpen);
                                            }
                                        });
                                        //比较缓存的hash值与本次返回内容的hash值
                                        String hashCode = (String) DnSpUtils.get(context, AdConfig.getInstance().initGetValueHashKey, "");
                                        // The cached value is the String.hashCode of the full
                                        // reply, stored as text; on an empty cache the default ""
                                        // never equals a number string, so the first valid reply
                                        // is always applied.
                                        String obtainCode = "" + result.hashCode();
                                        AdLogger.logDebugGated(true, "haseCode:" + hashCode + "_obtainCode:" + obtainCode);
                                        //返回配置改变 逻辑处理
                                        if (!hashCode.equals(obtainCode)) {
                                            // The whole reply is kept, although only the "init"
                                            // object is applied here.
                                            AdConfig.applyJsonConfig(context, object);
                                            DnSpUtils.put(context, AdConfig.getInstance().initGetValueHashKey, "" + result.hashCode());
                                            DnSpUtils.put(context, AdConfig.getInstance().initGetValueKey, result);
                                            // Milliseconds become seconds before the narrowing
                                            // cast, so the value fits an int; it records when the
                                            // cached config was last replaced.
                                            DnSpUtils.put(context, AdConfig.getInstance().useCacheTimeKey, (int) (System.currentTimeMillis() / 1000));
                                        }
                                        //首次运行时缓存标记置为-1 否则按服务器下发的usecache更新
                                        if (AdConfig.getInstance().isFirstRunning) {
                                            DnSpUtils.put(context, AdConfig.getInstance().useCacheKey, -1);
                                            // Clears both the in-memory flag and its persisted
                                            // copy so later launches take the else branch.
                                            AdConfig.getInstance().isFirstRunning = false;
                                            DnSpUtils.put(context, "isFirstRunning", false);
                                            AdLogger.logDebugGated(true, "isFirstRunning:" + AdConfig.getInstance().isFirstRunning);
                                        } else {
                                            int usercacheValue = dataObject.optInt("usecache");
                                            AdLogger.logDebugGated(true, "update usercacheValue:" + usercacheValue);
                                            DnSpUtils.put(context, AdConfig.getInstance().useCacheKey, usercacheValue);
                                        }
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    AdConfig.getInstance().mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.fail("object2 is null");
                                        }
                                    });
                                }
                            } else {
                                AdConfig.getInstance().mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.fail("object1 is null");
                                    }
                                });
                            }
                        } else {
                            AdConfig.getInstance().mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.fail("msg is not ok");
                                }
                            });
                        }
                    } else {
                        AdConfig.getInstance().mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.fail("code is not 200");
                            }
                        });
                        // Logged as an error although the callback already reports failure; the
                        // message states that other SDK functions keep working.
                        AdLogger.logErrorGated("init params method fail but not affect sdk function ");
                    }
                } catch (Throwable e) {
                    AdConfig.getInstance().mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.fail("init excption");
                        }
                    });
                } finally {
                    // Runs on every path, including after callbacks have been posted, since those
                    // callbacks receive values and no longer need the connection.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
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


    public static void writeBody(OutputStream outputStream, String body) {
        OutputStreamWriter out = null;
        try {
            out = new OutputStreamWriter(outputStream, "UTF-8");
            // Concatenating with "" turns a null body into the text "null" instead of throwing.
            out.write("" + body);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    // Flushing pushes the encoded bytes out before close; closing the writer also
                    // closes the stream it wraps, which finishes the request body before the
                    // caller asks for a response code.
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //=================================================================================================================================
    //                                                                   URL Close Event                                               //
    //=================================================================================================================================

    /**
     * post自渲染信息流广告关闭上报
     */
    public static void reportAdClose(String body) {
        // Fire-and-forget: there is no callback, and every outcome only reaches the log.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String errorContent = "";
                HttpURLConnection connection = null;
                InputStream inputStream = null;
                OutputStream os = null;
                try {
                    // The Content-Length argument counts UTF-8 bytes, not characters; "é" is one
                    // char but two bytes, so body.length() would undercount non-ASCII text. A null
                    // body throws here and is only printed.
                    connection = HttpConnector.getInstance().openPostConnection(AdConfig.getInstance().closeStrategyUrl, "" + body.getBytes("UTF-8").length);
                    os = connection.getOutputStream();
                    writeBody(connection.getOutputStream(), body);
                    int resultCode = connection.getResponseCode();
                    // Both 200 and 201 count as a delivered report; the JSON "code" then decides
                    // success.
                    if (resultCode == HttpURLConnection.HTTP_OK || resultCode == HttpURLConnection.HTTP_CREATED) {
                        //200
                        inputStream = connection.getInputStream();
                        String result = readStream(inputStream);
                        try {
                            JSONObject object = new JSONObject(result);
                            // optInt yields 0 for a missing or non-numeric "code", so a reply
                            // without it is logged as a success.
                            int code = object.optInt("code");
                            String message = object.optString("message");
                            if (code == 0) {
                                AdLogger.logDebug("NGA 自渲染信息流广告关闭上报成功 message：" + message);
                            } else {
                                AdLogger.logDebug("NGA 自渲染信息流广告关闭上报失败 message：" + message);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        //非200
                        try {
                            // For status 400 and above the body sits on the error stream, where
                            // getInputStream would throw; getErrorStream may be null, in which
                            // case readStream returns "".
                            inputStream = resultCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
                            errorContent = readStream(inputStream);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        AdLogger.logDebug("NGA 自渲染信息流广告关闭上报失败 Code：" + resultCode + " result:" + errorContent);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    //=================================================================================================================================
    //                                                                   Reward Video                                                  //
    //=================================================================================================================================

    /**
     * post激励视频上报
     */
    public static void reportRewardVideo(String appId, String positionId) {
        // Fire-and-forget like the close report, but the body is encrypted and the request is
        // signed.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                InputStream inputStream = null;
                OutputStream os = null;
                try {
                    // The same timestamp string goes into both the signature and the connection,
                    // so both sides sign the same value.
                    String timestamp = "" + System.currentTimeMillis();
                    String sourceBody = AppInfoCollector.buildRequestJson(appId, positionId);
                    // The encrypted text, not sourceBody, is what gets signed, measured and sent.
                    String body = AesCrypto.encrypt(sourceBody);
                    AdLogger.logDebugGated(true, "RewardVideo timestamp:" + timestamp);
                    AdLogger.logDebugGated(true, "RewardVideo positionId:" + positionId);
                    AdLogger.logDebugGated(true, "RewardVideo body:" + body);
                    // Built from the timestamp and the encrypted body, so it must come after
                    // encryption; signing sourceBody would not match the bytes sent.
                    String sign = AppInfoCollector.buildSign(timestamp, body);
                    AdLogger.logDebugGated(true, "RewardVideo signature:" + sign);
                    // No URL is passed here; openSignedConnection supplies the endpoint along with
                    // the length, signature and timestamp.
                    connection = HttpConnector.getInstance().openSignedConnection("" + body.getBytes("UTF-8").length, sign, timestamp);
                    os = connection.getOutputStream();
                    writeBody(os, body);
                    int resultCode = connection.getResponseCode();
                    if (resultCode == HttpURLConnection.HTTP_OK || resultCode == HttpURLConnection.HTTP_CREATED) {
                        //200
                        inputStream = connection.getInputStream();
                        String result = readStream(inputStream);
                        JSONObject object = new JSONObject(result);
                        int code = object.optInt("code");
                        int data = object.optInt("data");
                        // Success needs both code 0 and data 1; a missing "data" reads as 0 and
                        // counts as a failure even when code is 0.
                        if (code == 0 && data == 1) {
                            AdLogger.logDebugGated(true, "激励视频奖励上报成功：" + result);
                        } else {
                            AdLogger.logDebugGated(true, "激励视频奖励上报失败Code200：" + result);
                        }
                    } else {
                        //非200
                        AdLogger.logErrorGated("激励视频奖励上报失败Code！200：");
                    }
                } catch (Throwable e) {
                    // Catches encryption, connection, and JSON failures alike; a non-JSON 200
                    // reply also ends here.
                    e.printStackTrace();
                    AdLogger.logErrorGated("请求服务器返回的错误信息为：" + e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    //=================================================================================================================================
    //                                                                   Post                                                          //
    //=================================================================================================================================

    public static void postToServer(final String url, final String body, final String tag, final DnServerNewCallBack callback) {
        // Sends the body to the given URL and always answers through callback on mainHandler:
        // onSuccess with the raw reply, or onError with a message, the JSON result code, and the
        // HTTP status.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Stays 0 unless the reply parses and carries "result"; 0 is what onError reports
                // when no result was read.
                int resultCode = 0;
                // Starts at 200, so an exception thrown before getResponseCode, such as a failed
                // connect, reaches onError with status 200 and result 0.
                int requestCode = 200;
                HttpURLConnection connection = null;
                InputStream inputStream = null;
                OutputStream os = null;
                try {
                    connection = HttpConnector.getInstance().openPostConnection(url, "" + body.getBytes("UTF-8").length);
                    os = connection.getOutputStream();
                    writeBody(connection.getOutputStream(), body);
                    //get request code
                    requestCode = connection.getResponseCode();
                    // An HTTP success alone is not enough; the JSON "result" must also equal 1.
                    if (requestCode == HttpURLConnection.HTTP_OK || requestCode == HttpURLConnection.HTTP_CREATED) {
                        //200
                        inputStream = connection.getInputStream();
                        String result = readStream(inputStream);
                        //状态码为200时 仍需根据result判断是否成功
                        try {
                            // removeExtraInfo and LogSanitizer shape only the logged copy;
                            // callbacks get the unmodified result.
                            AdLogger.logDebugGated(true, "Server Yq 请求服务器返回的Code为：" + requestCode + "  Content为:" + LogSanitizer.sanitize(AdDataUtils.removeExtraInfo(result)));
                            JSONObject resultsJson = new JSONObject(result);
                            // optInt gives 0 for a missing or non-numeric "result", which routes
                            // to onError.
                            resultCode = resultsJson.optInt("result");//返回1为成功
                        } catch (Throwable e) {
                            e.printStackTrace();
                            // A parse failure forces 0 so the branch below reports onError with
                            // the raw text.
                            resultCode = 0;
                        }
                        if (resultCode == 1) {
                            AdConfig.getInstance().mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(result);
                                }
                            });
                        } else {
                            // Copies into final locals because the posted Runnable can only
                            // capture effectively final values, and resultCode and requestCode are
                            // reassigned.
                            final int finalRequestCode = requestCode;
                            final int finalResultCode = resultCode;
                            AdConfig.getInstance().mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(result, finalResultCode, finalRequestCode);
                                }
                            });
                        }
                    } else {
                        //非200
                        try {
                            // Status 400 and above reads the error stream; other non-2xx codes,
                            // such as 204 or a redirect, try the normal stream; what is read is
                            // only logged, never passed to the callback.
                            inputStream = requestCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
                            String errorcontent = readStream(inputStream);
                            AdLogger.logDebug("SDK服务器返回数据失败：" + errorcontent);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        final int finalRequestCode = requestCode;
                        AdConfig.getInstance().mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The result code is fixed at 0 here, so callers can tell an HTTP
                                // failure by a non-200 status with result 0.
                                callback.onError("服务器响应码不等于200,数据返回异常", 0, finalRequestCode);
                            }
                        });
                    }
                } catch (Throwable e) {
                    // Any failure, not only a timeout, ends here and is reported with the timeout
                    // message.
                    AdLogger.logDebugGated(true, "Request Exception：" + StorageHelper.getStackTraceString(e));
                    final int finalRequestCode = requestCode;
                    // Carries whatever codes were reached before the throw; a connect failure
                    // leaves 200 and 0 from the initial values.
                    final int finalResultCode = resultCode;
                    AdConfig.getInstance().mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("SDK服务器相应超时!", finalResultCode, finalRequestCode);
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

}
