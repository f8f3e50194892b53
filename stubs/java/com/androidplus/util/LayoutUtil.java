// Stand-in for the com.androidplus toolkit's layout helper (not served): dp to pixels.
package com.androidplus.util;

import android.content.Context;

public class LayoutUtil {
    public static int GetPixelByDIP(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
