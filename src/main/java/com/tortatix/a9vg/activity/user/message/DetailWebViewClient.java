package com.tortatix.a9vg.activity.user.message;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The system message page's links: a picture opens the picture viewer, a link the in-app browser.
 */
class DetailWebViewClient extends WebViewClient {
	private static final String IMAGE_PREFIX = "image://";
	private static final String URL_PREFIX = "url://[url]";
	private final SystemDetailActivity activity;

	DetailWebViewClient(SystemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(IMAGE_PREFIX)) {
			activity.openFullImage(url);
			return true;
		}
		if (url.startsWith(URL_PREFIX)) {
			activity.openWebView(url.substring(URL_PREFIX.length()));
			return true;
		}
		return false;
	}
}
