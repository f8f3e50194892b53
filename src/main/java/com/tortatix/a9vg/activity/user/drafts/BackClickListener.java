package com.tortatix.a9vg.activity.user.drafts;

import android.view.View;

/**
 * The back button of the drafts: closes the screen.
 */
class BackClickListener implements View.OnClickListener {
	private final DraftList activity;

	BackClickListener(DraftList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
