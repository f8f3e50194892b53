package com.tortatix.a9vg.activity.user;

import android.content.DialogInterface;

/**
 * No in the unbind dialog: closes it.
 */
class UnbindCancelListener implements DialogInterface.OnClickListener {

	UnbindCancelListener(UserInfoFragment fragment) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
