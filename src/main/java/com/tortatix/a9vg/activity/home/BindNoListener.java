package com.tortatix.a9vg.activity.home;

import android.content.DialogInterface;

/**
 * "No" to binding a PSN id: closes the question.
 */
class BindNoListener implements DialogInterface.OnClickListener {

	BindNoListener(PersonalFragment fragment) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
