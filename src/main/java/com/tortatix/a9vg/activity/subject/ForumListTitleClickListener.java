package com.tortatix.a9vg.activity.subject;

import android.view.View;

/**
 * The title with its arrow: opens the list of sub-forums.
 */
class ForumListTitleClickListener implements View.OnClickListener {
	private final SubjectActivity activity;

	ForumListTitleClickListener(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.forumSelector.show();
	}
}
