/*
 * Switches the ranking to order 2 and restyles tab 2, then empties the list and reloads from the
 * first page under that order.
 */
package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The PSN ranking's game count tab (order 2).
 */
class GameTabListener implements View.OnClickListener {
	private final PsnUserListActivity activity;

	GameTabListener(PsnUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.orderType = 2;
		activity.selectTab(2);
		FilterConfirmListener.reloadFromFirstPage(activity);
	}
}
