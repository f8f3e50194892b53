package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * A game ranking popup's cancel button: the check goes back to the server checked when the popup
 * opened, and the popup closes.
 */
class FilterCancelClickListener implements View.OnClickListener {
	private final GameUserRankingActivity activity;
	private final ServerFilterAdapter adapter;

	FilterCancelClickListener(GameUserRankingActivity activity, ServerFilterAdapter adapter) {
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
