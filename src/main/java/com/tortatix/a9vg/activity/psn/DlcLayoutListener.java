/*
 * Makes the DLC group the one the filter popup lists and edits, by handing the shared showGroup
 * routine activity.dlcServers together with the three section layouts and the popup's adapter.
 */
package com.tortatix.a9vg.activity.psn;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * The game library popup's DLC section: marks it and lists the DLC choices.
 */
class DlcLayoutListener implements View.OnClickListener {
	private final PsnGameListActivity activity;
	private final RelativeLayout selected;
	private final RelativeLayout other1;
	private final RelativeLayout other2;
	private final ServerFilterAdapter adapter;

	DlcLayoutListener(PsnGameListActivity activity, RelativeLayout selected, RelativeLayout other1,
			RelativeLayout other2, ServerFilterAdapter adapter) {
		this.activity = activity;
		this.selected = selected;
		this.other1 = other1;
		this.other2 = other2;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// This is the same routine the played and platform sections call; only the group passed
		// differs, and selected is the section this listener marks.
		PlayLayoutListener.showGroup(activity, selected, other1, other2, adapter, activity.dlcServers);
	}
}
