/*
 * Switches the game library to type 0: the type is set and the tabs restyled before the reload
 * from the first page starts.
 */
package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The game library's time tab (type 0).
 */
class TimeTabListener implements View.OnClickListener {
	private final PsnGameListActivity activity;

	TimeTabListener(PsnGameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.type = 0;
		activity.updateTabs(0);
		FilterEnterListener.reloadFromFirstPage(activity);
	}
}
