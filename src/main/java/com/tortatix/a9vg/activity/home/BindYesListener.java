/*
 * Dismisses the bind question and opens PsnBindActivity from the fragment, using its activity as
 * the intent's context.
 */
package com.tortatix.a9vg.activity.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.tortatix.a9vg.activity.user.psnbind.PsnBindActivity;

/**
 * "Yes" to binding a PSN id: opens the binding screen.
 */
class BindYesListener implements DialogInterface.OnClickListener {
	private final PersonalFragment fragment;

	BindYesListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// getActivity() must be non-null here, which holds only while the fragment is attached.
		fragment.startActivity(new Intent(fragment.getActivity(), PsnBindActivity.class));
	}
}
