package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The newest-thread tab: turns the pager to its list.
 */
class NewPublishTabClickListener implements View.OnClickListener {
	private final SubjectActivity activity;

	NewPublishTabClickListener(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.listPager.setCurrentItem(1);
	}
}
