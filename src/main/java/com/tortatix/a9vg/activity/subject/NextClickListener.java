package com.tortatix.a9vg.activity.subject;

import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.util.ToastUtil;

/**
 * The next-page arrow: the page after, or a note on the last page.
 */
class NextClickListener implements View.OnClickListener {
	private final SubjectDetailActivity activity;

	NextClickListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.currentPage < activity.totalPages) {
			activity.clearPid();
			activity.loadPageWithDefaultOrder(activity.currentPage + 1);
		} else {
			ToastUtil.getInstance(activity).show(activity.getString(R.string.last_page));
		}
	}
}
