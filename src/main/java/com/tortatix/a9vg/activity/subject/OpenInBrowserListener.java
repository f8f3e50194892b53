package com.tortatix.a9vg.activity.subject;

import android.view.View;

import android.content.Intent;
import android.net.Uri;

/**
 * The menu's "open in browser" row: hands the page to the device's browser.
 */
class OpenInBrowserListener implements View.OnClickListener {
	private final CustomWebViewActivity activity;

	OpenInBrowserListener(CustomWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openUrlPopup.dismiss();
		String url = activity.webView.getUrl() != null ? activity.webView.getUrl() : activity.url;
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
