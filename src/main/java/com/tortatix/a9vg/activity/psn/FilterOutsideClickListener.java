package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * A tap outside a game ranking popup's panel: the same as its cancel button.
 */
class FilterOutsideClickListener implements View.OnClickListener {
	private final GameUserRankingActivity activity;
	private final ServerFilterAdapter adapter;

	FilterOutsideClickListener(GameUserRankingActivity activity, ServerFilterAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		activity.updateCheckedServer();
		adapter.notifyDataSetChanged();
		activity.filterPopup.dismiss();
	}
}
