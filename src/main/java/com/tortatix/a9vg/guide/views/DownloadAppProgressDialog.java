/*
 * A non-cancelable dialog whose setProgress writes one value both to a progress bar and to a
 * percent label. The caller drives it by passing each download update.
 */
package com.tortatix.a9vg.guide.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.BaseDialog;

/**
 * Shows how much of the new version has downloaded, in percent.
 */
public class DownloadAppProgressDialog extends BaseDialog {

    public DownloadAppProgressDialog(@NonNull Context context) {
        super(context);
        setCancelable(false);
    }

    /**
     * The label just appends a percent sign to the raw value, so 42 shows as 42%; no range check
     * is made here.
     */
    public void setProgress(int progress) {
        ((ProgressBar) findViewById(R.id.pb_dialog_download_app)).setProgress(progress);
        ((TextView) findViewById(R.id.tv_dialog_download_app_progress)).setText(progress + "%");
    }

    /** Closes the dialog for good when its screen goes. */
    public void unresiger() {
        // Delegates to BaseDialog's unBind.
        unBind();
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_download_app_progress;
    }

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
