/*
 * Switches the ranking to order 0 and restyles tab 0, then empties the list and reloads from the
 * first page under that order.
 */
package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The PSN ranking's level tab (order 0).
 */
class GradeTabListener implements View.OnClickListener {
	private final PsnUserListActivity activity;

	GradeTabListener(PsnUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.orderType = 0;
		activity.selectTab(0);
		FilterConfirmListener.reloadFromFirstPage(activity);
	}
}
