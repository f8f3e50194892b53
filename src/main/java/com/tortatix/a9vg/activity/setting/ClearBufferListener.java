/*
 * Hands the tap to the settings screen's showClearCacheDialog; the clearing itself is started by
 * EnsureListener, which calls clearCache.
 */
package com.tortatix.a9vg.activity.setting;

import android.view.View;

/**
 * The clear cache row: asks first.
 */
class ClearBufferListener implements View.OnClickListener {
	private final SettingsActivity activity;

	ClearBufferListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showClearCacheDialog();
	}
}
