package com.tortatix.a9vg.activity.subject;

import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.util.ToastUtil;

/**
 * The next-page arrow: the tab on show goes a page on, or notes the last page.
 */
class NextPageClickListener implements View.OnClickListener {
	private final SubjectActivity activity;

	NextPageClickListener(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.currentPage < activity.pageCount) {
			activity.fragments.get(activity.getCurrentTab()).loadPage(activity.currentPage + 1);
		} else {
			ToastUtil.getInstance(activity).show(activity.getString(R.string.last_page));
		}
	}
}
