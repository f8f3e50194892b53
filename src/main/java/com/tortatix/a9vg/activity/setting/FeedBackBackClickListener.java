/*
 * Finishes the feedback screen on a back-button tap, returning to the screen beneath it, such as
 * settings.
 */
package com.tortatix.a9vg.activity.setting;

import android.view.View;

/**
 * The feedback screen's back button: closes it.
 */
class FeedBackBackClickListener implements View.OnClickListener {
	private final FeedBackActivity activity;

	FeedBackBackClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
