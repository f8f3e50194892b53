package com.tortatix.a9vg.activity.psn;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped server in the PSN ranking's popup: it becomes the only checked one (applied on
 * enter).
 */
class PsnUserListServerItemClickListener implements AdapterView.OnItemClickListener {
	private final PsnUserListActivity activity;
	private final ServerFilterAdapter adapter;

	PsnUserListServerItemClickListener(PsnUserListActivity activity, ServerFilterAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ServerItemClickListener.check(activity.serverList, position, adapter);
	}
}
