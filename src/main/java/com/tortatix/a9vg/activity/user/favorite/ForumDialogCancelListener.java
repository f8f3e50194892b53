package com.tortatix.a9vg.activity.user.favorite;

import android.content.DialogInterface;

/**
 * No in the forum tab's confirm dialog: closes it.
 */
class ForumDialogCancelListener implements DialogInterface.OnClickListener {

	ForumDialogCancelListener(MyFavoriteForumFragment fragment) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
