package com.tortatix.a9vg.activity.user;

import android.content.Intent;
import android.view.View;

import com.tortatix.a9vg.activity.post.PhotoAlbumActivity;

/**
 * Album in the avatar popup: picks one picture (request 8, which then crops it).
 */
class FromAlbumClickListener implements View.OnClickListener {
	private final UserInfoFragment fragment;

	FromAlbumClickListener(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popupWindow.dismiss();
		Intent intent = new Intent(fragment.getActivity(), PhotoAlbumActivity.class);
		intent.putExtra("is_avatar", true);
		fragment.startActivityForResult(intent, 8);
	}
}
