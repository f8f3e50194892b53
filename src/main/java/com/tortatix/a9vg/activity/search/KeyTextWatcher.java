package com.tortatix.a9vg.activity.search;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The search field emptied: the last results go and the list (empty) is shown again.
 */
class KeyTextWatcher implements TextWatcher {
	private final SearchActivity activity;

	KeyTextWatcher(SearchActivity activity) {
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
		if (s.toString().trim().length() == 0 && activity.forumAdapter != null) {
			activity.forumAdapter.clearData();
			activity.forumAdapter.notifyDataSetChanged();
			activity.viewFlipper.setDisplayedChild(0);
		}
	}
}
