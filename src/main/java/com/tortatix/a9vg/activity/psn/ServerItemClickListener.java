package com.tortatix.a9vg.activity.psn;

import android.view.View;
import android.widget.AdapterView;

import com.tortatix.a9vg.model.Server;

import java.util.List;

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
		check(activity.serverList, position, adapter);
	}

	/** Checks the server at the position alone and shows it. */
	static void check(List<Server> servers, int position, ServerFilterAdapter adapter) {
		for (int i = 0; i < servers.size(); i++) {
			servers.get(i).setmIsCheck(i == position);
		}
		adapter.notifyDataSetChanged();
	}
}
