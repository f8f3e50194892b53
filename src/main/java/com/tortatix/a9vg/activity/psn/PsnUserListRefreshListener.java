package com.tortatix.a9vg.activity.psn;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The PSN ranking pulled: from the top it loads again from the first page; at the end it loads
 * the next page while there is one (pages count from 1, currentPage is the next one), else a
 * "no more" message.
 */
class PsnUserListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final PsnUserListActivity activity;

	PsnUserListRefreshListener(PsnUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			FilterConfirmListener.reloadFromFirstPage(activity);
		} else if (activity.currentPage <= activity.totalPage) {
			activity.loadUserList();
		} else {
			activity.mainHandler.sendEmptyMessage(MainHandler.NO_MORE);
		}
	}
}
