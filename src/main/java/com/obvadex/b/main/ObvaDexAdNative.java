/*
 * Front door for ad loading. Each method first copies the request's channel into AdConfig, then
 * hands the request and listener to a loader for that ad type. Splash, cached reward video and
 * full-screen video keep their loader in a field so the matching show call can reach it later; a
 * new load replaces the previous loader, and a show call before any load does nothing. The nested
 * interfaces are the callbacks those loaders report through.
 */
package com.obvadex.b.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ad.banner.BannerRequestAd;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.ad.feedtemplate.FeedAdRequester;
import com.obvadex.ad.fullscreen.FullScreenVideoRequestAd;
import com.obvadex.ad.interstitial.InterstitialRequestAd;
import com.obvadex.admediation.adimpl.feed.DnFeedAd;
import com.obvadex.admediation.adimpl.splash.DnSplashAd;
import com.obvadex.admediation.adimpl.template2.DnFeedTemplate2Ad;
import com.obvadex.b.InforMationInfos;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;
import com.obvadex.reward.loader.RewardVideoAdLoader;
import com.obvadex.rewardvideo.cache.RewardVideoCacheAd;

import java.util.List;

/**
 * SDK 对外的广告入口：每个调用交给做这件事的聚合类。
 */
public class ObvaDexAdNative {
    /**
     * Only the latest loader of each type is kept here. Loading again drops the reference to the
     * earlier one, so a later show call acts only on the newest load.
     */
    private DnSplashAd mSplashAd;
    private RewardVideoCacheAd mRewardCacheAd;
    private FullScreenVideoRequestAd mFullScreenAd;

    public void loadSplashAd(Activity activity, ObvaDexAD obvaDexAD, SplashListener listener) {
        useChannel(obvaDexAD);
        mSplashAd = new DnSplashAd();
        mSplashAd.loadSplashAd(activity, obvaDexAD, listener);
    }

    public void showSplash(Activity activity, ViewGroup container) {
        if (mSplashAd != null) {
            mSplashAd.showSplash(activity, container);
        }
    }

    public void onCreateAdInformation(Activity activity, ObvaDexAD obvaDexAD, ObvaDexNativesListener listener) {
        useChannel(obvaDexAD);
        new DnFeedAd().loadFeedAd(activity, obvaDexAD, listener);
    }

    /**
     * 信息流单条广告：取第一条自渲染广告，包成 InforMationInfos 交给调用方展示。
     */
    public void onCreateAdNative(final Activity activity, final ObvaDexAD obvaDexAD,
                                 final ObvaDexInformationListener listener) {
        useChannel(obvaDexAD);
        // An adapter turns the list callback into a single-item callback. Failures pass through
        // with their error text unchanged.
        new DnFeedAd().loadFeedAd(activity, obvaDexAD, new ObvaDexNativesListener() {
            @Override
            public void Success(List<ObvaDexAdNativeData> list) {
                // A null or empty list is reported as the failure "no ad", so Success is only ever
                // called with a usable record.
                if (list == null || list.isEmpty()) {
                    listener.OnFailed("no ad");
                    return;
                }
                // Only the first record is used and the rest are dropped. The same listener also
                // receives that ad's later click and exposure events through onResultBack.
                listener.Success(new InforMationInfos(activity, list.get(0), listener));
            }

            @Override
            public void OnFailed(String error) {
                listener.OnFailed(error);
            }
        });
    }

    /** 插屏：加载完成后自行展示。 */
    public void onCreateInterstitial(Activity activity, ObvaDexAD obvaDexAD, ObvadexInterstitialADListener listener) {
        useChannel(obvaDexAD);
        // A new loader is made on each call and not kept, so this object offers no show or cancel
        // handle for it.
        new InterstitialRequestAd().startRequest(activity, obvaDexAD, listener);
    }

    /** Banner：加载后显示在 obvaDexAD 的容器（Builder.setView）里。 */
    public void onCreateBanner(Activity activity, ObvaDexAD obvaDexAD, ObvaDexBannerADListener listener) {
        useChannel(obvaDexAD);
        new BannerRequestAd().loadBanner(activity, obvaDexAD, listener);
    }

    /** 模板信息流（返回渲染好的 View）。 */
    public void onCreatTemplateAd(Activity activity, ObvaDexAD obvaDexAD, ObvaDexTemplateListener listener) {
        useChannel(obvaDexAD);
        new FeedAdRequester().requestFeedAd(activity, obvaDexAD, listener);
    }

    /** 模板信息流 2.0（返回 ObvaDexNativeExpressAd，由调用方 render）。 */
    public void onCreateExpressTemplateAd(Activity activity, ObvaDexAD obvaDexAD, ObvaDexExpressTemplateListener listener) {
        useChannel(obvaDexAD);
        new DnFeedTemplate2Ad().loadFeedTemplateAd(activity, obvaDexAD, listener);
    }

