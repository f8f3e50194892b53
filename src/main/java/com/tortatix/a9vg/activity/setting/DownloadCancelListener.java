package com.tortatix.a9vg.activity.setting;

import android.content.DialogInterface;

/**
 * Declines downloading off Wi-Fi: closes the question.
 */
class DownloadCancelListener implements DialogInterface.OnClickListener {

	DownloadCancelListener(AboutActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
