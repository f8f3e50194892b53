/*
 * Builds the update prompt from a CheckUpdateBean.DataBean in its constructor and hands the user's
 * choice to an OnAppUpdateClickListener. An is_force of 1 makes the dialog non-cancelable and
 * hides the later button, leaving only update. Either button dismisses the dialog before calling
 * the listener, if one is set. The update button passes the download URL.
 */
package com.tortatix.a9vg.guide.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.BaseDialog;
import com.tortatix.a9vg.guide.beans.CheckUpdateBean;

/**
 * Offers a new version: its name and changes, "update" and, unless the update is forced, "later".
 */
public class AppUpdateTipDialog extends BaseDialog {

    public interface OnAppUpdateClickListener {
        /** @param url where the new version downloads from */
        void onConfirmClick(String url);

        void onCancelClick();
    }

    private OnAppUpdateClickListener onAppUpdateClickListener;

    public AppUpdateTipDialog(@NonNull Context context, final CheckUpdateBean.DataBean data) {
        super(context);
        // Only the value 1 counts as forced; any other value keeps the dialog cancelable and shows
        // the later button.
        boolean forced = data.is_force == 1;
        setCancelable(!forced);
        ((TextView) findViewById(R.id.tv_dialog_app_update_title)).setText("发现新版本 " + (data.version_name == null ? "" : data.version_name));
        ((TextView) findViewById(R.id.tv_dialog_app_update_content)).setText(data.content);
        View cancel = findViewById(R.id.tv_dialog_app_update_cancel);
        cancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        // The listener field is read at click time, so setOnAppUpdateClickListener may be called
        // after construction.
        cancel.setOnClickListener(v -> {
            dismiss();
            if (onAppUpdateClickListener != null) {
                onAppUpdateClickListener.onCancelClick();
            }
        });
        findViewById(R.id.tv_dialog_app_update_confirm).setOnClickListener(v -> {
            dismiss();
            if (onAppUpdateClickListener != null) {
                onAppUpdateClickListener.onConfirmClick(data.download_url);
            }
        });
    }

    public void setOnAppUpdateClickListener(OnAppUpdateClickListener listener) {
        this.onAppUpdateClickListener = listener;
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_app_update_tip;
    }

    /**
     * The constructor fills the views itself, so these hooks do nothing.
     */
    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
