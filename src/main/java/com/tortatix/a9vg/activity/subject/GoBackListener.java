package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The title bar's back button: closes the browser.
 */
class GoBackListener implements View.OnClickListener {
	private final CustomWebViewActivity activity;

	GoBackListener(CustomWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
