package com.tortatix.a9vg.activity.user.favorite;

import android.content.DialogInterface;

/**
 * Yes in the thread tab's confirm dialog: clears all favourite threads, or deletes the one at
 * position (kept as the selected row for the answer).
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
		if (isClear) {
			fragment.clearSubjects();
		} else {
			fragment.selectedPosition = position;
			fragment.deleteSubject(fragment.subjects.get(position).getTid());
		}
	}
}
