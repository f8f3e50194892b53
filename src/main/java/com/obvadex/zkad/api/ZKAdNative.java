/*
 * Declares one load call per direct ad kind, each pairing a ZKAdRequest with that kind's listener.
 * Splash, reward and interstitial ads are loaded first and shown later by a matching show call,
 * with splash going into a container the caller gives. Feed, template and banner loads instead
 * hand their ad objects to the listener's onAdLoad list for the caller to render.
 */
package com.obvadex.zkad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.obvadex.zkad.bean.ZKAdRequest;
import com.obvadex.zkad.listener.ZkBannerListener;
import com.obvadex.zkad.listener.ZkFeedListener;
import com.obvadex.zkad.listener.ZkInterstitialListener;
import com.obvadex.zkad.listener.ZkRewardVideoListener;
import com.obvadex.zkad.listener.ZkSplashListener;
import com.obvadex.zkad.listener.ZkTemplateListener;

/**
 * 直客广告入口，由 ZKAdNativeImpl 实现。
 */
public interface ZKAdNative {
    void loadSplashAd(Activity activity, ZKAdRequest request, ZkSplashListener listener);

    void loadRewardAd(Activity activity, ZKAdRequest request, ZkRewardVideoListener listener);

    void loadInterstitialAd(Activity activity, ZKAdRequest request, ZkInterstitialListener listener);

    void loadFeedAd(Context context, ZKAdRequest request, ZkFeedListener listener);

    void loadInfoTemplateAd(Activity activity, ZKAdRequest request, ZkTemplateListener listener);

    void loadBannerAd(Activity activity, ZKAdRequest request, ZkBannerListener listener);

    void showRewardAd(Activity activity);

    void showInterstitial(Activity activity);

    void showSplashAd(ViewGroup container);

    void onDestroy();
}
