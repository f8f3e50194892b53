/*
 * Performs one POST for AdHttpUtils.requestServer on a ThreadPool worker and hands the outcome to
 * a DnHttpServerCallBack on AdConfig's mainHandler. A 200 or 201 reply passes its body to
 * onSuccess, other statuses go through ErrorCodeTask, and exceptions go to onError with the full
 * stack trace.
 */
package com.obvadex.admediation.sdkutils;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.admediation.interfaces.DnHttpServerCallBack;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

final class HttpReportTask implements Runnable {
    final String tag;
    final String action;
    final int platformNum;
    final String url;
    final String body;
    final DnHttpServerCallBack callback;

    /**
     * 请求服务器用Task
     * @param tag 请求id
     */
    HttpReportTask(String tag, String action, int platformNum, String url, String body, DnHttpServerCallBack callback) {
        this.tag = tag;
        this.action = action;
        this.platformNum = platformNum;
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Labels every callback with the tag, action and platform number. For example, tag "r1",
        // action "load" and platform 3 give "r1_action: load_platFromNum: 3".
        final String info = tag + "_action: " + action + "_platFromNum: " + platformNum;
        InputStream inputStream = null;
        HttpURLConnection huc = null;
        OutputStream out = null;
        // Stays 0 when the exception comes before a status is read, so onError then reports code
        // 0.
        int code = 0;
        try {
            huc = HttpConnector.getInstance().openPostConnection(url, body.getBytes("UTF-8").length + "");
            out = huc.getOutputStream();
            AdHttpUtils.writeBody(out, body);

            code = huc.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_CREATED) {
                inputStream = huc.getInputStream();
                final String resultContent = AdHttpUtils.readStream(inputStream);

                // The reply is read into a string before posting, because the callback runs later
                // on the handler thread, after the finally block here has closed the connection.
                AdConfig.getInstance().mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(resultContent, 0, info);
                    }
                });
            } else {
                AdConfig.getInstance().mainHandler.post(new ErrorCodeTask(this, code, info));
            }

        } catch (Throwable e) {
            e.printStackTrace();
            AdLogger.logErrorGated("请求服务器返回的错误信息为：" + e.getMessage());
            final Throwable finalE = e;
            // Copied into finals so the anonymous Runnable can capture them. The error text handed
            // to onError is the whole stack trace from StorageHelper, not just the message.
            final int finalCode = code;
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(StorageHelper.getStackTraceString(finalE), finalCode, 0, body, info);
                }
            });
        } finally {
            // Runs on every path. IOExceptions from close are printed and swallowed, so cleanup
            // cannot throw out of the worker.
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
}
