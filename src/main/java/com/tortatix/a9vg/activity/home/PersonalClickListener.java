package com.tortatix.a9vg.activity.home;

import android.view.View;

/**
 * The footer's personal centre tab button: shows that tab.
 */
class PersonalClickListener implements View.OnClickListener {
	private final HomeActivity activity;

	PersonalClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showTab(2);
	}
}
