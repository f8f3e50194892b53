package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The page label: opens the page list (of the thread list's tab on show, or of the thread).
 */
class PageInfoClickListener implements View.OnClickListener {
	private SubjectActivity forum;
	private SubjectDetailActivity thread;

	PageInfoClickListener(SubjectActivity activity) {
		this.forum = activity;
	}

	PageInfoClickListener(SubjectDetailActivity activity) {
		this.thread = activity;
	}

	@Override
	public void onClick(View v) {
		if (forum != null) {
			if (forum.pageCount > 0) {
				forum.pageNavigator.show(forum.currentPage);
			}
		} else if (thread.totalPages > 0) {
			thread.pageSelector.show(thread.currentPage);
		}
	}
}
