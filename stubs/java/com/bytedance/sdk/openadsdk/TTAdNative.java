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

    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout) {
        StandIn.answer("csj", () -> listener.onSplashAdLoad(new TTSplashAd(context)),
                () -> listener.onError(StandIn.NO_FILL, "no fill"));
    }

    public void loadBannerExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        StandIn.answer("csj",
                () -> listener.onNativeExpressAdLoad(java.util.Collections.singletonList(new TTNativeExpressAd(context))),
                () -> listener.onError(StandIn.NO_FILL, "no fill"));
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
