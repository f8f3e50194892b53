package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The PSN ranking's filter button: the server popup.
 */
class PsnUserListFilterClickListener implements View.OnClickListener {
	private final PsnUserListActivity activity;

	PsnUserListFilterClickListener(PsnUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showFilterDialog();
	}
}
