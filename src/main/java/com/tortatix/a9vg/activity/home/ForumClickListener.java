package com.tortatix.a9vg.activity.home;

import android.view.View;

/**
 * The footer's forums tab button: shows that tab.
 */
class ForumClickListener implements View.OnClickListener {
	private final HomeActivity activity;

	ForumClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showTab(1);
	}
}
