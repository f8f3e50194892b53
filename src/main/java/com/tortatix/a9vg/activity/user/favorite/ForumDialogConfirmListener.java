package com.tortatix.a9vg.activity.user.favorite;

import android.content.DialogInterface;

import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.server.UserManager;

/**
 * Yes in the forum tab's confirm dialog: clears all favourite forums, or deletes the one at
 * position (kept as the pending row for the answer); signed out, on this device, and the tab
 * reloads.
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
		if (!UserManager.getInstance(fragment.getActivity()).isLoggedIn()) {
			ThemeManager settings = ThemeManager.getInstance(fragment.getActivity());
			if (isClear) {
				settings.clearFavoriteForums();
			} else {
				settings.removeFavoriteForum(fragment.forumList.get(position).getFid());
			}
			fragment.fetchPage(0);
		} else if (isClear) {
			fragment.clearForums();
		} else {
			fragment.pendingDeletePosition = position;
			fragment.deleteForum(fragment.forumList.get(position).getFid());
		}
	}
}
