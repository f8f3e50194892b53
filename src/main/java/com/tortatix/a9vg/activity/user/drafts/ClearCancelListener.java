package com.tortatix.a9vg.activity.user.drafts;

import android.content.DialogInterface;

/**
 * No in the clear dialog: closes it.
 */
class ClearCancelListener implements DialogInterface.OnClickListener {

	ClearCancelListener(DraftList activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
