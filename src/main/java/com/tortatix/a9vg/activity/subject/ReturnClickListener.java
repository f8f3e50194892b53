package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The title bar's back button: closes the forum.
 */
class ReturnClickListener implements View.OnClickListener {
	private final SubjectActivity activity;

	ReturnClickListener(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
