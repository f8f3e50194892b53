// Stand-in for the CSJ (Pangle) ad SDK: only what the mediation code calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adnetworks.StandIn;

/** loadSplashAd answers onSplashAdLoad, or onError when standin.csj.fill is false. */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The slot and timeout are ignored and onTimeout is never called, unlike the real SDK, which
     * reports onTimeout when loading runs past the timeout.
     */
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout) {
        StandIn.answer("csj", () -> listener.onSplashAdLoad(new TTSplashAd(context)),
                () -> listener.onError(StandIn.NO_FILL, "no fill"));
    }

    public void loadBannerExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        // Always exactly one ad whatever the slot's ad count, unlike the real SDK, which can
        // return several.
        StandIn.answer("csj",
                () -> listener.onNativeExpressAdLoad(java.util.Collections.singletonList(new TTNativeExpressAd(context))),
                () -> listener.onError(StandIn.NO_FILL, "no fill"));
    }

    public void loadNativeExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        loadBannerExpressAd(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        loadBannerExpressAd(slot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        StandIn.answer("csj", () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        }, () -> listener.onError(StandIn.NO_FILL, "no fill"));
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        StandIn.answer("csj", () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        }, () -> listener.onError(StandIn.NO_FILL, "no fill"));
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(java.util.List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
