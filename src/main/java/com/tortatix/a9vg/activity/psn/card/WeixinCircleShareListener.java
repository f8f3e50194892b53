package com.tortatix.a9vg.activity.psn.card;

import android.view.View;

/**
 * The share popup's WeChat moments item: closes the popup and shares the card to the user's WeChat moments.
 */
class WeixinCircleShareListener implements View.OnClickListener {
	private final MyCardActivity activity;

	WeixinCircleShareListener(MyCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePopup.dismiss();
		activity.shareHelper.shareToWeixinCircle();
	}
}
