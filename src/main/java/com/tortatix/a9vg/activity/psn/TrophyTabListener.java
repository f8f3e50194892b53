/*
 * Sets order 1 and highlights tab 1 before reloading the ranking from its first page, so the
 * reload starts after the new order is in place.
 */
package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The PSN ranking's trophy tab (order 1).
 */
class TrophyTabListener implements View.OnClickListener {
	private final PsnUserListActivity activity;

	TrophyTabListener(PsnUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.orderType = 1;
		activity.selectTab(1);
		FilterConfirmListener.reloadFromFirstPage(activity);
	}
}
