// Stand-in for the GDT (YLH) ad SDK: only what the mediation code calls.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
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
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.fills("gdt")) {
                    listener.onNoAD(new AdError(StandIn.NO_FILL, "no fill"));
                    return;
                }
                loaded = true;
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded) {
            listener.onNoAD(new AdError(4011, "not loaded"));
            return;
        }
        View view = StandIn.placeholder(activity, "gdt");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        container.removeAllViews();
        container.addView(view);
        listener.onADPresent();
        listener.onADExposure();
        listener.onADTick(StandIn.splashMillis());
        StandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onADTick(0);
                listener.onADDismissed();
            }
        }, StandIn.splashMillis());
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
