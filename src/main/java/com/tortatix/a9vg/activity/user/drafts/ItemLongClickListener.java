/*
 * Turns a long press on a draft row into the delete confirmation that the drafts screen shows.
 */
package com.tortatix.a9vg.activity.user.drafts;

import android.view.View;
import android.widget.AdapterView;

import com.tortatix.a9vg.model.Drafts;

/**
 * A long-pressed draft: asks whether to delete it.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private final DraftList activity;

	ItemLongClickListener(DraftList activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads through the view's own adapter, not the drafts adapter directly, so position is
		// used as given.
		Object item = parent.getAdapter().getItem(position);
		// A row that is not a draft returns false, so the press is not consumed.
		if (item instanceof Drafts) {
			activity.confirmDeleteDraft((Drafts) item);
			return true;
		}
		return false;
	}
}
