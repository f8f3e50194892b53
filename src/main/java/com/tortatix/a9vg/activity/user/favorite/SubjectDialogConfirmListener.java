package com.tortatix.a9vg.activity.user.favorite;

import android.content.DialogInterface;

import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.model.Subject;
import com.tortatix.a9vg.server.UserManager;

/**
 * Yes in the thread tab's confirm dialog: clears all favourite threads, or deletes the one at
 * position (kept as the selected row for the answer); signed out, on this device, and the tab
 * reloads.
 */
class SubjectDialogConfirmListener implements DialogInterface.OnClickListener {
	private final MyFavoriteSubjectFragment fragment;
	private final int position;
	private final boolean isClear;

	SubjectDialogConfirmListener(MyFavoriteSubjectFragment fragment, int position, boolean isClear) {
		this.fragment = fragment;
		this.position = position;
		this.isClear = isClear;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (!UserManager.getInstance(fragment.getActivity()).isLoggedIn()) {
			DbManager db = DbManager.getInstance(fragment.getActivity());
			for (Subject subject : isClear ? fragment.subjects : fragment.subjects.subList(position, position + 1)) {
				db.deleteFavoriteSubject(subject.getTid());
			}
			fragment.fetchPage(0);
		} else if (isClear) {
			fragment.clearSubjects();
		} else {
			fragment.selectedPosition = position;
			fragment.deleteSubject(fragment.subjects.get(position).getTid());
		}
	}
}
