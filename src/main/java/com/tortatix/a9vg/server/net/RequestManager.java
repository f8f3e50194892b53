package com.tortatix.a9vg.server.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.server.UserManager;

import java.io.File;
import java.util.Map;

/**
 * Makes and queues the older version's requests (one Volley queue for the app). Every request
 * carries the signed-in user's uid and token (addCommonParams).
 */
public class RequestManager {
	private static RequestManager instance;
	private final Context context;
	private final RequestQueue queue;

	private RequestManager(Context context) {
		this.context = context;
		ApiUrls.context = context;
		// Built by hand: Volley.newRequestQueue reaches for the Apache HTTP client, absent here.
		queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
				new BasicNetwork(new HurlStack()));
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
		return new ApiRequest(method, parsing, params, token, callback, null, null, userToken());
	}

	public ApiRequest createTaggedRequest(Parsing parsing, Map<String, String> params, TypeToken token,
										  DataCallbackWithTag callback, int method, Object tag) {
		return new ApiRequest(method, parsing, params, token, null, callback, tag, userToken());
	}

	public ApiRequest createRequest(Parsing parsing, Map<String, String> params, TypeToken token,
									DataCallbackWithTag callback, int method, Object tag) {
		return createTaggedRequest(parsing, params, token, callback, method, tag);
	}

	public void addRequest(ApiRequest request) {
		queue.add(request);
	}

	public void addToQueue(ApiRequest request) {
		addRequest(request);
	}

	/** The signed-in user's uid and token; the type and the values to sign are not used here. */
	public void addCommonParams(Map<String, String> params, int type, String[] values) {
		User user = UserManager.getInstance(context).getUser();
		if (user != null && UserManager.getInstance(context).isLogin()) {
			params.put("uid", String.valueOf(user.getUid()));
			params.put("token", String.valueOf(user.getToken()));
		}
	}

	public void addCommonParams(Map<String, String> params) {
		addCommonParams(params, 3, new String[0]);
	}

	public void addSignParams(Map<String, String> params, String[] values) {
		addCommonParams(params, 3, values);
	}

	/** The same common parameters, for a request whose answer may be cached. */
	public void cacheRequest(Map<String, String> params, int type) {
		addCommonParams(params, type, new String[0]);
	}

	private String userToken() {
		User user = UserManager.getInstance(context).getUser();
		return user == null ? null : user.getToken();
	}
}
