package com.tortatix.a9vg.activity.psn.card;

import android.content.DialogInterface;
import android.content.Intent;

import com.tortatix.a9vg.activity.user.psnbind.PsnBindActivity;

/**
 * "Yes" in the card search screen's bind-a-PSN-id question: opens the binding screen.
 */
class BindPsnConfirmListener implements DialogInterface.OnClickListener {
	private final SearchGameCardActivity activity;

	BindPsnConfirmListener(SearchGameCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.startActivity(new Intent(activity, PsnBindActivity.class));
	}
}
