/*
 * Dismisses the detail screen's share popup, read from the activity at the moment of the tap,
 * without calling the share helper.
 */
package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The share panel's cancel button: closes it.
 */
class ShareCancelListener implements View.OnClickListener {
	private final SubjectDetailActivity activity;

	ShareCancelListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareWindow.dismiss();
	}
}
