package com.tortatix.a9vg.util;

import android.graphics.Bitmap;

/**
 * Shrinks a picture so that its longer side is at most the given size (smaller ones are kept).
 */
public class BitmapUtils {

	public static Bitmap scaleBitmap(Bitmap bitmap, int maxSide) {
		int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (longer <= maxSide) {
			// A new one all the same: the caller recycles the bitmap it passes in.
			return bitmap.copy(bitmap.getConfig(), false);
		}
		float scale = (float) maxSide / longer;
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
	}
}
