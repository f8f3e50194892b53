/*
 * Turns a long press on a forum row into a removal question; group headers are left unhandled by
 * returning false.
 */
package com.tortatix.a9vg.activity.forum;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

/**
 * A long press on a favourite or recently used forum: asks whether to remove it.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private final FavoriteForumFragment fragment;

	ItemLongClickListener(FavoriteForumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Maps the flat position to a packed group/child position, whose type and indexes are read
		// next.
		long packed = fragment.listView.getExpandableListPosition(position);
		if (ExpandableListView.getPackedPositionType(packed) != ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			return false;
		}
		int group = ExpandableListView.getPackedPositionGroup(packed);
		fragment.confirmDelete(ExpandableListView.getPackedPositionChild(packed),
				fragment.categories.get(group) == fragment.favCategory);
		return true;
	}
}
