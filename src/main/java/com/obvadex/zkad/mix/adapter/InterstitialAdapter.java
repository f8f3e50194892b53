/*
 * Wraps an interstitial ad for the caller's Activity. Errors and load completion go to the
 * optional ZkInterstitialListener, and showInterstitial opens an InterstitialDialog built from the
 * adBean held in the base state.
 */
package com.obvadex.zkad.mix.adapter;

import android.app.Activity;

import com.obvadex.zkad.bean.ZKAdRequest;
import com.obvadex.zkad.listener.ZkInterstitialListener;
import com.obvadex.zkad.nomixutils.ZkLogUtils;
import com.obvadex.zkad.nomixutils.ZkResUtils;
import com.obvadex.zkad.mix.dialog.InterstitialDialog;

public class InterstitialAdapter extends AdAdapterBase {

    public InterstitialAdapter(Activity activity, ZKAdRequest request, ZkInterstitialListener interstitialListener) {
        this.activity = activity;
        this.request = request;
        this.interstitialListener = interstitialListener;
        adType = 4;
        adFormat = 2;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (interstitialListener != null) { //客户端未传入插屏监听
            interstitialListener.onAdError(errorCode, errorMsg);
        }
    }

    public void showInterstitial(Activity activity) {
        // A finishing or destroyed Activity is rejected the same way as null: it reports code
        // 10004 and returns before any dialog is created on a window that is going away.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            ZkLogUtils.e("客户端传入的Activity为null");
            if (interstitialListener != null) { //客户端未传入插屏监听
                interstitialListener.onAdError(10004, "客户端传入的Activity为null");
            }
            return;
        }
        // The dialog theme is looked up by resource name at runtime.
        new InterstitialDialog(activity, ZkResUtils.getStyle("dnInterstitalDialog", activity), adBean, interstitialListener).show();
    }

    @Override
    public void notifyLoaded() {
        if (interstitialListener != null) {
            // ready is set only when a listener exists, so without a listener the adapter never
            // records that loading finished.
            ready = true;
            interstitialListener.onAdLoad();
        }
    }

    public void refresh() {
        load();
    }
}
