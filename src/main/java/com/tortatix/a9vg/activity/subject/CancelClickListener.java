/*
 * Dismisses the forum screen's morePopup and changes no setting, so the switches stay as they
 * were.
 */
package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The "more" menu's cancel button: closes it.
 */
class CancelClickListener implements View.OnClickListener {
	private final SubjectActivity activity;

	CancelClickListener(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.morePopup.dismiss();
	}
}
