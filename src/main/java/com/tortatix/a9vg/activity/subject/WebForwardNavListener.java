/*
 * Forward arrow of the in-app browser's footer: moves the shared WebView one page forward in its
 * history.
 */
package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The footer's forward arrow: the page after.
 */
class WebForwardNavListener implements View.OnClickListener {
	private final CustomWebViewActivity activity;

	WebForwardNavListener(CustomWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// At the end of the history the tap does nothing.
		if (activity.webView.canGoForward()) {
			activity.webView.goForward();
		}
	}
}
