package com.tortatix.a9vg.activity.psn;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped server in a game ranking's popup: it becomes the only checked one (applied on enter).
 */
class ServerItemClickListener implements AdapterView.OnItemClickListener {
	private final GameUserRankingActivity activity;
	private final ServerFilterAdapter adapter;

	ServerItemClickListener(GameUserRankingActivity activity, ServerFilterAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		for (int i = 0; i < activity.serverList.size(); i++) {
			activity.serverList.get(i).setmIsCheck(i == position);
		}
		adapter.notifyDataSetChanged();
	}
}
