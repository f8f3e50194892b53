package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * A tap on the share panel's background: closes it.
 */
class ShareDismissListener implements View.OnClickListener {
	private final SubjectDetailActivity activity;

	ShareDismissListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareWindow.dismiss();
	}
}
