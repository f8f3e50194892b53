/*
 * Turns the pull gestures on the recommendations list into requests. Each handler first sets the
 * fragment's isFirstPage flag and then calls requestRecommendList, which reads that flag, so the
 * flag must be set before the call.
 */
package com.tortatix.a9vg.activity.home;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the recommendations: down loads the newest page again, up loads the days before.
 */
class RecommendRefreshListener implements PullToRefreshBase.OnRefreshListener2<ExpandableListView> {
	private final RecommendFragment fragment;

	RecommendRefreshListener(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		fragment.isFirstPage = true;
		fragment.requestRecommendList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		fragment.isFirstPage = false;
		fragment.requestRecommendList();
	}
}
