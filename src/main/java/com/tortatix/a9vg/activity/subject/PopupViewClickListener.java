package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * A tap on the "more" menu's background: closes it.
 */
class PopupViewClickListener implements View.OnClickListener {
	private final SubjectActivity activity;

	PopupViewClickListener(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.morePopup.dismiss();
	}
}
