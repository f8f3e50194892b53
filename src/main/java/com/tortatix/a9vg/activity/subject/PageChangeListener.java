package com.tortatix.a9vg.activity.subject;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The gallery turned: the page label follows, and the save button shows once the picture on
 * show has loaded (the progress bar until then).
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	private final FullImageActivity activity;

	PageChangeListener(FullImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentIndex = position;
		activity.pageInfo.setText((position + 1) + "/" + activity.imageItems.size());
		boolean loaded = activity.imageItems.get(position).loaded;
		activity.downloadPhoto.setVisibility(loaded ? View.VISIBLE : View.GONE);
		activity.downloadProgress.setVisibility(loaded ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
