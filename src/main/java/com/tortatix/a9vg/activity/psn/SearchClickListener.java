/*
 * Opens the game search as a new activity over the game library on each tap of the search button;
 * the intent carries no extras.
 */
package com.tortatix.a9vg.activity.psn;

import android.content.Intent;
import android.view.View;

/**
 * The game library's search button: the game search.
 */
class SearchClickListener implements View.OnClickListener {
	private final PsnGameListActivity activity;

	SearchClickListener(PsnGameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PsnGameSearchActivity.class));
	}
}
