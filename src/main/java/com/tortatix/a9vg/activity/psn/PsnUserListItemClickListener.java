/*
 * Turns a tap on a ranking row into a profile visit: the row's item, fetched through the list's
 * adapter, is handed to the activity's openPersonalPage.
 */
package com.tortatix.a9vg.activity.psn;

import android.view.View;
import android.widget.AdapterView;

import com.tortatix.a9vg.model.PsnUser;

/**
 * A tapped player in the PSN ranking: that player's PSN profile.
 */
class PsnUserListItemClickListener implements AdapterView.OnItemClickListener {
	private final PsnUserListActivity activity;

	PsnUserListItemClickListener(PsnUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast holds only while the list's adapter returns PsnUser items.
		activity.openPersonalPage((PsnUser) parent.getItemAtPosition(position));
	}
}
