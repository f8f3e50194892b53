package com.tortatix.a9vg.activity.common;

import android.widget.AbsListView;

/**
 * A list's scrolling: nothing to do here (the list asks for the next page at its end itself).
 */
class ScrollHandler implements AbsListView.OnScrollListener {

	ScrollHandler(CommonListFragment fragment) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
