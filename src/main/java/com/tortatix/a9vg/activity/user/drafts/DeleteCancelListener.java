package com.tortatix.a9vg.activity.user.drafts;

import android.content.DialogInterface;

/**
 * No in the delete dialog: closes it.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {

	DeleteCancelListener(DraftList activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
