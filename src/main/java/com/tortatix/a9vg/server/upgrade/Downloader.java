/*
 * Performs the app's HTTP requests through one shared HttpConnection and turns the replies into
 * strings, byte arrays, bitmaps or an Upgrade. Every request is built by HttpRequest.getRequest
 * from the application context, a URL, a method code and optional parameters. The string methods
 * may add headers, an auth token or timeouts, and then readString opens the connection, inflates
 * the body and picks a charset to decode it. checkUpgrade fetches the update config as JSON from a
 * host chosen at call time and maps it into an Upgrade, or returns null when the fetch or the
 * parse fails.
 */
package com.tortatix.a9vg.server.upgrade;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.androidplus.io.IOUtils;
import com.androidplus.net.HttpConnection;
import com.androidplus.net.HttpRequest;
import com.androidplus.util.LogUtils;
import com.androidplus.util.StringUtil;
import com.tortatix.a9vg.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.InflaterInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class Downloader {

	private static final String LOG_TAG = "Downloader";

	private Context context;
	private AuthTokenHolder tokenHolder;
	private HttpConnection httpConnection;

	public Downloader(Context context) {
		// Keeping only the application context means a Downloader built from an Activity does not
		// hold that Activity.
		this.context = context.getApplicationContext();
		// The token holder is read only by requestWithAuth, for the Authorization header.
		tokenHolder = AuthTokenHolder.getInstance(this.context);
		httpConnection = new HttpConnection();
	}

	public String requestString(String strUrl, Map<String, String> params, short method) {
		return requestStringWithHeaders(strUrl, params, null, method);
	}

	public String requestStringWithHeaders(String strUrl, Map<String, String> params,
	                                       HashMap<String, String> header,
	                                       short method) {
		HttpRequest request = HttpRequest.getRequest(context, strUrl, method, params);
		// A null header map means no extra headers are set.
		if (header != null) request.setHeaderParams(header);
		return readString(request);
	}

	public String requestContent(String strUrl, Map<String, String> params, short method) {
		HttpRequest request = HttpRequest.getRequest(context, strUrl, method, params);
		// Unlike the string methods, this passes the request straight to
		// HttpConnection.getContent, so none of readString's inflate or charset handling applies.
		return httpConnection.getContent(request);
	}

	/**
	 * The same empty string comes back for an empty body and for any I/O or encoding failure. The
	 * charset comes from the Content-Type header first, so "text/html; charset=GBK" gives GBK.
	 * Without one, the bytes are decoded as UTF-8 and, for html or xml types, decoded again with a
	 * charset declared inside the document.
	 */
	public String readString(HttpRequest request) {
		String text = "";
		InputStream in = null;
		try {
			HttpURLConnection connection = httpConnection.prepareConnection(request);
			String contentType = connection.getContentType();
			// A missing Content-Type becomes "" so the contains and findString calls below need no
			// null checks.
			if (contentType == null) contentType = "";
			in = new InflaterInputStream(connection.getInputStream());//添加inflate()解压算法
			String charset = StringUtil.findString("(?<=charset=)[\\w-]+", contentType);
			if (!StringUtil.isNullOrEmpty(charset)) {
				text = IOUtils.toString(in, charset);
			} else {
				// The whole body is buffered because it may have to be decoded twice.
				byte[] data = readBytes(in);
				text = new String(data, "UTF-8");
				if (contentType.contains("html")) {
					// For content="text/html; charset=gb2312" this matches up to "charset=gb2312",
					// and the next lookup takes gb2312. A quoted form such as charset="gb2312"
					// does not match, because a letter or digit must follow the '='.
					String metaContent = StringUtil.findString("<meta[^>]*?charset=[a-zA-Z0-9-]+", text);
					if (!StringUtil.isNullOrEmpty(metaContent)) {
						charset = StringUtil.findString("(?<=charset=)[\\w-]+", metaContent);
						if (!StringUtil.isNullOrEmpty(charset)) {
							text = new String(data, charset);
						}
					}
				} else if (contentType.contains("xml")) {
					// For <?xml version="1.0" encoding="ISO-8859-1"?> this gives ISO-8859-1, and
					// the buffered bytes are decoded again with it.
					charset = StringUtil.findString("(?<=encoding=\")[\\w-]+", text);
					if (!StringUtil.isNullOrEmpty(charset)) {
						text = new String(data, charset);
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			LogUtils.e(LOG_TAG, "UnsupportedEncodingException in getStringFromGZip: " + e.getMessage());
			text = "";
		} catch (IOException e) {
			LogUtils.e(LOG_TAG, "IOException in getStringFromGZip: " + e.getMessage());
			text = "";
		} finally {
			// The stream is closed on every path, and a failure while closing is ignored so it
			// does not change the returned text.
			if (in != null) {
				try {
					in.close();
				} catch (IOException ie) {
					// ignore
				}
			}
		}
		return text;
	}

	/**
	 * Reads in 4096-byte chunks until end of stream and holds the whole body in memory. An empty
	 * stream gives a zero-length array, and the stream is left open for the caller to close.
	 */
	private static byte[] readBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	public String requestWithAuth(String strUrl, HashMap<String, String> params,
	                              boolean needAuth,
	                              int connectTimeOut,
	                              int readTimeOut,
	                              short method) {
		HttpRequest request = HttpRequest.getRequest(context, strUrl, method, params);
		// When needAuth is set, the token holder must have an account, because its token is read
		// without a check.
		if (needAuth) {
			HashMap<String, String> header = new HashMap<String, String>();
			header.put("Authorization", "Token token=\"" + tokenHolder.getAccount().getToken() + "\"");
			request.setHeaderParams(header);
		}
		request.setConnectTimeOut(connectTimeOut);
		request.setReadTimeOut(readTimeOut);
		return readString(request);
	}

	public Bitmap downloadBitmap(String url) {
		byte[] result = httpConnection.getByteArray(HttpRequest.getRequest(context, url, (short) 0, null));
		// BitmapFactory returns null for bytes that are not a decodable image, and the byte array
		// must not be null because its length is read.
		return BitmapFactory.decodeByteArray(result, 0, result.length);
	}

	public byte[] downloadBytes(String url) {
		return httpConnection.getByteArray(HttpRequest.getRequest(context, url, (short) 0, null));
	}

	public byte[] downloadBytesWithReferer(String url, String referer) {
		HttpRequest request = HttpRequest.getRequest(context, url, (short) 0, null);
		request.setReferer(referer);
		return httpConnection.getByteArray(request);
	}

	public Upgrade checkUpgrade() {
		String strUrl = upgradeConfigUrl();
		HttpRequest request = HttpRequest.getRequest(context, strUrl, (short) 0, null);
		JSONObject json = httpConnection.getJson(request);
		if (json != null) return parseUpgrade(json);
		return null;
	}

	/**
	 * UPDATE_CONFIG_URL's path under /old/ on the update host: the resource old_update_host, or the
	 * system property "api_host" that tests set, as ApiUrls reads it.
	 */
	private String upgradeConfigUrl() {
		String host = System.getProperty("api_host");
		if (host == null || host.isEmpty()) {
			host = context.getString(R.string.old_update_host);
		}
		return host + "/old" + Uri.parse(Upgrade.UPDATE_CONFIG_URL).getPath();
	}

	/**
	 * Every key is required, and all but apkSize are read. A missing or wrongly typed key throws
	 * JSONException, which yields null instead of a half-filled Upgrade.
	 */
	private Upgrade parseUpgrade(JSONObject obj) {
		Upgrade upgrade = null;
		try {
			upgrade = new Upgrade();
			upgrade.setApkUrl(obj.getString(Upgrade.KEY_APK_URL));
			upgrade.setMinVersionCode(obj.getInt(Upgrade.KEY_MIN_VERSION_CODE));
			upgrade.setNewVersionCode(obj.getInt(Upgrade.KEY_NEW_VERSION_CODE));
			upgrade.setNewVersionName(obj.getString(Upgrade.KEY_NEW_VERSION_NAME));
			upgrade.setDescription(obj.getString(Upgrade.KEY_DESCRIPTION));
			upgrade.setBadVersion(obj.getString(Upgrade.KEY_BAD_VERSION));
			upgrade.setTime(obj.getLong(Upgrade.KEY_TIME));
		} catch (JSONException e) {
			e.printStackTrace();
			upgrade = null;
		}
		return upgrade;
	}

}