    /** 激励视频：预加载，随后 showRewardAd 播放。 */
    public void preLoadRewardAd(Activity activity, ObvaDexAD obvaDexAD, RewardVideoAdCacheListener listener) {
        useChannel(obvaDexAD);
        // Replaces any earlier cached loader, so showRewardAd always plays the newest preload.
        mRewardCacheAd = new RewardVideoCacheAd();
        mRewardCacheAd.loadRewardVideoCache(activity, obvaDexAD, listener);
    }

    public void showRewardAd() {
        if (mRewardCacheAd != null) {
            mRewardCacheAd.showCachedAd();
        }
    }

    /** 激励视频：加载完成即播放。 */
    public void loadRewardVideoAd(Activity activity, ObvaDexAD obvaDexAD, RewardVideoAdListener listener) {
        useChannel(obvaDexAD);
        new RewardVideoAdLoader().loadAd(activity, obvaDexAD, listener);
    }

    /** 全屏视频：预加载，随后 showFullScreenVideoAd 播放。 */
    public void loadFullScreenVideoAd(Activity activity, ObvaDexAD obvaDexAD, FullSreenVideoListener listener) {
        useChannel(obvaDexAD);
        mFullScreenAd = new FullScreenVideoRequestAd();
        mFullScreenAd.init(activity, obvaDexAD, listener);
    }

    public void showFullScreenVideoAd() {
        if (mFullScreenAd != null) {
            mFullScreenAd.show();
        }
    }

    /** 请求带的渠道号随后续上报发送。 */
    private static void useChannel(ObvaDexAD obvaDexAD) {
        // A null or empty channel leaves the earlier AdConfig.channel in place, so the last
        // non-empty channel applies to all later requests.
        if (!TextUtils.isEmpty(obvaDexAD.getChannel())) {
            AdConfig.getInstance().channel = obvaDexAD.getChannel();
        }
    }

    public interface SplashListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdLoad();

        void onAdPresent();

        void onNoAD(String error);

        void extendExtra(String extra);
    }

    public interface ObvaDexNativesListener {
        void Success(List<ObvaDexAdNativeData> list);

        void OnFailed(String error);
    }

    /**
     * Callbacks for the single native-ad flow: Success and OnFailed come from onCreateAdNative,
     * and onResultBack receives "onADClicked", "onADExposed" or "onADError" from InforMationInfos
     * after binding.
     */
    public interface ObvaDexInformationListener {
        void OnFailed(String error);

        void Success(InforMationInfos inforMationInfos);

        void extendExtra(String extra);

        void onAdClose(Object object);

        void onResultBack(String eventType);
    }

    /**
     * Used by onCreatTemplateAd: onADLoaded delivers views that are already rendered.
     */
    public interface ObvaDexTemplateListener {
        void onADLoaded(List<View> views);

        void onADClicked();

        void onAdClose();

        void onADExposure();

        void onAdError(String error);
    }

    public interface ObvaDexExpressTemplateListener {
        void onADLoaded(List<ObvaDexNativeExpressAd> ads);

        void onAdError(String error);
    }

    public interface ObvadexInterstitialADListener {
        void onADClicked();

        void onAdShow();

        void onADExposure();

        void onADClosed();

        void onAdError(String error);
    }

    public interface ObvaDexBannerADListener {
        void onAdShow();

        void onADClicked();

        void onADExposure();

        void onADClosed();

        void onAdError(String error);
    }

    /**
     * Used by loadFullScreenVideoAd, whose loader is kept for a later showFullScreenVideoAd call.
     */
    public interface FullSreenVideoListener {
        void onAdClick();

        void onAdShow();

        void onAdClose();

        void onVideoComplete();

        void onVideoLoad();

        void onVideoCached();

        void onError(int code, String msg);

        void onSkippedVideo();
    }

    /**
     * Used by loadRewardVideoAd, which plays as soon as the ad loads, so this interface has no
     * load or cache events.
     */
    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onAdVideoBarClick();

        void onRewardVerify(boolean verify);

        void onAdClose();

        void onAdShow();

        void onVideoComplete();
    }

    /**
     * Used by preLoadRewardAd. onADLoad and onVideoCached arrive before showRewardAd is called;
     * the show, click, close and reward events arrive afterward.
     */
    public interface RewardVideoAdCacheListener {
        void onADLoad();

        void onVideoCached();

        void onAdShow();

        void onError(int code, String msg);

        void onVideoComplete();

        void onAdVideoBarClick();

        void onAdClose();

        void onRewardVerify(boolean verify);
    }

    public interface DrawFeedAdListener {
    }
}
