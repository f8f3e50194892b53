/*
 * Dismisses the dialog it is attached to on a button press and starts nothing, unlike
 * DownloadConfirmListener.
 */
package com.tortatix.a9vg.activity.setting;

import android.content.DialogInterface;

/**
 * Closes the up-to-date notice.
 */
class LatestVersionDialogListener implements DialogInterface.OnClickListener {

	LatestVersionDialogListener(AboutActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
