// Stand-in for the Baidu ad SDK: only what the mediation code calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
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
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.fills("baidu")) {
                    listener.onAdFailed("no fill");
                    return;
                }
                loaded = true;
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public String getECPMLevel() {
        return "" + StandIn.ecpm("baidu");
    }

    public void show(ViewGroup container) {
        if (!loaded) {
            listener.onAdFailed("not loaded");
            return;
        }
        View view = StandIn.placeholder(context, "baidu");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        container.removeAllViews();
        container.addView(view);
        listener.onAdPresent();
        StandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        }, StandIn.splashMillis());
    }

    public void biddingSuccess(String price) { }

    public void biddingFail(String reason) { }

    public void destroy() { }
}
