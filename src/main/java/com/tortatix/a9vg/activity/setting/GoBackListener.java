/*
 * Finishes the settings screen when its back button is tapped, returning to the screen that opened
 * it.
 */
package com.tortatix.a9vg.activity.setting;

import android.view.View;

/**
 * The settings' back button: closes them.
 */
class GoBackListener implements View.OnClickListener {
	private final SettingsActivity activity;

	GoBackListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
