package com.tortatix.a9vg.activity.post;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The album list's send button: hands the pictures picked to the editor ("fileNames").
 */
class SendClickListener implements View.OnClickListener {
	private final PhotoAlbumActivity activity;

	SendClickListener(PhotoAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putParcelableArrayListExtra("fileNames", activity.selectedItems);
		data.putExtra("isSend", true);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
