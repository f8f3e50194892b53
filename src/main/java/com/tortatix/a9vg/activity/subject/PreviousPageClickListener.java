package com.tortatix.a9vg.activity.subject;

import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.util.ToastUtil;

/**
 * The previous-page arrow: the tab on show goes a page back, or notes the first page.
 */
class PreviousPageClickListener implements View.OnClickListener {
	private final SubjectActivity activity;

	PreviousPageClickListener(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.currentPage > 1) {
			activity.fragments.get(activity.getCurrentTab()).loadPage(activity.currentPage - 1);
		} else {
			ToastUtil.getInstance(activity).show(activity.getString(R.string.first_page));
		}
	}
}
