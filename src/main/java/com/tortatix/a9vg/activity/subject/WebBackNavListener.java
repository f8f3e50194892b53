/*
 * Back arrow of the in-app browser's footer: moves the shared WebView one page back in its
 * history.
 */
package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The footer's back arrow: the page before.
 */
class WebBackNavListener implements View.OnClickListener {
	private final CustomWebViewActivity activity;

	WebBackNavListener(CustomWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// At the start of the history the tap does nothing.
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		}
	}
}
