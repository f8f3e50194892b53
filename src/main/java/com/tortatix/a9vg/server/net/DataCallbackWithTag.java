package com.tortatix.a9vg.server.net;

/**
 * A DataCallback that also gets back the tag the request was made with.
 */
public interface DataCallbackWithTag {
	<T> void onResponseWithExtra(Parsing parsingType, T response, String key, Object extra);

	void onError(Parsing parsingType, String error);
}
