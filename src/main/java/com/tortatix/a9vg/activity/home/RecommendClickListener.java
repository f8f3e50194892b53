package com.tortatix.a9vg.activity.home;

import android.view.View;

/**
 * The footer's recommendations tab button: shows that tab.
 */
class RecommendClickListener implements View.OnClickListener {
	private final HomeActivity activity;

	RecommendClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showTab(0);
	}
}
