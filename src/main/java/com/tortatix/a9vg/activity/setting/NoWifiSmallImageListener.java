/*
 * Passes mode 1 to setNoWifiImageMode, whereas NoWifiNoImageListener passes 0 for this same
 * off-Wi-Fi picture setting.
 */
package com.tortatix.a9vg.activity.setting;

import android.view.View;

/**
 * Off Wi-Fi, small pictures.
 */
class NoWifiSmallImageListener implements View.OnClickListener {
	private final SettingsActivity activity;

	NoWifiSmallImageListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setNoWifiImageMode(1);
	}
}
