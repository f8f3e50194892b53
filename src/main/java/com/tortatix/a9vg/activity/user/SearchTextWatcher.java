/*
 * Runs the friend search with the box's whole text after every edit; the other two callbacks do
 * nothing.
 */
package com.tortatix.a9vg.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The friend search box: each change searches again.
 */
class SearchTextWatcher implements TextWatcher {
	private final UserSearchActivity activity;

	SearchTextWatcher(UserSearchActivity activity) {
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
		// Until the search fragment exists, edits start no search.
		if (activity.searchFragment != null) {
			activity.searchFragment.search(s.toString());
		}
	}
}
