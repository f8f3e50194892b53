/*
 * Only dismisses the activity's share popup, so nothing is shared or copied.
 */
package com.tortatix.a9vg.activity.psn.card;

import android.view.View;

/**
 * The share popup's cancel button.
 */
class ShareCancelListener implements View.OnClickListener {
	private final MyCardActivity activity;

	ShareCancelListener(MyCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePopup.dismiss();
	}
}
