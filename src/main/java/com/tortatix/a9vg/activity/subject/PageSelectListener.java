package com.tortatix.a9vg.activity.subject;

import com.tortatix.a9vg.view.PageNavigatorView;

/**
 * A page picked from the page list: the thread list's tab on show, or the thread, goes there.
 */
class PageSelectListener implements PageNavigatorView.OnPageSelectListener {
	private SubjectActivity forum;
	private SubjectDetailActivity thread;

	PageSelectListener(SubjectActivity activity) {
		this.forum = activity;
	}

	PageSelectListener(SubjectDetailActivity activity) {
		this.thread = activity;
	}

	@Override
	public void onPageSelected(int page) {
		if (forum != null) {
			forum.fragments.get(forum.getCurrentTab()).loadPage(page);
		} else {
			thread.clearPid();
			thread.loadPageWithDefaultOrder(page);
		}
	}
}
