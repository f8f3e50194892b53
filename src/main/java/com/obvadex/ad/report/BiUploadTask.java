/*
 * Posts a small JSON event for video playback to a given URL and logs the response. excute takes a
 * two-element array (the URL, then the event name), stores both in fields, builds the body and
 * queues the HTTP POST on a ThreadPool thread. The queued worker reads those fields when it runs
 * rather than receiving copies. Only VIDEO_END, VIDEO_START and VIDEO_PAUSE fill the "event" key.
 */
package com.obvadex.ad.report;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.ThreadPool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class BiUploadTask extends BiPayloadBuilder {
    /**
     * These fields are set by excute and read later by the background runnable.
     */
    private String url = "";
    private String eventName;
    private JSONObject eventJson;
    private Object[] strings;

    @Override
    public void excute(String exeType, Object object) {
        super.excute(exeType, object);
        try {
            strings = (Object[]) object;

            url = (String) strings[0];

            eventName = (String) strings[1];

            // Any other event name leaves the body as {}. A null name throws at equals, and the
            // outer catch then stops anything from being queued.
            eventJson = new JSONObject();

            // 发送json参数
            if (eventName.equals("VIDEO_END")) {
                eventJson.put("event", "VIDEO_END");
            } else if (eventName.equals("VIDEO_START")) {
                eventJson.put("event", "VIDEO_START");
            } else if (eventName.equals("VIDEO_PAUSE")) {
                eventJson.put("event", "VIDEO_PAUSE");
            }
            AdLogger.logDebugGated(true, "signData: " + eventJson.toString());
            // The blocking HttpURLConnection work runs on a pool thread, so excute returns without
            // waiting for the network.
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {

                    OutputStreamWriter out = null;
                    BufferedReader reader = null;
                    String response = "";
                    HttpURLConnection urlConnection = null;
                    try {
                        // 第一步，创建url
                        URL url1 = new URL(url);
                        // 第二步，连接Url
                        urlConnection = (HttpURLConnection) url1.openConnection();
                        // post请求
                        urlConnection.setDoOutput(true);//允许输出
                        // Input is enabled so the response body can be read after the write.
                        urlConnection.setDoInput(true);//允许输入
                        urlConnection.setUseCaches(false);//不使用缓存
                        // 连接超时时间
                        urlConnection.setConnectTimeout(AdConfig.getInstance().httpConnectTimeOut);
                        // 读取超时时间
                        urlConnection.setReadTimeout(AdConfig.getInstance().httpConnectTimeOut);
                        // 指定提交方式
                        urlConnection.setRequestMethod("POST");
                        // utf-8编码
                        urlConnection.setRequestProperty("Charset", "UTF-8");
                        urlConnection.setRequestProperty("Content-Type", "application/x-java-serialized-object");

                        // setRequestProperty replaces the earlier Content-Type value, so the
                        // request goes out as application/json.
                        urlConnection.setRequestProperty("Content-Type", "application/json");

                        // 请求体长度
                        urlConnection.setRequestProperty("Content-Length", "" + eventJson.toString().getBytes("UTF-8").length);
                        // keep-alive 保持长连接
                        urlConnection.setRequestProperty("Connection", "Keep-Alive");
                        // 第三步，链接url
                        urlConnection.connect();
                        //第四步获取输出流
                        out = new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8");
                        // 第五步写入json
                        out.write("" + eventJson.toString());
                        // Flushing pushes the whole body to the connection before getResponseCode
                        // waits for the reply.
                        out.flush();//刷新
                        // 第六步：接收服务器发送过来的响应消息
                        int responseCode = urlConnection.getResponseCode();
                        //读取响应
                        reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        // Lines are joined without separators, so a body of "a\nb" is logged as
                        // "ab".
                        String responseLine = null;
                        while ((responseLine = reader.readLine()) != null) {
                            response += responseLine;
                        }
                        // 这里输出返回结果
                        AdLogger.logDebugGated(true, "RewardVideo complete BI upload code:" + responseCode);
                        AdLogger.logDebugGated(true, "RewardVideo complete BI upload content:" + response);

                    } catch (Exception e) {
                        // Any failure is only printed; there is no retry and no callback.
                        e.printStackTrace();
                    } finally {
                        // 第七步：关闭OutputStream
                        if (out != null) {
                            // Each resource is closed in its own try, so a failure closing the
                            // writer still lets the reader close and the connection disconnect.
                            try {
                                out.close();
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }
                        // 第八步：关闭BufferedReader
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // 第九步：关闭HttpUrlConnection
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                    }

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errInfo, int errCode, int requestCode, String dataFrom, String reqId) {
        // The POST in excute does not report through these callbacks; they only log.
        AdLogger.logDebugGated(true, "RewardVideo complete BI upload onError::" + errInfo);
    }

    @Override
    public void onSuccess(String responseContent, int requestCode, String requestUrl) {
        AdLogger.logDebugGated(true, "RewardVideo complete BI upload onSuccess::" + responseContent);
    }
}
