// Stand-in for the Kuaishou ad SDK: only what the mediation code calls.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

import adnetworks.StandIn;

/** Loads answer placeholder ads, or onError when standin.ks.fill is false. */
public class KsLoadManager {
    /**
     * The scene is never read on splash, full-screen or reward loads here, and onRequestResult
     * always reports 1; the SDK loads for the scene's position id.
     */
    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        StandIn.answer("ks", () -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        }, () -> listener.onError(StandIn.NO_FILL, "no fill"));
    }

    public void loadNativeAd(final KsScene scene, final NativeAdListener listener) {
        StandIn.answer("ks", () -> {
            List<KsNativeAd> ads = new ArrayList<>();
            // Here exactly max(adNum, 1) ads come back, so adNum 0 still gives one; the SDK may
            // fill fewer than asked.
            for (int i = 0; i < Math.max(scene.adNum, 1); i++) {
                ads.add(new KsNativeAd("" + scene.posId, i));
            }
            listener.onNativeAdLoad(ads);
        }, () -> listener.onError(StandIn.NO_FILL, "no fill"));
    }

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        StandIn.answer("ks", () -> {
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(scene.adNum, 1); i++) {
                ads.add(new KsFeedAd());
            }
            listener.onFeedAdLoad(ads);
        }, () -> listener.onError(StandIn.NO_FILL, "no fill"));
    }

    public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
        StandIn.answer("ks", () -> {
            listener.onRequestResult(1);
            listener.onFullScreenVideoAdLoad(java.util.Collections.singletonList(new KsFullScreenVideoAd()));
        }, () -> listener.onError(StandIn.NO_FILL, "no fill"));
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        StandIn.answer("ks", () -> {
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(java.util.Collections.singletonList(new KsRewardVideoAd()));
        }, () -> listener.onError(StandIn.NO_FILL, "no fill"));
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);

        void onRequestResult(int adNumber);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }
}
