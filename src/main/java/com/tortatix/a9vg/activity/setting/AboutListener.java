/*
 * Starts the about screen through an explicit intent, using the settings screen as context, so
 * settings stays open beneath it.
 */
package com.tortatix.a9vg.activity.setting;

import android.content.Intent;
import android.view.View;

/**
 * The about row: opens the about screen.
 */
class AboutListener implements View.OnClickListener {
	private final SettingsActivity activity;

	AboutListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AboutActivity.class));
	}
}
