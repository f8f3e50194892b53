/*
 * Shows one interstitial ad as a non-cancelable dialog: a 300×300 dp image from the bean's common
 * material and a close mark in the top end corner. Tapping the image reports a click, runs the ad
 * action and sends click trackers. Tapping the close mark dismisses the dialog and reports
 * onAdClosed. Each call to show() reports show and exposure together and sends impression
 * trackers.
 */
package com.obvadex.zkad.mix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvadex.zkad.bean.ZKAdBean;
import com.obvadex.zkad.bean.ZKCommonBean;
import com.obvadex.zkad.impl.view.ZkAdImageView;
import com.obvadex.zkad.listener.ZkDialogListener;
import com.obvadex.zkad.listener.ZkInterstitialListener;
import com.obvadex.zkad.mix.device.AdClickHandler;
import com.obvadex.zkad.mix.device.HttpHelper;

import java.util.ArrayList;

/**
 * 插屏广告框：广告图（点击走广告动作）与关闭按钮；显示即曝光。
 */
public class InterstitialDialog extends Dialog {
    private final Activity activity;
    private final ZKAdBean adBean;
    private final ZkInterstitialListener listener;

    public InterstitialDialog(Activity activity, int themeResId, ZKAdBean adBean, ZkInterstitialListener listener) {
        super(activity, themeResId);
        this.activity = activity;
        this.adBean = adBean;
        this.listener = listener;
        // The back key and outside touches do not close it, so the close mark is how the user
        // leaves.
        setCancelable(false);
        FrameLayout root = new FrameLayout(activity);
        ZkAdImageView image = new ZkAdImageView(activity);
        ZKCommonBean material = adBean.getZkCommonBean();
        // Without common material the image stays blank, but it is still shown and clickable.
        if (material != null) {
            image.setImageURL(material.getImage_url(), false);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click refused by the shared throttle reports nothing and runs no action.
                if (!AdClickHandler.isClickAllowed()) {
                    return;
                }
                if (InterstitialDialog.this.listener != null) {
                    InterstitialDialog.this.listener.onAdClicked();
                }
                // The dialog callbacks are empty, so the user's choice in any confirmation does
                // not affect this dialog.
                AdClickHandler.handleAdClick(InterstitialDialog.this.activity, InterstitialDialog.this.adBean, new ZkDialogListener() {
                    @Override
                    public void sure() {
                    }

                    @Override
                    public void cancel() {
                    }
                });
                HttpHelper.reportTrackers("2", "InterstitialClick", (ArrayList<String>) InterstitialDialog.this.adBean.getClick_trackers());
            }
        });
        // A fixed 300 dp square whatever the screen size; dp2px converts it to pixels for the
        // current density.
        root.addView(image, new FrameLayout.LayoutParams(AdClickHandler.dp2px(activity, 300), AdClickHandler.dp2px(activity, 300)));
        TextView close = new TextView(activity);
        close.setText("×");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onAdClosed, so the listener runs with the window
                // already gone.
                dismiss();
                if (InterstitialDialog.this.listener != null) {
                    InterstitialDialog.this.listener.onAdClosed();
                }
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
    }

    @Override
    public void show() {
        // The show and exposure callbacks fire right after the window is shown; a repeated show()
        // reports both again.
        super.show();
        if (listener != null) {
            listener.onAdShow();
            listener.onAdExposed();
        }
        HttpHelper.reportTrackers("1", "InterstitialExposure", (ArrayList<String>) adBean.getImp_trackers());
    }
}
