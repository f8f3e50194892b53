/*
 * Keeps at most one loading dialog per activity in a map keyed by activity. show skips a null or
 * finishing activity and one that already has an entry, and dismiss removes the entry and closes
 * the dialog if it is still showing.
 */
package com.obvadex.zkad.mix.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.WeakHashMap;

/**
 * 激励视频边下边播时的加载框，每个页面至多一个。
 */
public class LoadingDialogHelper {
    private static final WeakHashMap<Activity, ProgressDialog> DIALOGS = new WeakHashMap<>();

    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing() || DIALOGS.containsKey(activity)) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.setMessage("加载中...");
        dialog.show();
        DIALOGS.put(activity, dialog);
    }

    public static void dismiss(Activity activity) {
        // Removing the entry first lets a later show create a fresh dialog even if this one had
        // already been closed some other way.
        ProgressDialog dialog = DIALOGS.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
