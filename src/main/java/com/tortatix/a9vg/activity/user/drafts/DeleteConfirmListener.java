/*
 * Deletes one draft, fixed when the dialog was built, from the database by its id. It then reloads
 * the drafts screen and posts DRAFT_UPDATE for other listeners.
 */
package com.tortatix.a9vg.activity.user.drafts;

import android.content.DialogInterface;

import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.Drafts;

import de.greenrobot.event.EventBus;

/**
 * Yes in the delete dialog: deletes the draft and its pictures and shows the list again.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final DraftList activity;
	/**
	 * The long-pressed draft; only its id is used.
	 */
	private final Drafts draft;

	DeleteConfirmListener(DraftList activity, Drafts draft) {
		this.activity = activity;
		this.draft = draft;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		DbManager.getInstance(activity).deleteDraft(draft.getDraftId());
		// The reload comes after the delete, so the removed row is gone from the list.
		activity.reloadDrafts();
		EventBus.getDefault().post(new ActionEvent<>(ActionType.DRAFT_UPDATE));
	}
}
