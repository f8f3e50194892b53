/*
 * Toggles the forum's favourite state from the menu. When signed in, it disables the icon and
 * leaves the toggle to the screen's addFavorite or removeFavorite. When signed out, it edits the
 * local database, flips favorited, swaps the icon and shows a toast, then posts
 * UPDATE_FAVORITE_FORUM.
 */
package com.tortatix.a9vg.activity.subject;

import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.FavoriteForum;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * The "more" menu's favourite row: a signed-in user's forum favourite goes to the server (the icon
 * waits for the answer); signed out it is kept on the device.
 */
class FavoriteLayoutClickListener implements View.OnClickListener {
	private final SubjectActivity activity;

	FavoriteLayoutClickListener(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (UserManager.getInstance(activity).isLoggedIn()) {
			// Nothing in this listener enables the icon again, and the early return below means
			// the server path posts no event.
			activity.favoriteIcon.setEnabled(false);
			if (activity.favorited) {
				activity.removeFavorite();
			} else {
				activity.addFavorite();
			}
			return;
		}
		DbManager db = DbManager.getInstance(activity);
		if (activity.favorited) {
			// getForumId returns a string, and parseInt throws NumberFormatException if it is not
			// a decimal number.
			db.deleteFavoriteForum(Integer.parseInt(activity.getForumId()));
			activity.favorited = false;
			activity.favoriteIcon.setImageResource(R.drawable.favor_icon);
			ToastUtil.getInstance(activity).show(activity.getString(R.string.delete_favorite));
		} else {
			FavoriteForum forum = new FavoriteForum();
			forum.setFid(Integer.parseInt(activity.getForumId()));
			// The page's own title is used; forumTitle is the fallback when pageTitle is null.
			forum.setTitle(activity.pageTitle != null ? activity.pageTitle : activity.forumTitle);
			db.saveFavoriteForum(forum);
			activity.favorited = true;
			activity.favoriteIcon.setImageResource(R.drawable.favered_icon);
			ToastUtil.getInstance(activity).show(activity.getString(R.string.favorite_success));
		}
		EventBus.getDefault().post(new ActionEvent<>(ActionType.UPDATE_FAVORITE_FORUM));
	}
}
