/*
 * Runs searchForums when the keyboard's search or done action, or an IME_NULL enter, fires with a
 * keyword that is not blank.
 */
package com.tortatix.a9vg.activity.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key: searches for the keyword typed (an empty one is ignored).
 */
class KeyTextEditorActionListener implements TextView.OnEditorActionListener {
	private final SearchActivity activity;

	KeyTextEditorActionListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// IME_NULL is the id the enter key gives when no editor action is set.
		if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE
				&& actionId != EditorInfo.IME_NULL) {
			// Any other action falls back to the default handling.
			return false;
		}
		// Trimmed, so a keyword of only spaces counts as empty; the action is still consumed and
		// the keyboard stays up.
		if (activity.keyText.getText().toString().trim().length() > 0) {
			activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			activity.searchForums();
		}
		return true;
	}
}
