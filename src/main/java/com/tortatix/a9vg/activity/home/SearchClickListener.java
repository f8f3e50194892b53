/*
 * Starts the forum search screen with an explicit intent; the held activity both builds the intent
 * and launches it.
 */
package com.tortatix.a9vg.activity.home;

import android.content.Intent;
import android.view.View;

import com.tortatix.a9vg.activity.search.SearchActivity;

/**
 * The forum tab's search icon: opens the forum search.
 */
class SearchClickListener implements View.OnClickListener {
	private final HomeActivity activity;

	SearchClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SearchActivity.class));
	}
}
