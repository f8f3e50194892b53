package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The last-reply tab: turns the pager to its list.
 */
class LastPostTabClickListener implements View.OnClickListener {
	private final SubjectActivity activity;

	LastPostTabClickListener(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.listPager.setCurrentItem(0);
	}
}
