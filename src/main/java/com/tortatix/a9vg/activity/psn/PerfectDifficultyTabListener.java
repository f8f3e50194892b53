/*
 * Switches the library to type 3 and restyles that tab, then empties the list and reloads from
 * page 0 with the current filters.
 */
package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The game library's perfect difficulty tab (type 3).
 */
class PerfectDifficultyTabListener implements View.OnClickListener {
	private final PsnGameListActivity activity;

	PerfectDifficultyTabListener(PsnGameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.type = 3;
		activity.updateTabs(3);
		FilterEnterListener.reloadFromFirstPage(activity);
	}
}
