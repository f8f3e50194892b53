/*
 * Builds HttpURLConnection objects in layers. openConnection sets the timeouts from AdConfig and
 * GET; openPostConnection reuses it and switches to a JSON POST with the caller's length; the
 * signed variants add sign and timestamp headers and always target AdConfig's incentive-complete
 * URL. No method here connects or writes: the caller sends the body and reads the response.
 */
package com.obvadex.admediation.sdkutils;

import com.obvadex.ad.config.AdConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 打开 SDK 的 HTTP 连接：GET、JSON POST，以及激励视频完成上报的签名 POST。
 */
public class HttpConnector {
    private static final HttpConnector INSTANCE = new HttpConnector();

    public static HttpConnector getInstance() {
        return INSTANCE;
    }

    public HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The same httpConnectTimeOut value, in milliseconds, limits both connecting and each
        // read.
        connection.setConnectTimeout(AdConfig.getInstance().httpConnectTimeOut);
        connection.setReadTimeout(AdConfig.getInstance().httpConnectTimeOut);
        connection.setRequestMethod("GET");
        return connection;
    }

    public HttpURLConnection openPostConnection(String url, String contentLength) throws IOException {
        HttpURLConnection connection = openConnection(url);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        // The caller supplies this as text, and it must equal the number of bytes written, not the
        // number of characters. A UTF-8 body with multibyte characters is longer in bytes.
        connection.setRequestProperty("Content-Length", contentLength);
        return connection;
    }

    public HttpURLConnection openSignedPostConnection(String contentLength, String sign, String timestamp)
            throws IOException {
        HttpURLConnection connection = openPostConnection(AdConfig.getInstance().incentiveCompleteUrl, contentLength);
        connection.setRequestProperty("sign", sign);
        connection.setRequestProperty("timestamp", timestamp);
        return connection;
    }

    public HttpURLConnection openSignedConnection(String contentLength, String sign, String timestamp)
            throws IOException {
        // Pure alias: forwards unchanged to openSignedPostConnection.
        return openSignedPostConnection(contentLength, sign, timestamp);
    }
}
