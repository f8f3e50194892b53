/*
 * Caps the title at MAX_LENGTH characters after each edit. afterTextChanged deletes everything
 * past the limit and shows a note, so a pasted 100 characters keeps the first 80. The deletion
 * fires the watcher again, but at 80 the check fails and nothing repeats.
 */
package com.tortatix.a9vg.activity.post;

import android.text.Editable;
import android.text.TextWatcher;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.util.ToastUtil;

/**
 * The title field: a title longer than MAX_LENGTH characters is cut back, with a note.
 */
class SubjectTextWatcher implements TextWatcher {
	static final int MAX_LENGTH = 80;
	private final PostActivity activity;

	SubjectTextWatcher(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > MAX_LENGTH) {
			s.delete(MAX_LENGTH, s.length());
			ToastUtil.getInstance(activity).show(activity.getString(R.string.old_subject_too_long));
		}
	}
}
