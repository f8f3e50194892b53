package com.tortatix.a9vg.activity.post;

import android.content.DialogInterface;

/**
 * "Don't save" in the leave dialog: closes the editor, dropping the text.
 */
class DiscardDraftListener implements DialogInterface.OnClickListener {
	private final PostActivity activity;

	DiscardDraftListener(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.hideKeyboard();
		activity.postHandler.sendEmptyMessageDelayed(PostHandler.MSG_FINISH, 200);
	}
}
