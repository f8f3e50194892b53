/*
 * Dismisses the dialog it is attached to and does nothing else, so the cache stays as it was.
 */
package com.tortatix.a9vg.activity.setting;

import android.content.DialogInterface;

/**
 * Keeps the cache: closes the question.
 */
class CancelListener implements DialogInterface.OnClickListener {

	CancelListener(SettingsActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
