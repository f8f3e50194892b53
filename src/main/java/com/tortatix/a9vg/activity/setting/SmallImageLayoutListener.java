/*
 * Tapping this row sets the settings screen's picture mode to 1 through the activity's
 * setImageMode.
 */
package com.tortatix.a9vg.activity.setting;

import android.view.View;

/**
 * Small pictures.
 */
class SmallImageLayoutListener implements View.OnClickListener {
	private final SettingsActivity activity;

	SmallImageLayoutListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setImageMode(1);
	}
}
