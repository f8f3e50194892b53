package com.tortatix.a9vg.activity.psn;

import android.os.Handler;
import android.os.Message;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.util.ToastUtil;

/**
 * The game search's messages: SEARCH starts a new search for the typed words (the keyboard goes
 * away, the results and the page start over); NO_MORE ends a pull at the last page with a toast.
 */
class SearchHandler extends Handler {
	static final int SEARCH = 1;
	static final int NO_MORE = 2;

	private final PsnGameSearchActivity activity;

	SearchHandler(PsnGameSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case SEARCH:
				activity.inputMethodManager.hideSoftInputFromWindow(activity.keyEditText.getWindowToken(), 0);
				activity.currentPage = 1;
				if (activity.gameList != null) {
					activity.gameList.clear();
					activity.resultAdapter.notifyDataSetChanged();
				}
				activity.searchGame();
				break;
			case NO_MORE:
				activity.resultListView.onRefreshComplete();
				ToastUtil.getInstance(activity).show(activity.getString(R.string.no_more_game));
				break;
			default:
				break;
		}
	}
}
