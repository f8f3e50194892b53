package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The title bar's "more" button: opens the settings and favourite menu.
 */
class MoreClickListener implements View.OnClickListener {
	private final SubjectActivity activity;

	MoreClickListener(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showMorePopup();
	}
}
