/*
 * Shows a short toast with the base module's context; call it from a thread that has a Looper.
 */
package com.obvadex.base.utils;

import android.widget.Toast;

import com.obvadex.base.config.ObvaDexBaseModuleHelper;

public class T {
    public static void show(String msg) {
        Toast.makeText(ObvaDexBaseModuleHelper.instance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
