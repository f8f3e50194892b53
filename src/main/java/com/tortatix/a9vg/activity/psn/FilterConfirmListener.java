package com.tortatix.a9vg.activity.psn;

import android.view.View;

import com.tortatix.a9vg.model.Server;

/**
 * The PSN ranking popup's enter button: the checked server becomes the filter and the ranking
 * loads again from its first page.
 */
class FilterConfirmListener implements View.OnClickListener {
	private final PsnUserListActivity activity;

	FilterConfirmListener(PsnUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (Server server : activity.serverList) {
			if (server.ismIsCheck()) {
				activity.serverId = server.getmCountryId();
			}
		}
		activity.filterPopup.dismiss();
		reloadFromFirstPage(activity);
	}

	/** Empties the list and asks for the first page (1) under the current order and server. */
	static void reloadFromFirstPage(PsnUserListActivity activity) {
		activity.setPageInfo(0, 1);
		if (activity.userList != null) {
			activity.userList.clear();
			activity.userAdapter.notifyDataSetChanged();
		}
		activity.loadUserList();
	}
}
