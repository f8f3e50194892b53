/*
 * Hands the back tap to the card search activity's closeActivity, leaving how the screen closes to
 * that method.
 */
package com.tortatix.a9vg.activity.psn.card;

import android.view.View;

/**
 * The card search screen's back button.
 */
class GoBackClickListener implements View.OnClickListener {
	private final SearchGameCardActivity activity;

	GoBackClickListener(SearchGameCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeActivity();
	}
}
