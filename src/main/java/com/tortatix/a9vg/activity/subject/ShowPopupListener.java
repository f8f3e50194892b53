package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The title bar's menu icon: opens "open in browser / copy address".
 */
class ShowPopupListener implements View.OnClickListener {
	private final CustomWebViewActivity activity;

	ShowPopupListener(CustomWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPopup();
	}
}
