/*
 * Turns a tap on a search result row into a call to the search screen's openForum, passing the
 * Forum that the list's adapter holds at that position.
 */
package com.tortatix.a9vg.activity.search;

import android.view.View;
import android.widget.AdapterView;

import com.tortatix.a9vg.model.Forum;

/**
 * A forum found: opens its threads.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
	private final SearchActivity activity;

	SearchItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openForum((Forum) parent.getItemAtPosition(position));
	}
}
