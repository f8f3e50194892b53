/*
 * Clears nothing itself; it posts one event on the default EventBus and leaves the clearing to
 * whoever subscribes to that event type.
 */
package com.tortatix.a9vg.activity.user.favorite;

import android.view.View;

import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;

import de.greenrobot.event.EventBus;

/**
 * The clear button: asks the visible tab (0 threads, 1 forums) to clear its favourites.
 */
class FavoriteClearClickListener implements View.OnClickListener {
	private final MyFavoriteActivity activity;

	FavoriteClearClickListener(MyFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any tab index other than 0 is treated as the forum tab.
		if (activity.getCurrentTab() == 0) {
			EventBus.getDefault().post(new ActionEvent<>(ActionType.CLEAR_SUBJECT_FAVORITE));
		} else {
			EventBus.getDefault().post(new ActionEvent<>(ActionType.CLEAR_FORUM));
		}
	}
}
