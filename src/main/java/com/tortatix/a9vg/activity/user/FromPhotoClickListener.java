package com.tortatix.a9vg.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * Camera in the avatar popup: takes a picture into a new file of the photo folder (request 7, which
 * then crops it).
 */
class FromPhotoClickListener implements View.OnClickListener {
	private final UserInfoFragment fragment;

	FromPhotoClickListener(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popupWindow.dismiss();
		fragment.photoFile = new File(fragment.newPhotoPath());
		fragment.photoFile.getParentFile().mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fragment.photoFile));
		fragment.startActivityForResult(intent, 7);
	}
}
