package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The share panel's a QQ friend row: closes the panel and shares the thread there.
 */
class ShareQqListener implements View.OnClickListener {
	private final SubjectDetailActivity activity;

	ShareQqListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareWindow.dismiss();
		activity.shareHelper.shareToQq();
	}
}
