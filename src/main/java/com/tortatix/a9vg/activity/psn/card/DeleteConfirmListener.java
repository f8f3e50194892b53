package com.tortatix.a9vg.activity.psn.card;

import android.content.DialogInterface;

/**
 * "OK" in the delete-card question: asks the server to delete the card.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final MyCardActivity activity;

	DeleteConfirmListener(MyCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.deleteCard();
	}
}
