// Stand-in for the Baidu ad SDK: only what the mediation code calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import adnetworks.StandIn;

/**
 * load answers onADLoaded, or onAdFailed when standin.baidu.fill is false; show puts a placeholder
 * in the container, fires onAdPresent, then onAdDismissed when its time is up.
 */
public class SplashAd {
    private final Context context;
    private final SplashInteractionListener listener;
    private boolean loaded;

    public SplashAd(Context context, String posId, RequestParameters params, SplashInteractionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        StandIn.answer("baidu", () -> {
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        }, () -> listener.onAdFailed("no fill"));
    }

    public String getECPMLevel() {
        return "" + StandIn.ecpm("baidu");
    }

    public void show(ViewGroup container) {
        if (!loaded) {
            listener.onAdFailed("not loaded");
            return;
        }
        container.removeAllViews();
        container.addView(StandIn.placeholder(context, "baidu", v -> listener.onAdClick()));
        listener.onAdPresent();
        StandIn.postDelayed(listener::onAdDismissed, StandIn.splashMillis());
    }

    public void biddingSuccess(String price) { }

    public void biddingFail(String reason) { }

    public void destroy() { }
}
