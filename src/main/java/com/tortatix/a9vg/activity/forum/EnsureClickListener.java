/*
 * Carries out a confirmed removal by branching on isFav, the login state and isClear. Signed-in
 * favourites go through the fragment's server requests, while other favourites and used forums are
 * changed locally and an update event is posted.
 */
package com.tortatix.a9vg.activity.forum;

import android.content.DialogInterface;

import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.server.UserManager;

import de.greenrobot.event.EventBus;

/**
 * Confirms removing one forum (pos) or all of a group (isClear): favourites on the server when
 * signed in, else on this device; recently used forums on this device. The group then reloads.
 */
class EnsureClickListener implements DialogInterface.OnClickListener {
	private final FavoriteForumFragment fragment;
	private final boolean isFav;
	private final int pos;
	private final boolean isClear;

	/**
	 * pos is read only when isClear is false, as an index into fragment.currentForums, so it must
	 * be in range then.
	 */
	EnsureClickListener(FavoriteForumFragment fragment, boolean isFav, int pos, boolean isClear) {
		this.fragment = fragment;
		this.isFav = isFav;
		this.pos = pos;
		this.isClear = isClear;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ThemeManager settings = ThemeManager.getInstance(fragment.getActivity());
		if (isFav && UserManager.getInstance(fragment.getActivity()).isLogin()) {
			if (isClear) {
				fragment.requestClearFavorites();
			} else {
				// The row position is kept on the fragment, while the request itself carries only
				// the forum id.
				fragment.pendingDeletePos = pos;
				fragment.requestDeleteFavorite(fragment.currentForums.get(pos).getFid());
			}
		} else if (isFav) {
			if (isClear) {
				settings.clearFavoriteForums();
			} else {
				settings.removeFavoriteForum(fragment.currentForums.get(pos).getFid());
			}
			// Local changes post their own event; the signed-in branch posts none here.
			EventBus.getDefault().post(new ActionEvent(ActionType.UPDATE_FAVORITE_FORUM));
		} else {
			if (isClear) {
				settings.clearUsedForums();
			} else {
				settings.removeUsedForum(fragment.currentForums.get(pos).getFid());
			}
			EventBus.getDefault().post(new ActionEvent(ActionType.UPDATE_USED_FORUM));
		}
	}
}
