/*
 * Passes mode 0 to setImageMode; SmallImageLayoutListener passes 1 and OriginalLayoutListener
 * passes 2 for the same setting.
 */
package com.tortatix.a9vg.activity.setting;

import android.view.View;

/**
 * No pictures.
 */
class NoImageLayoutListener implements View.OnClickListener {
	private final SettingsActivity activity;

	NoImageLayoutListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setImageMode(0);
	}
}
