package com.tortatix.a9vg.activity.home;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A day's heading: the days stay open, so a tap does nothing.
 */
class RecommendGroupClickListener implements ExpandableListView.OnGroupClickListener {

	RecommendGroupClickListener(RecommendFragment fragment) {
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}
}
