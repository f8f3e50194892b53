package com.tortatix.a9vg.activity.psn.card;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loading of the my-card screen's card image: once it is loaded, or has failed (the image view then
 * shows the options' error picture), the card page is shown in place of the loading page.
 */
class CardImageLoadingListener extends SimpleImageLoadingListener {
	private final MyCardActivity activity;

	CardImageLoadingListener(MyCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.viewFlipper.setDisplayedChild(MyCardActivity.VIEW_CARD);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.viewFlipper.setDisplayedChild(MyCardActivity.VIEW_CARD);
	}
}
