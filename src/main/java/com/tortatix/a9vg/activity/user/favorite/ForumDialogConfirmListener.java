package com.tortatix.a9vg.activity.user.favorite;

import android.content.DialogInterface;

/**
 * Yes in the forum tab's confirm dialog: clears all favourite forums, or deletes the one at
 * position (kept as the pending row for the answer).
 */
class ForumDialogConfirmListener implements DialogInterface.OnClickListener {
	private final MyFavoriteForumFragment fragment;
	private final int position;
	private final boolean isClear;

	ForumDialogConfirmListener(MyFavoriteForumFragment fragment, int position, boolean isClear) {
		this.fragment = fragment;
		this.position = position;
		this.isClear = isClear;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (isClear) {
			fragment.clearForums();
		} else {
			fragment.pendingDeletePosition = position;
			fragment.deleteForum(fragment.forumList.get(position).getFid());
		}
	}
}
