package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * A tap outside the game library popup's panel: the same as its cancel button.
 */
class FilterPopupDismissListener implements View.OnClickListener {
	private final PsnGameListActivity activity;

	FilterPopupDismissListener(PsnGameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FilterCancelListener.restore(activity);
		activity.filterPopup.dismiss();
	}
}
