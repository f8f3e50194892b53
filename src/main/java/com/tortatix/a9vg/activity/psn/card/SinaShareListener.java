package com.tortatix.a9vg.activity.psn.card;

import android.view.View;

/**
 * The share popup's Sina Weibo item: closes the popup and shares the card there.
 */
class SinaShareListener implements View.OnClickListener {
	private final MyCardActivity activity;

	SinaShareListener(MyCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePopup.dismiss();
		activity.shareHelper.shareToSina();
	}
}
