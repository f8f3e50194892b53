/*
 * Switches the ranking to order 3 and restyles tab 3, then empties the list and reloads from the
 * first page under that order.
 */
package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The PSN ranking's platinum tab (order 3).
 */
class PerfectTabListener implements View.OnClickListener {
	private final PsnUserListActivity activity;

	PerfectTabListener(PsnUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.orderType = 3;
		activity.selectTab(3);
		FilterConfirmListener.reloadFromFirstPage(activity);
	}
}
