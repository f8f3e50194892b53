/*
 * Dismisses the dialog before asking the about screen's upgradeManager to download, so the
 * question is already gone when the download call is made.
 */
package com.tortatix.a9vg.activity.setting;

import android.content.DialogInterface;

/**
 * Confirms downloading off Wi-Fi.
 */
class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private final AboutActivity activity;

	DownloadConfirmListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.upgradeManager.download();
	}
}
