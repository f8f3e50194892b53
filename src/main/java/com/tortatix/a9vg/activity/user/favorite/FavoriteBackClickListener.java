package com.tortatix.a9vg.activity.user.favorite;

import android.view.View;

/**
 * The back button of the favourites: closes the screen.
 */
class FavoriteBackClickListener implements View.OnClickListener {
	private final MyFavoriteActivity activity;

	FavoriteBackClickListener(MyFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
