/*
 * Switches the library to type 1 and restyles that tab, then empties the list and reloads from
 * page 0 with the current filters.
 */
package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The game library's point tab (type 1).
 */
class PointTabListener implements View.OnClickListener {
	private final PsnGameListActivity activity;

	PointTabListener(PsnGameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.type = 1;
		activity.updateTabs(1);
		FilterEnterListener.reloadFromFirstPage(activity);
	}
}
