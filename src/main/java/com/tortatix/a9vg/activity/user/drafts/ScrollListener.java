package com.tortatix.a9vg.activity.user.drafts;

import android.widget.AbsListView;

/**
 * The drafts list's scrolling: nothing to do here (all drafts are shown at once).
 */
class ScrollListener implements AbsListView.OnScrollListener {

	ScrollListener(DraftList activity) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
