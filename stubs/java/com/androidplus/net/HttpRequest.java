// Replacement for the com.androidplus toolkit's HTTP request description (not served): address, method (0 GET, 1 POST), form parameters, headers, time-outs and referer.
package com.androidplus.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    public static final short GET = 0;
    public static final short POST = 1;

    final String url;
    final short method;
    final Map<String, String> params;
    final Map<String, String> headers = new HashMap<String, String>();
    int connectTimeOut = 10000;
    int readTimeOut = 20000;

    private HttpRequest(String url, short method, Map<String, String> params) {
        this.url = url;
        this.method = method;
        this.params = params;
    }

    public static HttpRequest getRequest(Context context, String url, short method, Map<String, String> params) {
        return new HttpRequest(url, method, params);
    }

    public void setHeaderParams(HashMap<String, String> header) {
        headers.putAll(header);
    }

    public void setConnectTimeOut(int connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    public void setReadTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    public void setReferer(String referer) {
        headers.put("Referer", referer);
    }
}
