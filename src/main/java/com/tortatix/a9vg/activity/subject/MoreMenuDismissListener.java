package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * A tap on the "more" menu's background: closes it.
 */
class MoreMenuDismissListener implements View.OnClickListener {
	private final SubjectDetailActivity activity;

	MoreMenuDismissListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.moreMenuWindow.dismiss();
	}
}
