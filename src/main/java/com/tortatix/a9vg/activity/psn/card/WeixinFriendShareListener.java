package com.tortatix.a9vg.activity.psn.card;

import android.view.View;

/**
 * The share popup's WeChat friend item: closes the popup and shares the card to a WeChat friend.
 */
class WeixinFriendShareListener implements View.OnClickListener {
	private final MyCardActivity activity;

	WeixinFriendShareListener(MyCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePopup.dismiss();
		activity.shareHelper.shareToWeixinFriend();
	}
}
