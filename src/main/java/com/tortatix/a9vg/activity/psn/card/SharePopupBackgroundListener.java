package com.tortatix.a9vg.activity.psn.card;

import android.view.View;

/**
 * A tap on the share popup outside its items: closes it.
 */
class SharePopupBackgroundListener implements View.OnClickListener {
	private final MyCardActivity activity;

	SharePopupBackgroundListener(MyCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePopup.dismiss();
	}
}
