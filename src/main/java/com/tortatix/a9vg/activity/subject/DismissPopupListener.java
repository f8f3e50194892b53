/*
 * Closes the web screen's openUrlPopup without copying or opening anything, unlike
 * CopyUrlListener, which also dismisses it first.
 */
package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The menu's cancel button: closes it.
 */
class DismissPopupListener implements View.OnClickListener {
	private final CustomWebViewActivity activity;

	DismissPopupListener(CustomWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openUrlPopup.dismiss();
	}
}
