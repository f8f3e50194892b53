package com.tortatix.a9vg.activity.post;

import android.content.DialogInterface;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * "Save" in the leave dialog: keeps the text and pictures as a draft (the opened draft again, or
 * a new one) and closes the editor.
 */
class SaveDraftListener implements DialogInterface.OnClickListener {
	private final PostActivity activity;

	SaveDraftListener(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String subject = activity.subjectEdit.getText().toString().trim();
		String content = activity.contentEdit.getText().toString().trim();
		if (activity.isFromDraft) {
			activity.fillDraft(activity.drafts, subject, content);
		} else {
			activity.fillPost(subject, content);
		}
		DbManager.getInstance(activity).saveDraft(activity.draft);
		EventBus.getDefault().post(new ActionEvent<>(ActionType.DRAFT_UPDATE));
		ToastUtil.getInstance(activity).show(activity.getString(R.string.old_draft_saved));
		activity.hideKeyboard();
		activity.postHandler.sendEmptyMessageDelayed(PostHandler.MSG_FINISH, 200);
	}
}
