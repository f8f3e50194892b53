/*
 * Turns the keyboard's search key into a SEARCH message on the activity's searchHandler, so the
 * search runs when that handler processes the message.
 */
package com.tortatix.a9vg.activity.psn;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search action in the game search box: a new search.
 */
class EditorActionListener implements TextView.OnEditorActionListener {
	private final PsnGameSearchActivity activity;

	EditorActionListener(PsnGameSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning false leaves any other action to the default editor handling; true tells the
		// editor the search key was consumed.
		if (actionId != EditorInfo.IME_ACTION_SEARCH) {
			return false;
		}
		activity.searchHandler.sendEmptyMessage(SearchHandler.SEARCH);
		return true;
	}
}
