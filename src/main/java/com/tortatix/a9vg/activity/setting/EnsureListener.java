/*
 * Dismisses the confirmation dialog and then calls the settings screen's clearCache, so the dialog
 * is gone even if that call fails.
 */
package com.tortatix.a9vg.activity.setting;

import android.content.DialogInterface;

/**
 * Confirms clearing the cache.
 */
class EnsureListener implements DialogInterface.OnClickListener {
	private final SettingsActivity activity;

	EnsureListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.clearCache();
	}
}
