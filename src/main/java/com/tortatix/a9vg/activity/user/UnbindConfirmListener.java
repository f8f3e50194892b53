package com.tortatix.a9vg.activity.user;

import android.content.DialogInterface;

/**
 * Yes in the unbind dialog: unbinds the PSN id.
 */
class UnbindConfirmListener implements DialogInterface.OnClickListener {
	private final UserInfoFragment fragment;

	UnbindConfirmListener(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.requestUnbind();
	}
}
