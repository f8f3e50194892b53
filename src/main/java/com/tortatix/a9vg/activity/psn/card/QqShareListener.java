package com.tortatix.a9vg.activity.psn.card;

import android.view.View;

/**
 * The share popup's QQ item: closes the popup and shares the card there.
 */
class QqShareListener implements View.OnClickListener {
	private final MyCardActivity activity;

	QqShareListener(MyCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePopup.dismiss();
		activity.shareHelper.shareToQq();
	}
}
