package com.tortatix.a9vg.activity.psn;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The search results pulled at their end: the next page while there is one (currentPage is the
 * page shown, counting from 1), else a "no more" message.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final PsnGameSearchActivity activity;

	RefreshListener(PsnGameSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.currentPage < activity.totalPage) {
			activity.currentPage++;
			activity.searchGame();
		} else {
			activity.searchHandler.sendEmptyMessage(SearchHandler.NO_MORE);
		}
	}
}
