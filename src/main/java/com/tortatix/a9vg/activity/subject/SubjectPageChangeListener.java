package com.tortatix.a9vg.activity.subject;

import android.support.v4.view.ViewPager;

/**
 * The thread list's pager turned: marks the tab and shows the pages of its list.
 */
class SubjectPageChangeListener implements ViewPager.OnPageChangeListener {
	private final SubjectActivity activity;

	SubjectPageChangeListener(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentTab = position;
		activity.updateTabStyle(position);
		activity.fragments.get(position).showPageInfo();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
