/*
 * Pixel helpers: dip2px scales by display density, and getStatusHeight reads the framework's
 * status bar dimension.
 */
package com.obvadex.base.utils;

import android.app.Activity;
import android.content.Context;

public class DimensionUtils {
    private static DimensionUtils sInstance;

    public static synchronized DimensionUtils instance() {
        if (sInstance == null) {
            sInstance = new DimensionUtils();
        }
        return sInstance;
    }

    public int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive results: 3 dp at density 1.5 is 4.5, and
        // adding 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getStatusHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimen.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
