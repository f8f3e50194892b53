package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The PSN ranking popup's cancel button: the check goes back to the server checked when the
 * popup opened, and the popup closes.
 */
class PsnUserListFilterCancelListener implements View.OnClickListener {
	private final PsnUserListActivity activity;
	private final ServerFilterAdapter adapter;

	PsnUserListFilterCancelListener(PsnUserListActivity activity, ServerFilterAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		activity.updateServerSelection();
		adapter.notifyDataSetChanged();
		activity.filterPopup.dismiss();
	}
}
