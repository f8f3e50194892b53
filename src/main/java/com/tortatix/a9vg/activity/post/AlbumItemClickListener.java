/*
 * Opens the picture screen for the tapped album with request REQUEST_PHOTOS. It passes the album,
 * the pictures picked so far and the avatar flag. The tapped position is stored on the activity
 * first, before the screen opens.
 */
package com.tortatix.a9vg.activity.post;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * An album tapped: opens its pictures to pick from, with the pictures picked so far.
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	static final int REQUEST_PHOTOS = 1;
	private final PhotoAlbumActivity activity;

	AlbumItemClickListener(PhotoAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.clickedIndex = position;
		Intent intent = new Intent(activity, PhotoActivity.class);
		intent.putExtra("album", activity.albums.get(position));
		intent.putParcelableArrayListExtra("fileNames", activity.selectedItems);
		intent.putExtra("is_avatar", activity.isAvatar);
		activity.startActivityForResult(intent, REQUEST_PHOTOS);
	}
}
