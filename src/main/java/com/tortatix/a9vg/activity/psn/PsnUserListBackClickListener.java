/*
 * Closes the PSN ranking by finishing its activity; nothing is saved first.
 */
package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The PSN ranking's back button.
 */
class PsnUserListBackClickListener implements View.OnClickListener {
	private final PsnUserListActivity activity;

	PsnUserListBackClickListener(PsnUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
