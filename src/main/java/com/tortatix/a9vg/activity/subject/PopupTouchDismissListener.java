package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * A tap on the menu's background: closes it.
 */
class PopupTouchDismissListener implements View.OnClickListener {
	private final CustomWebViewActivity activity;

	PopupTouchDismissListener(CustomWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openUrlPopup.dismiss();
	}
}
