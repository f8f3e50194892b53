/*
 * Loads and shows a full-screen video interstitial through the ByteDance open ad SDK. load()
 * records a request event and initializes the SDK via CsjSdkManager, and on success
 * requestFullScreenVideo sizes the slot and requests one ad. The ad is stored and given its
 * interaction listener when it loads, and it is shown only once its video is cached, after which
 * the reference is dropped. The base class flags isHaveError and isHavePlay, set here, allow at
 * most one load error through to the preload callback. They also block that report once the ad has
 * shown or been clicked.
 */
package com.obvadex.ad.interstitial;

import android.app.Activity;
import android.graphics.Insets;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obvadex.admediation.base.DnBaseUnionAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnCsjInitCallBack;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.AppInfoCollector;
import com.obvadex.admediation.sdkutils.CsjSdkManager;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

public class InterstitialVideoAd extends DnBaseUnionAd {
    private TTAdNative adNative;
    /**
     * Set in onFullScreenVideoAdLoad and cleared right after showing in the cached callback, so it
     * is non-null only between load and cache.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    private ObvaDexAdNative.ObvadexInterstitialADListener listener;

    public InterstitialVideoAd(Activity activity, ObvaDexAD obvaDexAD, ObvaDexAdNative.ObvadexInterstitialADListener listener,
                               NewAdInfo.DataBean dataBean, int listPosition, String posId) {
        this.listener = listener;
        super.initData(activity, obvaDexAD, dataBean, posId, 1);

    }

    /**
     * Requests one full-screen video ad. A width or height of 0 from obvaDexAD counts as unset and
     * is replaced with a computed default.
     */
    private void requestFullScreenVideo(DnPreloadAdCallBack preloadAdCallBack) {
        adNative = CsjSdkManager.getAdManager().createAdNative(context);
        float w = obvaDexAD.getExpressViewWidth();
        float h = obvaDexAD.getExpressViewHeight();
        // An unset width becomes tenths of the converted window width: a converted width of 400
        // with dnAdWidth 9 gives 360.
        if (w == 0) {
            // 获取屏幕宽度dp
            int screenWidth = 0;
            // On API 30 and above, left and right system bar insets are subtracted whether or not
            // the bars are visible; older versions take the raw display width.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics windowMetrics = context.getWindowManager().getCurrentWindowMetrics();
                Insets insets = windowMetrics.getWindowInsets()
                        .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                int insetsWidth = insets.right + insets.left;
                screenWidth = windowMetrics.getBounds().width() - insetsWidth;
            } else {
                DisplayMetrics dm = new DisplayMetrics();
                context.getWindowManager().getDefaultDisplay().getMetrics(dm);
                screenWidth = dm.widthPixels;
            }
            screenWidth = AppInfoCollector.dpToPx(context, screenWidth);  // 转化为dp
            w = (float) (screenWidth * AdConfig.getInstance().dnAdWidth * 0.1);
        }
        if (h == 0) {
            // Unlike the width, an unset height gets a fixed 500 instead of a value derived from
            // the width.
            h = 500;
        }
        AdSlot.Builder adSlotBuilder;
        // The branches differ only in download type: 0 when downloadTip is 0, and 1 otherwise.
        if (downloadTip == 0) {
            adSlotBuilder = new AdSlot.Builder()
                    .setCodeId(dataBean.getUnionInfo().getPositionId())
                    .setSupportDeepLink(AdConfig.getInstance().supportDeepLink)
                    .setExpressViewAcceptedSize(w, h)  //单位dp
                    .setAdCount(1)
                    .setDownloadType(0);
        } else {
            adSlotBuilder = new AdSlot.Builder()
                    .setCodeId(dataBean.getUnionInfo().getPositionId())
                    .setSupportDeepLink(AdConfig.getInstance().supportDeepLink)
                    .setExpressViewAcceptedSize(w, h)  //单位dp
                    .setAdCount(1)
                    .setDownloadType(1);
        }

