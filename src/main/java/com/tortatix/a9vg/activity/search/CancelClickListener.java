/*
 * Closes the forum search on cancel, first hiding the soft keyboard through keyText's window
 * token, then finishing the activity.
 */
package com.tortatix.a9vg.activity.search;

import android.view.View;

/**
 * The search bar's cancel button: closes the search.
 */
class CancelClickListener implements View.OnClickListener {
	private final SearchActivity activity;

	CancelClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.inputMethodManager.hideSoftInputFromWindow(activity.keyText.getWindowToken(), 0);
		activity.finish();
	}
}
