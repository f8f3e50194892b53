/*
 * Converts dp to whole pixels and finds the status bar height, through one shared instance.
 */
package com.tortatix.a9vg.common.utils;

import android.content.Context;

/**
 * dp to pixels, and the status bar's height.
 */
public class DensityUtils {

    private static final DensityUtils INSTANCE = new DensityUtils();

    private DensityUtils() {
    }

    public static DensityUtils getInstance() {
        return INSTANCE;
    }

    public int dp2px(Context context, float dp) {
        // The added 0.5 rounds instead of truncating: 10dp at density 2.75 is 27.5, which becomes
        // 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, which gives a height of 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
