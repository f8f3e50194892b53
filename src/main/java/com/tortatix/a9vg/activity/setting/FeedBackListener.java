/*
 * Starts the feedback screen with an explicit intent from the settings screen; that screen's back
 * button, FeedBackBackClickListener, finishes it to return here.
 */
package com.tortatix.a9vg.activity.setting;

import android.content.Intent;
import android.view.View;

/**
 * The feedback row: opens the feedback screen.
 */
class FeedBackListener implements View.OnClickListener {
	private final SettingsActivity activity;

	FeedBackListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, FeedBackActivity.class));
	}
}
