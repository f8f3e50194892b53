package com.tortatix.a9vg.activity.user;

import android.widget.AbsListView;

/**
 * The thread list's scrolling: nothing to do here (the list asks for the next page at its end
 * itself).
 */
class PostListScrollListener implements AbsListView.OnScrollListener {

	PostListScrollListener(PersonalActivity activity) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
