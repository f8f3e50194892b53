package com.tortatix.a9vg.activity.psn.card;

import android.view.View;

import com.androidplus.util.LogUtils;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Download progress of the my-card screen's card image, written to the log.
 */
class CardImageProgressListener implements ImageLoadingProgressListener {
	CardImageProgressListener(MyCardActivity activity) {
	}

	@Override
	public void onProgressUpdate(String imageUri, View view, int current, int total) {
		LogUtils.d("MyCardActivity", "card image " + current + "/" + total);
	}
}
