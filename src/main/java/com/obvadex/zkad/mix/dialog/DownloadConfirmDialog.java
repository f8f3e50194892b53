/*
 * An alert dialog with a fixed title and the given message, whose confirm button calls
 * listener.sure() and cancel button calls listener.cancel(). As with AlertDialog buttons, either
 * one also closes it. The listener is called without a null check, so it must be supplied.
 */
package com.obvadex.zkad.mix.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obvadex.zkad.listener.ZkDialogListener;

/**
 * 下载确认框：确定与取消各回调一次。
 */
public class DownloadConfirmDialog extends AlertDialog {

    public DownloadConfirmDialog(Activity activity, String message, final ZkDialogListener listener) {
        super(activity);
        setTitle("提示");
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.sure();
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.cancel();
            }
        });
    }
}
