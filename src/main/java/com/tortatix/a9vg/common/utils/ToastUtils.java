package com.tortatix.a9vg.common.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.obvadex.base.config.ObvaDexBaseModuleHelper;

/**
 * Short toasts in the application's context; an empty message shows nothing. The callers' five
 * names show the same toast.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(ObvaDexBaseModuleHelper.instance().getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(String message) {
        showToast(message);
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    public static void showShort(String message) {
        showToast(message);
    }

    public static void showSuccess(String message) {
        showToast(message);
    }
}
