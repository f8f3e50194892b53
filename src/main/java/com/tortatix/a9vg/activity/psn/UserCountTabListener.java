/*
 * Switches the game library to type 2: the type is set and the tabs restyled before the reload
 * from the first page starts.
 */
package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The game library's player count tab (type 2).
 */
class UserCountTabListener implements View.OnClickListener {
	private final PsnGameListActivity activity;

	UserCountTabListener(PsnGameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.type = 2;
		activity.updateTabs(2);
		FilterEnterListener.reloadFromFirstPage(activity);
	}
}
