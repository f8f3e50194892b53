package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The share panel's a WeChat friend row: closes the panel and shares the thread there.
 */
class ShareWeixinFriendListener implements View.OnClickListener {
	private final SubjectDetailActivity activity;

	ShareWeixinFriendListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareWindow.dismiss();
		activity.shareHelper.shareToWeixinFriend();
	}
}
