package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The recommended tab: turns the pager to its list.
 */
class RecommendTabClickListener implements View.OnClickListener {
	private final SubjectActivity activity;

	RecommendTabClickListener(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.listPager.setCurrentItem(2);
	}
}
