package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The share panel's Sina Weibo row: closes the panel and shares the thread there.
 */
class ShareSinaListener implements View.OnClickListener {
	private final SubjectDetailActivity activity;

	ShareSinaListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareWindow.dismiss();
		activity.shareHelper.shareToSina();
	}
}
