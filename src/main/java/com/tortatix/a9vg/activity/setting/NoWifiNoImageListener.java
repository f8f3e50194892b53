/*
 * Passes mode 0 to setNoWifiImageMode; NoWifiSmallImageListener passes 1 for this same off-Wi-Fi
 * picture setting.
 */
package com.tortatix.a9vg.activity.setting;

import android.view.View;

/**
 * Off Wi-Fi, no pictures.
 */
class NoWifiNoImageListener implements View.OnClickListener {
	private final SettingsActivity activity;

	NoWifiNoImageListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setNoWifiImageMode(0);
	}
}
