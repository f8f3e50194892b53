package com.tortatix.a9vg.server.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.CommonDataBean;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Volley request to the older server: sends the parameters as a form, parses the answer to a
 * CommonDataBean and hands it to the callback (with the tag, for a tagged one).
 */
public class ApiRequest<T> extends com.android.volley.Request<CommonDataBean> {
	private final Parsing parsing;
	private final Map<String, String> params;
	private final TypeToken token;
	private final DataCallback callback;
	private final DataCallbackWithTag tagCallback;
	private final Object tag;
	private final String userToken;
	private boolean cacheHeader;

	ApiRequest(int method, Parsing parsing, Map<String, String> params, TypeToken token,
			   DataCallback callback, DataCallbackWithTag tagCallback, Object tag, String userToken) {
		super(method, ApiUrls.getUrl(parsing), null);
		this.parsing = parsing;
		this.params = params;
		this.token = token;
		this.callback = callback;
		this.tagCallback = tagCallback;
		this.tag = tag;
		this.userToken = userToken;
		setShouldCache(false);
	}

	/** Sends the signed-in user's token with the parameters. */
	public void setNeedToken(boolean needToken) {
		if (needToken && userToken != null && params != null) {
			params.put("token", userToken);
		}
	}

	/** Keep the answer in the cache even when the server sends no cache headers (with setShouldCache). */
	public void setShouldCacheHeader(boolean cacheHeader) {
		this.cacheHeader = cacheHeader;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params;
	}

	@Override
	protected Response<CommonDataBean> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data, StandardCharsets.UTF_8);
			Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
			if (cacheHeader && entry != null && entry.ttl == 0) {
				entry.ttl = entry.softTtl = System.currentTimeMillis() + 24 * 3600 * 1000L;
			}
			return Response.success(ResponseParser.parse(json, token), entry);
		} catch (RuntimeException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(CommonDataBean response) {
		if (tagCallback != null) {
			tagCallback.onResponseWithExtra(parsing, response, getCacheKey(), tag);
		} else if (callback != null) {
			callback.onResponse(parsing, response, getCacheKey());
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		String message = String.valueOf(error.getMessage() != null ? error.getMessage() : error);
		if (tagCallback != null) {
			tagCallback.onError(parsing, message);
		} else if (callback != null) {
			callback.onError(parsing, message);
		}
	}
}
