// Replacement for the com.androidplus toolkit's HTTP client (not served): sends an HttpRequest over HttpURLConnection and reads the answer as text, JSON or bytes (empty or null on failure).
package com.androidplus.net;

import android.util.Log;

import com.androidplus.io.IOUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpConnection {
    private static final String TAG = "HttpConnection";

    /** Opens the connection, with the parameters in the query (GET) or as a form (POST). */
    public HttpURLConnection prepareConnection(HttpRequest request) throws IOException {
        String form = encode(request.params);
        String url = request.url;
        if (request.method != HttpRequest.POST && !form.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(request.connectTimeOut);
        connection.setReadTimeout(request.readTimeOut);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (request.method == HttpRequest.POST) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        return connection;
    }

    public String getContent(HttpRequest request) {
        byte[] bytes = getByteArray(request);
        try {
            return bytes == null ? "" : new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public JSONObject getJson(HttpRequest request) {
        String text = getContent(request);
        try {
            return text.isEmpty() ? null : new JSONObject(text);
        } catch (JSONException e) {
            Log.e(TAG, request.url + ": " + e.getMessage());
            return null;
        }
    }

    public byte[] getByteArray(HttpRequest request) {
        HttpURLConnection connection = null;
        try {
            connection = prepareConnection(request);
            if (connection.getResponseCode() >= 400) {
                Log.e(TAG, request.url + ": HTTP " + connection.getResponseCode());
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, request.url + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        return form.toString();
    }
}
