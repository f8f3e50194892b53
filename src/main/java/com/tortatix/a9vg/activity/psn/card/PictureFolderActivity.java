package com.tortatix.a9vg.activity.psn.card;

import android.os.Bundle;

import com.tortatix.a9vg.activity.post.PhotoAlbumActivity;

/**
 * The card editor's album picker: the post editor's album screen in its one-picture mode (a tap
 * on a photo returns it at once), giving the picked Item as the first of "fileNames".
 */
public class PictureFolderActivity extends PhotoAlbumActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("is_avatar", true);
		super.onCreate(savedInstanceState);
	}
}
