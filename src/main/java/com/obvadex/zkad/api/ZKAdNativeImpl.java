/*
 * Implements ZKAdNative by handing each ad format to its own adapter class. Splash, reward video
 * and interstitial adapters are built in their load method and kept in fields, so the matching
 * show method can reach the same instance later. Feed, info template and banner adapters are
 * built, loaded and not kept. A show call therefore does something only after its load call has
 * run, and each new load replaces the stored adapter.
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
import com.obvadex.zkad.mix.adapter.BannerAd;
import com.obvadex.zkad.mix.adapter.FeedAd;
import com.obvadex.zkad.mix.adapter.InfoTemplateAd;
import com.obvadex.zkad.mix.adapter.InterstitialAdapter;
import com.obvadex.zkad.mix.adapter.RewardVideoAdapter;
import com.obvadex.zkad.mix.adapter.SplashAdapter;

public class ZKAdNativeImpl implements ZKAdNative {

    /**
     * These three fields stay null until their load method runs; the show methods read them.
     */
    public SplashAdapter mZkSplashAd;
    public RewardVideoAdapter mZkRewardVideoAD;
    public InterstitialAdapter mZkInterstitalAd;

    /**
     * 加载开屏广告
     */
    @Override
    public void loadSplashAd(Activity activity, ZKAdRequest zkAdRequest,
                             ZkSplashListener zkSplashListener) {
        // Replaces any earlier splash adapter, so showSplashAd always works on the one built last.
        mZkSplashAd =  new SplashAdapter(activity,zkAdRequest,zkSplashListener);
        mZkSplashAd.initSize();
    }

    @Override
    public void loadRewardAd(Activity activity, ZKAdRequest zkAdRequest,
                             ZkRewardVideoListener zkRewardVideoListener) {
        // The adapter is built with the load-time Activity, while showRewardAd may later pass a
        // different one.
        mZkRewardVideoAD = new RewardVideoAdapter(activity,zkAdRequest,zkRewardVideoListener);
        mZkRewardVideoAD.retryShow();
    }

    @Override
    public void loadInterstitialAd(Activity activity, ZKAdRequest zkAdRequest,
                                   ZkInterstitialListener zkInterstitialListener) {
        mZkInterstitalAd = new InterstitialAdapter(activity,zkAdRequest,zkInterstitialListener);
        mZkInterstitalAd.refresh();
    }

    @Override
    public void loadFeedAd(Context context, ZKAdRequest zkAdRequest,
                           ZkFeedListener zkFeedListener) {
        // Not stored, so no show method applies; only the listener links the caller to this ad.
        new FeedAd(context,zkAdRequest,zkFeedListener).load();
    }

    @Override
    public void loadInfoTemplateAd(Activity activity, ZKAdRequest zkAdRequest,
                                   ZkTemplateListener zkTemplateListener) {
        new InfoTemplateAd(activity,zkAdRequest,zkTemplateListener).load();
    }

    @Override
    public void loadBannerAd(Activity activity, ZKAdRequest zkAdRequest,
                             ZkBannerListener zkBannerListener) {
        new BannerAd(activity,zkAdRequest,zkBannerListener).load();
    }

    @Override
    public void showRewardAd(Activity activity) {
        // Calling show before load does nothing and tells no listener.
        if(mZkRewardVideoAD != null){
            mZkRewardVideoAD.showRewardVideo(activity);
        }
    }

    @Override
    public void showInterstitial(Activity activity) {
        if(mZkInterstitalAd != null){
            mZkInterstitalAd.showInterstitial(activity);
        }
    }

    @Override
    public void showSplashAd(ViewGroup adContainer) {
        if(mZkSplashAd != null){
            mZkSplashAd.showSplash(adContainer);
        }
    }

    @Override
    public void onDestroy() {

    }
}
