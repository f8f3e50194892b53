package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The game library's filter button: the played / platform / DLC popup.
 */
class FilterClickListener implements View.OnClickListener {
	private final PsnGameListActivity activity;

	FilterClickListener(PsnGameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showFilterDialog();
	}
}
