package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The share panel's copy row: closes the panel and copies the thread's link.
 */
class ShareCopyListener implements View.OnClickListener {
	private final SubjectDetailActivity activity;

	ShareCopyListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareWindow.dismiss();
		activity.shareHelper.copyLink();
	}
}
