package com.tortatix.a9vg.activity.psn.card;

import android.content.DialogInterface;

/**
 * "No" in the card search screen's bind-a-PSN-id question.
 */
class BindPsnCancelListener implements DialogInterface.OnClickListener {
	BindPsnCancelListener(SearchGameCardActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
