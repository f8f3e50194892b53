package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The game library popup's enter button: the checked choice of each group becomes its filter and
 * the library loads again from its first page.
 */
class FilterEnterListener implements View.OnClickListener {
	private final PsnGameListActivity activity;

	FilterEnterListener(PsnGameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setFilterChecked(activity.playServers, activity.findCheckedIndex(activity.playServers), 0);
		activity.setFilterChecked(activity.platformServers, activity.findCheckedIndex(activity.platformServers), 1);
		activity.setFilterChecked(activity.dlcServers, activity.findCheckedIndex(activity.dlcServers), 2);
		activity.filterPopup.dismiss();
		reloadFromFirstPage(activity);
	}

	/** Empties the list and asks for the first page (0) under the current type and filters. */
	static void reloadFromFirstPage(PsnGameListActivity activity) {
		activity.setPageInfo(0, 0);
		if (activity.gameList != null) {
			activity.gameList.clear();
			activity.adapter.notifyDataSetChanged();
		}
		activity.loadGameList();
	}
}
