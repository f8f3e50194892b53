package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The footer's refresh button: loads the page again.
 */
class WebRefreshListener implements View.OnClickListener {
	private final CustomWebViewActivity activity;

	WebRefreshListener(CustomWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.reload();
	}
}