        AdSlot adSlot = adSlotBuilder.setAdLoadType(TTAdLoadType.LOAD).build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logDebugGated(true, "穿山甲新插屏广告请求失败: i:" + code + " s" + message);
                // Only the first error is forwarded, and none once the ad has shown or been
                // clicked; BI still records every error.
                if (!isHaveError && !isHavePlay) {
                    isHaveError = true;
                    if (preloadAdCallBack != null) {
                        preloadAdCallBack.onError(listPosition, code, message);
                    }
                }
                UpLoadBI(context, "rade", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // The ad is kept here but not shown yet; display waits for the cached callback
                // that receives the ad.
                fullScreenVideoAd = ttFullScreenVideoAd;
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AdLogger.logDebugGated(true, "穿山甲新插屏广告onAdShow:" + System.currentTimeMillis());
                        // Exposure is signalled here, while InterstitalShow was already sent when
                        // display was requested in the cached callback.
                        InterstitalExposure(listener);
                        // Marking play stops any later onError from reaching the preload callback.
                        isHavePlay = true;
                        UpLoadBI(context, "exads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                        UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 2, 9);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AdLogger.logDebugGated(true, "穿山甲新插屏广告 " + " onAdClicked");
                        InterstitalClick(listener);
                        // A click also counts as play, so errors after it are not forwarded
                        // either.
                        isHavePlay = true;
                        UpLoadBI(context, "ckads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                        UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 3, 9);
                    }

                    @Override
                    public void onAdClose() {
                        AdLogger.logDebugGated(true, "穿山甲新插屏广告" + " onAdClosed");
                        InterstitalClosed(listener);
                        UpLoadBI(context, "adclose", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                    }

                    @Override
                    public void onVideoComplete() {
                        AdLogger.logDebugGated(true, "穿山甲新插屏广告" + " onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        AdLogger.logDebugGated(true, "穿山甲新插屏广告" + " onSkippedVideo");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                AdLogger.logDebugGated(true, "穿山甲新插屏广告 " + " 缓存成功！");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                AdLogger.logDebugGated(true, "穿山甲新插屏广告 " + " 缓存成功！ new");
                // Shows the stored field rather than the argument, using the GAME_GIFT_BONUS scene
                // and a null scene name.
                fullScreenVideoAd.showFullScreenVideoAd(context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                // The reference is dropped right after the show call, so this object no longer
                // holds the ad once the SDK has it.
                fullScreenVideoAd = null;
                InterstitalShow(listener);
                UpLoadBI(context, "radd", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                UpLoadBI(context, "rads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
            }

        });
    }


    public void load(DnPreloadAdCallBack callback) {
        // The request event is recorded before init, so it is logged even when init throws.
        UpLoadBI(context, "radac", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
        try {
            // The ad request is made only from initSuccesss.
            CsjSdkManager.init(context, appId, new DnCsjInitCallBack() {
                @Override
                public void initSuccesss() {
                    AdLogger.logDebugGated(true, "穿山甲初始化成功");
                    requestFullScreenVideo(callback);
                }

                @Override
                public void initFail(String msg) {
                    AdLogger.logDebugGated(true, "穿山甲初始化失败：" + "onError:" + msg);
                    if (callback != null) {
                        callback.onError(listPosition, 10018, msg);
                    }
                    UpLoadBI(context, "rade", obvaDexAD, dataBean, "10018", "" + msg, reqid, extendInfo, 9);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            String msg = e.getMessage();
            if (callback != null) {
                // A Throwable from init uses the same 10018 code as a reported init failure,
                // unlike the express interstitial, which uses 10002.
                callback.onError(listPosition, 10018, msg);
            }
            UpLoadBI(context, "rade", obvaDexAD, dataBean, "10018", "" + msg, reqid, extendInfo, 9);
        }
    }

    @Override
    public void destroy() {
    }

}
