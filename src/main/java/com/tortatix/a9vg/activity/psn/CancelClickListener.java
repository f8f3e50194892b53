package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The game search's cancel button: hides the keyboard and closes the search.
 */
class CancelClickListener implements View.OnClickListener {
	private final PsnGameSearchActivity activity;

	CancelClickListener(PsnGameSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.inputMethodManager.hideSoftInputFromWindow(activity.keyEditText.getWindowToken(), 0);
		activity.finish();
	}
}
