package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The topped tab: turns the pager to its list.
 */
class ToppedTabClickListener implements View.OnClickListener {
	private final SubjectActivity activity;

	ToppedTabClickListener(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.listPager.setCurrentItem(3);
	}
}
