package com.tortatix.a9vg.activity.post;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.util.ToastUtil;

/**
 * The send button: with a title (for a new thread) and some text, hands the post to the screen
 * that opened the editor as a draft (extra "drafts"), which sends it, then closes.
 */
class SendButtonListener implements View.OnClickListener {
	private final PostActivity activity;

	SendButtonListener(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String subject = activity.subjectEdit.getText().toString().trim();
		String content = activity.contentEdit.getText().toString().trim();
		if ("post_new".equals(activity.actionType) && subject.length() == 0) {
			ToastUtil.getInstance(activity).show(activity.getString(R.string.old_subject_empty));
			return;
		}
		if (content.length() == 0) {
			ToastUtil.getInstance(activity).show(activity.getString(R.string.old_content_empty));
			return;
		}
		v.setEnabled(false);
		activity.hideKeyboard();
		if (activity.isFromDraft) {
			activity.fillDraft(activity.drafts, subject, content);
		} else {
			activity.fillPost(subject, content);
		}
		Intent data = new Intent();
		data.putExtra("drafts", activity.draft);
		activity.setResult(Activity.RESULT_OK, data);
		activity.scheduleFinish();
	}
}
