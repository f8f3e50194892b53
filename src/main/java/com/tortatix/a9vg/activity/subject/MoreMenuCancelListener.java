/*
 * Closes the detail screen's "more" popup when its cancel button is tapped, reading the window
 * from the activity at the moment of the tap.
 */
package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The "more" menu's cancel button: closes it.
 */
class MoreMenuCancelListener implements View.OnClickListener {
	private final SubjectDetailActivity activity;

	MoreMenuCancelListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.moreMenuWindow.dismiss();
	}
}
