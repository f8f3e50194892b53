package com.tortatix.a9vg.activity.home;

import android.view.View;

/**
 * The footer's discovery tab button: shows that tab.
 */
class DiscoveryClickListener implements View.OnClickListener {
	private final HomeActivity activity;

	DiscoveryClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showTab(3);
	}
}
