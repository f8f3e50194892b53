/*
 * Deletes from the database each draft that the drafts screen currently lists, one id at a time.
 * It then reloads the screen from the database and posts DRAFT_UPDATE for other listeners.
 */
package com.tortatix.a9vg.activity.user.drafts;

import android.content.DialogInterface;

import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.Drafts;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Yes in the clear dialog: deletes every draft and shows the empty list.
 */
class ClearConfirmListener implements DialogInterface.OnClickListener {
	private final DraftList activity;

	ClearConfirmListener(DraftList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The loop runs over a copy, so it does not depend on activity.drafts staying unchanged
		// while rows are deleted.
		for (Drafts draft : new ArrayList<>(activity.drafts)) {
			DbManager.getInstance(activity).deleteDraft(draft.getDraftId());
		}
		activity.reloadDrafts();
		EventBus.getDefault().post(new ActionEvent<>(ActionType.DRAFT_UPDATE));
	}
}
