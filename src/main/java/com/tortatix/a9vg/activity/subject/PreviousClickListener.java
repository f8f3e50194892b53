package com.tortatix.a9vg.activity.subject;

import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.util.ToastUtil;

/**
 * The previous-page arrow: the page before, or a note on the first page.
 */
class PreviousClickListener implements View.OnClickListener {
	private final SubjectDetailActivity activity;

	PreviousClickListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.currentPage > 1) {
			activity.clearPid();
			activity.loadPageWithDefaultOrder(activity.currentPage - 1);
		} else {
			ToastUtil.getInstance(activity).show(activity.getString(R.string.first_page));
		}
	}
}
