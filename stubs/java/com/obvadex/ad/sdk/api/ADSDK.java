// Stand-in for the "Opt" ad SDK (com.obvadex.ad.sdk): only what the mediation code calls.
package com.obvadex.ad.sdk.api;

import android.content.Context;

import com.obvadex.ad.sdk.api.listener.InterstitialAdListener;
import com.obvadex.ad.sdk.api.listener.RewardVideoAdListener;

import adnetworks.StandIn;

/**
 * init answers initSuccess, or initFailed when standin.opt.fill is false. Loads answer onAdLoaded
 * (a reward video also onAdStatus 1000, cached) or onAdError; a shown ad fires onAdShow and
 * onAdExposure, then after standin.splash.ms (reward: onAdVideoCompleted, onAdReward) onAdDismissed.
 */
public class ADSDK {
    private static String globalData = "";

    public static void init(Context context, final InitListener listener) {
        StandIn.answer("opt", listener::initSuccess, () -> listener.initFailed(StandIn.NO_FILL, "init failed"));
    }

    public static void setGlobalData(String json) {
        globalData = json;
    }

    public static String getGlobalData() {
        return globalData;
    }

    public static void loadInterstitialAd(AdRequest request, final InterstitialAdListener listener) {
        StandIn.answer("opt", () -> {
            listener.onAdLoaded();
            listener.onAdShow();
            listener.onAdExposure();
            StandIn.postDelayed(listener::onAdDismissed, StandIn.splashMillis());
        }, () -> listener.onAdError(new AdError(StandIn.NO_FILL, "no fill")));
    }

    public static void loadRewardVideoAd(final AdRequest request, final RewardVideoAdListener listener) {
        loadRewardVideoAdData(request, new Forward(listener) {
            @Override
            public void onAdStatus(int status, Object info) {
                listener.onAdStatus(status, info);
                showRewardVideoAd(request, listener);
            }
        });
    }

    public static void loadRewardVideoAdData(AdRequest request, final RewardVideoAdListener listener) {
        StandIn.answer("opt", () -> {
            listener.onAdLoaded();
            listener.onAdStatus(1000, null);
        }, () -> listener.onAdError(new AdError(StandIn.NO_FILL, "no fill")));
    }

    public static void showRewardVideoAd(AdRequest request, final RewardVideoAdListener listener) {
        listener.onAdShow();
        listener.onAdExposure();
        StandIn.postDelayed(() -> {
            listener.onAdVideoCompleted();
            listener.onAdReward();
            listener.onAdDismissed();
        }, StandIn.splashMillis());
    }

    private abstract static class Forward implements RewardVideoAdListener {
        private final RewardVideoAdListener to;

        Forward(RewardVideoAdListener to) {
            this.to = to;
        }

        public void onAdClicked() { to.onAdClicked(); }
        public void onAdDismissed() { to.onAdDismissed(); }
        public void onAdError(AdError error) { to.onAdError(error); }
        public void onAdExposure() { to.onAdExposure(); }
        public void onAdLoaded() { to.onAdLoaded(); }
        public void onAdReward() { to.onAdReward(); }
        public void onAdShow() { to.onAdShow(); }
        public void onAdVideoCompleted() { to.onAdVideoCompleted(); }
    }

    public interface InitListener {
        void initSuccess();

        void initFailed(int code, String msg);
    }
}
