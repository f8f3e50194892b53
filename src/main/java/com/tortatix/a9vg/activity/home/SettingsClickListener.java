/*
 * Starts the settings screen with an explicit intent; the held activity is used both as the
 * intent's context and to launch it.
 */
package com.tortatix.a9vg.activity.home;

import android.content.Intent;
import android.view.View;

import com.tortatix.a9vg.activity.setting.SettingsActivity;

/**
 * The personal tab's settings button: opens the settings.
 */
class SettingsClickListener implements View.OnClickListener {
	private final HomeActivity activity;

	SettingsClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SettingsActivity.class));
	}
}
