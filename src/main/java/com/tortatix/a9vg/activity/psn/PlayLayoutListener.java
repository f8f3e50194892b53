/*
 * Holds the popup's three section layouts and its adapter. On a tap it passes the played group to
 * showGroup, the shared routine the platform and DLC listeners also call.
 */
package com.tortatix.a9vg.activity.psn;

import android.view.View;
import android.widget.RelativeLayout;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.model.Server;

import java.util.List;

/**
 * The game library popup's played section: marks it and lists the played choices.
 */
class PlayLayoutListener implements View.OnClickListener {
	private final PsnGameListActivity activity;
	private final RelativeLayout selected;
	private final RelativeLayout other1;
	private final RelativeLayout other2;
	private final ServerFilterAdapter adapter;

	PlayLayoutListener(PsnGameListActivity activity, RelativeLayout selected, RelativeLayout other1,
			RelativeLayout other2, ServerFilterAdapter adapter) {
		this.activity = activity;
		this.selected = selected;
		this.other1 = other1;
		this.other2 = other2;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		showGroup(activity, selected, other1, other2, adapter, activity.playServers);
	}

	/** Marks the selected section, unmarks the other two and lists the group's choices. */
	static void showGroup(PsnGameListActivity activity, RelativeLayout selected, RelativeLayout other1,
			RelativeLayout other2, ServerFilterAdapter adapter, List<Server> group) {
		// The colours are chosen from the night mode at each call, so a mode change shows on the
		// next tap.
		boolean night = ThemeManager.getInstance(activity).isNightMode();
		selected.setBackgroundResource(night ? R.color.filter_pass_color_night : R.color.filter_pass_color);
		other1.setBackgroundResource(night ? R.color.night_item_bg_color : R.color.white);
		other2.setBackgroundResource(night ? R.color.night_item_bg_color : R.color.white);
		// filterItems is the list the popup's adapter shows, and it is replaced by the group's own
		// Server objects. Checks set by FilterItemClickListener therefore land in that group,
		// where the enter and cancel buttons read them.
		activity.filterItems.clear();
		activity.filterItems.addAll(group);
		adapter.notifyDataSetChanged();
	}
}
