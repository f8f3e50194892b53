package com.tortatix.a9vg.activity.psn;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.util.ToastUtil;

/**
 * The game library pulled at its end: the next page while there is one (pages count from 0,
 * currentPage is the next one), else a "no more" toast.
 */
class PsnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final PsnGameListActivity activity;

	PsnRefreshListener(PsnGameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.currentPage < activity.totalPage) {
			activity.loadGameList();
		} else {
			refreshView.onRefreshComplete();
			ToastUtil.getInstance(activity).show(activity.getString(R.string.no_more_game));
		}
	}
}
