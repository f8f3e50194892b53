package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The share panel's WeChat moments row: closes the panel and shares the thread there.
 */
class ShareWeixinCircleListener implements View.OnClickListener {
	private final SubjectDetailActivity activity;

	ShareWeixinCircleListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareWindow.dismiss();
		activity.shareHelper.shareToWeixinCircle();
	}
}
