/*
 * Ends the game library activity on a tap of its back button; finish() takes it off the back
 * stack.
 */
package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The game library's back button.
 */
class ReturnClickListener implements View.OnClickListener {
	private final PsnGameListActivity activity;

	ReturnClickListener(PsnGameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
