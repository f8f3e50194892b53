/*
 * Only dismisses the dialog it belongs to; no forum or setting is touched.
 */
package com.tortatix.a9vg.activity.forum;

import android.content.DialogInterface;

/**
 * Keeps the forums: closes the question.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

	CancelClickListener(FavoriteForumFragment fragment) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
