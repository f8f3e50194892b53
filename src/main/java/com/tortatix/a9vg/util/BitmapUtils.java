package com.tortatix.a9vg.util;

import android.graphics.Bitmap;

/**
 * Shrinks a picture so that its longer side is at most the given size (smaller ones are kept).
 */
public class BitmapUtils {

	public static Bitmap scaleBitmap(Bitmap bitmap, int maxSide) {
		int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (longer <= maxSide) {
			return bitmap;
		}
		float scale = (float) maxSide / longer;
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
	}
}
