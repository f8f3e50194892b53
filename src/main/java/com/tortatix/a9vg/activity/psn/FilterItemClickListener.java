package com.tortatix.a9vg.activity.psn;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped choice in the game library's popup: it becomes the only checked one of the group
 * shown (applied on enter).
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener {
	private final PsnGameListActivity activity;
	private final ServerFilterAdapter adapter;

	FilterItemClickListener(PsnGameListActivity activity, ServerFilterAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		for (int i = 0; i < activity.filterItems.size(); i++) {
			activity.filterItems.get(i).setmIsCheck(i == position);
		}
		adapter.notifyDataSetChanged();
	}
}
