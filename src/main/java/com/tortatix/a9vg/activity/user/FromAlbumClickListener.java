package com.tortatix.a9vg.activity.user;

import android.content.Intent;
import android.view.View;

import com.tortatix.a9vg.activity.post.PhotoAlbumActivity;
import com.tortatix.a9vg.util.Constants;

import java.io.File;

/**
 * Album in the avatar popup: picks one picture (request 8, which copies it into the photo folder,
 * made here as the camera's is, then crops it).
 */
class FromAlbumClickListener implements View.OnClickListener {
	private final UserInfoFragment fragment;

	FromAlbumClickListener(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popupWindow.dismiss();
		new File(Constants.photoDir).mkdirs();
		Intent intent = new Intent(fragment.getActivity(), PhotoAlbumActivity.class);
		intent.putExtra("is_avatar", true);
		fragment.startActivityForResult(intent, 8);
	}
}
