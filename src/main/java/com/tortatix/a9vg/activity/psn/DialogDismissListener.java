package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * A tap outside the PSN ranking popup's panel: the check goes back to the server checked when
 * the popup opened, and the popup closes.
 */
class DialogDismissListener implements View.OnClickListener {
	private final PsnUserListActivity activity;

	DialogDismissListener(PsnUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateServerSelection();
		activity.filterPopup.dismiss();
	}
}
