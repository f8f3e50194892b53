package com.tortatix.a9vg.activity.psn.card;

import android.view.View;

/**
 * A tap on the my-card screen's error page: searches the card again.
 */
class ErrorRetryListener implements View.OnClickListener {
	private final MyCardActivity activity;

	ErrorRetryListener(MyCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewFlipper.setDisplayedChild(MyCardActivity.VIEW_LOADING);
		activity.searchCard();
	}
}
