package com.tortatix.a9vg.server.net;

/**
 * Told when a request ends: its parsed answer (a CommonDataBean) with the request's key, or an error.
 */
public interface DataCallback {
	<T> void onResponse(Parsing parsingType, T response, String key);

	void onError(Parsing parsingType, String error);
}
