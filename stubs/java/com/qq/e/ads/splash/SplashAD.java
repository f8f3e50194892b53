// Stand-in for the GDT (YLH) ad SDK: only what the mediation code calls.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import adnetworks.StandIn;

/**
 * fetchAdOnly answers onADLoaded, or onNoAD when standin.gdt.fill is false; showAd puts a
 * placeholder in the container and fires onADPresent, onADExposure, then onADDismissed.
 */
public class SplashAD {
    private final Activity activity;
    private final SplashADListener listener;
    private boolean loaded;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int timeout) {
        this.activity = activity;
        this.listener = listener;
    }

    public int getECPM() {
        return StandIn.ecpm("gdt");
    }

    public void fetchAdOnly() {
        StandIn.answer("gdt", () -> {
            loaded = true;
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
        }, () -> listener.onNoAD(new AdError(StandIn.NO_FILL, "no fill")));
    }

    public void showAd(ViewGroup container) {
        if (!loaded) {
            listener.onNoAD(new AdError(4011, "not loaded"));
            return;
        }
        container.removeAllViews();
        container.addView(StandIn.placeholder(activity, "gdt", v -> listener.onADClicked()));
        listener.onADPresent();
        listener.onADExposure();
        listener.onADTick(StandIn.splashMillis());
        StandIn.postDelayed(() -> {
            listener.onADTick(0);
            listener.onADDismissed();
        }, StandIn.splashMillis());
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
