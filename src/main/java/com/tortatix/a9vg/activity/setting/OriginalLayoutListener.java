/*
 * Passes mode 2 to setImageMode, the highest of the three values (0, 1, 2) that the picture-size
 * rows send.
 */
package com.tortatix.a9vg.activity.setting;

import android.view.View;

/**
 * Pictures in their original size.
 */
class OriginalLayoutListener implements View.OnClickListener {
	private final SettingsActivity activity;

	OriginalLayoutListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setImageMode(2);
	}
}
