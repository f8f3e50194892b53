package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * A tap on the error page: loads the page again.
 */
class RetryClickListener implements View.OnClickListener {
	private final SubjectDetailActivity activity;

	RetryClickListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadPageWithDefaultOrder(activity.currentPage);
	}
}
