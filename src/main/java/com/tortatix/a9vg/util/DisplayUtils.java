package com.tortatix.a9vg.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes: dp to pixels and the display metrics.
 */
public class DisplayUtils {

	public static int dp2px(Context context, int dp) {
		return Math.round(dp * getDisplayMetrics(context).density);
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}
}
