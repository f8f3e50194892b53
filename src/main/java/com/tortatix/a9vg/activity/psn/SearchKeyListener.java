/*
 * Enter released in the game search box posts SEARCH to the activity's handler, which runs the
 * search.
 */
package com.tortatix.a9vg.activity.psn;

import android.view.KeyEvent;
import android.view.View;

/**
 * The enter key in the game search box: a new search.
 */
class SearchKeyListener implements View.OnKeyListener {
	private final PsnGameSearchActivity activity;

	SearchKeyListener(PsnGameSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Other keys go unconsumed and are left to the box as typing.
		if (keyCode != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
		if (event.getAction() == KeyEvent.ACTION_UP) {
			activity.searchHandler.sendEmptyMessage(SearchHandler.SEARCH);
		}
		// Enter is consumed on down and up alike, so the box never gets it; only the up posts,
		// giving one search per press.
		return true;
	}
}
