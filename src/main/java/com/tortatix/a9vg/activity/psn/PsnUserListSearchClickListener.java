package com.tortatix.a9vg.activity.psn;

import android.view.View;

import com.tortatix.a9vg.activity.psn.card.SearchGameCardActivity;

/**
 * The PSN ranking's search button: the search for a PSN id (its trophy card and profile).
 */
class PsnUserListSearchClickListener implements View.OnClickListener {
	private final PsnUserListActivity activity;

	PsnUserListSearchClickListener(PsnUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(SearchGameCardActivity.newIntent(activity, SearchGameCardActivity.TYPE_DEFAULT, null));
	}
}
