/*
 * Toggles the thread's favourite state, where favoriteState 1 means favourited and any other value
 * means not. When signed in, the screen's addFavorite or deleteFavorite does the work. When signed
 * out, the local database, the icon and the state change here, and UPDATE_FAVORITE_FORUM is
 * posted.
 */
package com.tortatix.a9vg.activity.subject;

import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * The "more" menu's favourite row: a signed-in user's thread favourite goes to the server (the icon
 * waits for the answer); signed out it is kept on the device.
 */
class FavoriteListener implements View.OnClickListener {
	private final SubjectDetailActivity activity;

	FavoriteListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (UserManager.getInstance(activity).isLoggedIn()) {
			// The button is disabled before the request and nothing in this listener enables it
			// again; the early return skips both the local branch and the event.
			activity.favoriteButton.setEnabled(false);
			if (activity.favoriteState == 1) {
				activity.deleteFavorite();
			} else {
				activity.addFavorite();
			}
			return;
		}
		DbManager db = DbManager.getInstance(activity);
		if (activity.favoriteState == 1) {
			db.deleteFavoriteSubject(activity.subject.getTid());
			activity.favoriteState = 0;
			activity.favoriteButton.setImageResource(R.drawable.favor_icon);
			ToastUtil.getInstance(activity).show(activity.getString(R.string.delete_favorite));
		} else {
			// The whole subject object is saved, while deletion needs only its tid.
			db.saveFavoriteSubject(activity.subject);
			activity.favoriteState = 1;
			activity.favoriteButton.setImageResource(R.drawable.favered_icon);
			ToastUtil.getInstance(activity).show(activity.getString(R.string.favorite_success));
		}
		EventBus.getDefault().post(new ActionEvent<>(ActionType.UPDATE_FAVORITE_FORUM));
	}
}
