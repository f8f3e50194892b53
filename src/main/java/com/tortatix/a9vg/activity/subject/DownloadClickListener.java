package com.tortatix.a9vg.activity.subject;

import android.view.View;

import com.tortatix.a9vg.util.ToastUtil;

import java.io.IOException;

/**
 * The gallery's save button: writes the picture on show to the photo folder, named after the
 * last part of its address.
 */
class DownloadClickListener implements View.OnClickListener {
	private final FullImageActivity activity;

	DownloadClickListener(FullImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FullImageActivity.ImageItem item = activity.imageItems.get(activity.currentIndex);
		if (item.bitmap == null) {
			return;
		}
		String name = item.url.substring(item.url.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
		if (!name.toLowerCase().endsWith(".jpg")) {
			name = name + ".jpg";
		}
		try {
			activity.saveBitmap(item.bitmap, name);
		} catch (IOException e) {
			ToastUtil.getInstance(activity).show("保存失败");
		}
	}
}
