package com.tortatix.a9vg.activity.user.drafts;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tortatix.a9vg.activity.post.PostActivity;
import com.tortatix.a9vg.model.Drafts;

/**
 * A tapped draft opens in the editor; the edited draft comes back under request code 6.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	private final DraftList activity;

	ItemClickListener(DraftList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter the list hands back counts the list's header row.
		Object item = parent.getAdapter().getItem(position);
		if (item instanceof Drafts) {
			Intent intent = new Intent(activity, PostActivity.class);
			intent.putExtra("drafts", (Drafts) item);
			activity.startActivityForResult(intent, 6);
		}
	}
}
