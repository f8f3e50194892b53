package com.tortatix.a9vg.activity.common;

import android.view.View;

/**
 * A tap on a list's error page: loads it again.
 */
class RetryClickHandler implements View.OnClickListener {
	private final CommonListFragment fragment;

	RetryClickHandler(CommonListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadData(0);
	}
}
