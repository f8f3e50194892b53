package com.tortatix.a9vg.activity.psn.card;

import android.view.View;

/**
 * The share popup's copy link item: closes the popup and puts the card's link on the clipboard.
 */
class CopyLinkListener implements View.OnClickListener {
	private final MyCardActivity activity;

	CopyLinkListener(MyCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePopup.dismiss();
		activity.shareHelper.copyLink();
	}
}
