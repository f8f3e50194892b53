package com.tortatix.a9vg.activity.user.favorite;

import android.content.DialogInterface;

/**
 * No in the thread tab's confirm dialog: closes it.
 */
class SubjectDialogCancelListener implements DialogInterface.OnClickListener {

	SubjectDialogCancelListener(MyFavoriteSubjectFragment fragment) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
