package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The game library popup's cancel button: each group's check goes back to what it was when the
 * popup opened, and the popup closes.
 */
class FilterCancelListener implements View.OnClickListener {
	private final PsnGameListActivity activity;

	FilterCancelListener(PsnGameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		restore(activity);
		activity.filterPopup.dismiss();
	}

	static void restore(PsnGameListActivity activity) {
		activity.setFilterChecked(activity.playServers, activity.playIndex, 0);
		activity.setFilterChecked(activity.platformServers, activity.platformIndex, 1);
		activity.setFilterChecked(activity.dlcServers, activity.dlcIndex, 2);
	}
}
