// Stand-in for the CSJ (Pangle) ad SDK: only what the mediation code calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adnetworks.StandIn;

/** Showing answers onAdShow, then after standin.splash.ms onVideoComplete and onAdClose. */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (listener == null) {
            return;
        }
        listener.onAdShow();
        StandIn.postDelayed(() -> {
            listener.onVideoComplete();
            listener.onAdClose();
        }, StandIn.splashMillis());
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        showFullScreenVideoAd(activity);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
