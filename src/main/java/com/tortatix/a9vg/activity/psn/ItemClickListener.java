/*
 * Opens the tapped search result through the activity's openGameDetail, taking the GameInfor from
 * the list itself.
 */
package com.tortatix.a9vg.activity.psn;

import android.view.View;
import android.widget.AdapterView;

import com.tortatix.a9vg.model.GameInfor;

/**
 * A tapped search result: the game's detail screen.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	private final PsnGameSearchActivity activity;

	ItemClickListener(PsnGameSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition resolves the position through the adapter the list actually holds, and
		// the cast expects every item to be a GameInfor.
		activity.openGameDetail((GameInfor) parent.getItemAtPosition(position));
	}
}
