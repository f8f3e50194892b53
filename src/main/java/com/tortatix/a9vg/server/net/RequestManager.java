/*
 * Builds and queues requests to the older server and uploads files to it. The first getInstance
 * call creates one shared Volley queue and points ApiUrls at the application context. Screens then
 * build an ApiRequest with createRequest or createTaggedRequest, fill its parameters through
 * addCommonParams or one of its many aliases, and hand it to addRequest. Uploads skip the queue:
 * upload, uploadImage and uploadAvatar gather the parameters and call uploadFile, which blocks on
 * an HttpURLConnection. Every route that adds parameters ends in the three-argument
 * addCommonParams, which only reads the user from UserManager.
 */
package com.tortatix.a9vg.server.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.ImageUploadResponse;
import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes and queues the older version's requests (one Volley queue for the app). Every request
 * carries the signed-in user's uid and token (addCommonParams).
 */
public class RequestManager {
	/**
	 * The one shared manager; getInstance replaces it whenever the application context it holds
	 * differs from the caller's.
	 */
	private static RequestManager instance;
	private final Context context;
	private final RequestQueue queue;

	private RequestManager(Context context) {
		this.context = context;
		// ApiUrls.getUrl reads this static field. Both createRequest and upload run on an
		// instance, so by then this constructor has already set it.
		ApiUrls.context = context;
		// Built by hand: Volley.newRequestQueue reaches for the Apache HTTP client, absent here.
		queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
				new BasicNetwork(new HurlStack()));
		// Starts Volley's cache and network dispatcher threads; until then requests added to the
		// queue are never processed.
		queue.start();
	}

	public static synchronized RequestManager getInstance(Context context) {
		// A new application (as each test has) gets a new one.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new RequestManager(context.getApplicationContext());
		}
		return instance;
	}

	public ApiRequest createRequest(Parsing parsing, Map<String, String> params, TypeToken token,
									DataCallback callback, int method) {
		// The tag and tagged callback are null here, so ApiRequest.deliverResponse falls through
		// to the plain callback. The user's token is read now, and setNeedToken later uses that
		// copy.
		return new ApiRequest(method, parsing, params, token, callback, null, null, userToken());
	}

	public ApiRequest createTaggedRequest(Parsing parsing, Map<String, String> params, TypeToken token,
										  DataCallbackWithTag callback, int method, Object tag) {
		return new ApiRequest(method, parsing, params, token, null, callback, tag, userToken());
	}

	public ApiRequest createRequest(Parsing parsing, Map<String, String> params, TypeToken token,
									DataCallbackWithTag callback, int method, Object tag) {
		// Same as createTaggedRequest; this overload only differs in name from the plain
		// createRequest.
		return createTaggedRequest(parsing, params, token, callback, method, tag);
	}

	public void addRequest(ApiRequest request) {
		// With this two-argument RequestQueue, Volley delivers answers and errors on the main
		// thread.
		queue.add(request);
	}

	public void addToQueue(ApiRequest request) {
		addRequest(request);
	}

	/** The signed-in user's uid and token; the type and the values to sign are not used here. */
	public void addCommonParams(Map<String, String> params, int type, String[] values) {
		User user = UserManager.getInstance(context).getUser();
		// Both checks must pass: a user object that is not logged in adds nothing, and an absent
		// user adds nothing.
		if (user != null && UserManager.getInstance(context).isLogin()) {
			params.put("uid", String.valueOf(user.getUid()));
			params.put("token", String.valueOf(user.getToken()));
		}
	}

	public void addCommonParams(Map<String, String> params) {
		// The 3 and the empty array change nothing, because the three-argument form ignores both.
		addCommonParams(params, 3, new String[0]);
	}

	public void addSignParams(Map<String, String> params, String[] values) {
		addCommonParams(params, 3, values);
	}

	/** The same common parameters, for a request whose answer may be cached. */
	public void cacheRequest(Map<String, String> params, int type) {
		addCommonParams(params, type, new String[0]);
	}

	public void cacheRequest(Map<String, String> params, int type, String... values) {
		addCommonParams(params, type, values);
	}

	// The same common parameters under the other names the screens call them by.

	public void addCommonParams(Map<String, String> params, int type) {
		addCommonParams(params, type, new String[0]);
	}

	public void addParams(Map<String, String> params, int type) {
		addCommonParams(params, type, new String[0]);
	}

	public void addParams(Map<String, String> params, int type, String... values) {
		addCommonParams(params, type, values);
	}

	public void addParams(Map<String, String> params, String value) {
		addCommonParams(params, 3, new String[]{value});
	}

	/** A video page's address for VIDEO_TRANSFER, under "url", with the common parameters. */
	public void addParam(Map<String, String> params, String videoUrl) {
		// Set before the common parameters; those only write "uid" and "token", so "url" is kept.
		params.put("url", videoUrl);
		addCommonParams(params, 3, new String[]{videoUrl});
	}

	public void prepareParams(Map<String, String> params) {
		addCommonParams(params);
	}

	public void prepareParams(Map<String, String> params, String[] values) {
		addCommonParams(params, 3, values);
	}

	public void prepareParams(Map<String, String> params, int type, String[] values) {
		addCommonParams(params, type, values);
	}

	public void prepare(Map<String, String> params) {
		addCommonParams(params);
	}

	public void setParams(Map<String, String> params) {
		addCommonParams(params);
	}

	public void setParams(Map<String, String> params, String[] values) {
		addCommonParams(params, 3, values);
	}

	public void sign(Map<String, String> params) {
		addCommonParams(params);
	}

	public void sign(Map<String, String> params, int type, String[] values) {
		addCommonParams(params, type, values);
	}

	public void addSign(Map<String, String> params, String[] values) {
		addCommonParams(params, 3, values);
	}

	public void addBaseParams(Map<String, String> params) {
		addCommonParams(params);
	}

	public void cancelRequest(Map<String, String> params) {
		// Only adds the common parameters; no request is removed from the queue.
		addCommonParams(params);
	}

	/** Uploads a picture for a post in forum fid; the answer's result is the attachment id. */
	public ImageUploadResponse upload(String path, Parsing parsing, String fid) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("fid", fid);
		// The map ends up holding fid, plus uid and token when signed in. All of them are sent as
		// form fields before the file.
		addCommonParams(params, 3, new String[]{fid});
		return uploadFile(context, ApiUrls.getUrl(parsing), params, "Filedata", path);
	}

	public ImageUploadResponse uploadImage(String path, Parsing parsing) {
		Map<String, String> params = new HashMap<String, String>();
		// No forum id here; only the common parameters go along with the picture.
		addCommonParams(params);
		return uploadFile(context, ApiUrls.getUrl(parsing), params, "Filedata", path);
	}

	public ImageUploadResponse uploadAvatar(String path, Parsing parsing) {
		// The parsing value alone decides the address, so an avatar and a post image differ only
		// by their URL.
		return uploadImage(path, parsing);
	}

	/**
	 * Sends the file as multipart form data with the parameters, on the calling thread. The
	 * answer's text and the server's date; on failure the text is null.
	 */
	public ImageUploadResponse uploadFile(Context context, String url, Map<String, String> params,
										  String fileField, String path) {
		ImageUploadResponse result = new ImageUploadResponse();
		// Time based, so a call at millis 123456 uses "----a9vg123456". Each part below starts
		// with "--" and this boundary.
		String boundary = "----a9vg" + System.currentTimeMillis();
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// setDoOutput lets the request carry a body, which the multipart content needs.
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = connection.getOutputStream();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// With fid = 12 this writes "--B", CRLF, Content-Disposition with name="fid", a
				// blank line, then "12" and CRLF, where B is the boundary.
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
						+ "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
			}
			File file = new File(path);
			// The filename is only the file's last path segment, and the part is typed as raw
			// bytes.
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField
					+ "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
					.getBytes(StandardCharsets.UTF_8));
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			try {
				// Streams in 8 KB chunks, so the file is never held whole in memory.
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			// The leading CRLF ends the file bytes, which had no line end of their own. The
			// trailing "--" closes the multipart body.
			out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
			// The body has to be complete before the response code is read below.
			out.close();
			// For codes of 400 and up, getInputStream throws, so the error stream is read instead.
			// That stream can be null, hence the null check in the loop.
			InputStream body = connection.getResponseCode() < 400 ? connection.getInputStream()
					: connection.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			for (int n; body != null && (n = body.read(buffer)) > 0; ) {
				bytes.write(buffer, 0, n);
			}
			// For a failing code, the server's error text lands here too.
			result.response = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
			// getDate is 0 when the answer has no Date header.
			result.serverDate = connection.getDate();
		} catch (IOException e) {
			// Only the log sees the failure; the caller gets the result with its fields unset.
			Logger.error("RequestManager", "upload " + url + ": " + e);
		} finally {
			if (connection != null) {
				// Runs on success and failure alike, releasing the connection.
				connection.disconnect();
			}
		}
		return result;
	}

	/**
	 * Unlike addCommonParams, this does not check isLogin; it returns null only when there is no
	 * user.
	 */
	private String userToken() {
		User user = UserManager.getInstance(context).getUser();
		return user == null ? null : user.getToken();
	}
}
