/*
 * Only dismisses the delete-card dialog, so no delete request is sent and the card stays.
 */
package com.tortatix.a9vg.activity.psn.card;

import android.content.DialogInterface;

/**
 * "Cancel" in the delete-card question.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {
	DeleteCancelListener(MyCardActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
