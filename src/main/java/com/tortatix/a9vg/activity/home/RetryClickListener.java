package com.tortatix.a9vg.activity.home;

import android.view.View;

/**
 * A tap on the recommendations' error page: loads the newest page again.
 */
class RetryClickListener implements View.OnClickListener {
	private final RecommendFragment fragment;

	RetryClickListener(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.isFirstPage = true;
		fragment.requestRecommendList();
	}
}
