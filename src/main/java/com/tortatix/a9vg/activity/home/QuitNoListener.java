package com.tortatix.a9vg.activity.home;

import android.content.DialogInterface;

/**
 * Keeps the user signed in: closes the question.
 */
class QuitNoListener implements DialogInterface.OnClickListener {

	QuitNoListener(PersonalFragment fragment) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
