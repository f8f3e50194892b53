// Stand-in for the GDT (YLH) ad SDK: only what the mediation code calls.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import adnetworks.StandIn;

/**
 * loadAD answers onADReceive then onRenderSuccess, or onNoAD when standin.gdt.fill is false;
 * show answers onADOpened and onADExposure, then onADClosed after standin.splash.ms.
 */
public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void loadAD() {
        StandIn.answer("gdt", () -> {
            listener.onADReceive();
            listener.onRenderSuccess();
        }, () -> listener.onNoAD(new AdError(StandIn.NO_FILL, "no fill")));
    }

    public void show() {
        StandIn.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
        StandIn.postDelayed(listener::onADClosed, StandIn.splashMillis());
    }

    public void showAsPopupWindow() {
        show();
    }

    public int getECPM() {
        return StandIn.ecpm("gdt");
    }

    public void destroy() {
    }
}
