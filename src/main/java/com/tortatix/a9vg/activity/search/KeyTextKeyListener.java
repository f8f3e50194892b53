package com.tortatix.a9vg.activity.search;

import android.view.KeyEvent;
import android.view.View;

/**
 * The enter key in the search field: searches for the keyword typed (an empty one is ignored).
 */
class KeyTextKeyListener implements View.OnKeyListener {
	private final SearchActivity activity;

	KeyTextKeyListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
		if (event.getAction() == KeyEvent.ACTION_UP && activity.keyText.getText().toString().trim().length() > 0) {
			activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			activity.searchForums();
		}
		return true;
	}
}
