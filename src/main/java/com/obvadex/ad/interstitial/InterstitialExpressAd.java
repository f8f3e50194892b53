/*
 * Loads and shows a template (express) interstitial through the ByteDance open ad SDK for one
 * configured slot. load() records a request event and initializes the SDK through CsjSdkManager.
 * Only on init success does it call requestExpressAd, which sizes the slot, requests one ad and
 * renders it. Load and render failures go to the preload callback with the list position. Show,
 * click and close events go to the interstitial listener and to the base class's BI and server
 * reporting. The ad is displayed as soon as rendering succeeds, and destroy() releases the loaded
 * ad if one is held.
 */
package com.obvadex.ad.interstitial;

import android.app.Activity;
import android.graphics.Insets;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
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

import java.util.List;

public class InterstitialExpressAd extends DnBaseUnionAd {

    /**
     * Created anew from the SDK manager on each request, so it is only usable after SDK init has
     * succeeded.
     */
    private TTAdNative adNative;
    private ObvaDexAdNative.ObvadexInterstitialADListener listener;
    /**
     * Stays null until a load returns a non-empty list; destroy() checks for null because it also
     * runs after request errors, when no ad exists.
     */
    private TTNativeExpressAd expressAd = null;

    /**
     * The listener is kept for the show, click, close and render-error callbacks; everything else
     * is handed to the base class through initData.
     */
    public InterstitialExpressAd(Activity activity, ObvaDexAD obvaDexAD, ObvaDexAdNative.ObvadexInterstitialADListener listener,
                                 NewAdInfo.DataBean dataBean, int listPosition, String posId) {
        this.listener = listener;
        super.initData(activity, obvaDexAD, dataBean, posId, 1);
    }

    /**
     * Must run only after SDK init succeeded, since it asks CsjSdkManager for the ad manager. A
     * width or height of 0 from obvaDexAD counts as unset and is replaced with a computed default.
     */
    private void requestExpressAd(DnPreloadAdCallBack preloadAdCallBack) {
        adNative = CsjSdkManager.getAdManager().createAdNative(context);
        float w = obvaDexAD.getExpressViewWidth();
        float h = obvaDexAD.getExpressViewHeight();
        if (w == 0) {
            // 获取屏幕宽度dp
            int screenWidth = 0;
            // On API 30 and above the width leaves out the left and right system bar insets,
            // whether or not the bars are visible; older versions use the full display width in
            // pixels.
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
            // dnAdWidth is read in tenths of the converted width: a converted width of 400 with
            // dnAdWidth 9 gives w = 400 * 9 * 0.1 = 360.
            w = (float) (screenWidth * AdConfig.getInstance().dnAdWidth * 0.1);
        }
        if (h == 0) {
            // With no configured height the slot is square, so the example above requests 360 by
            // 360.
            h = w;
        }
        AdSlot.Builder adSlotBuilder;
        // The two builders differ only in download type: 0 when downloadTip is 0, and 1 for any
        // other value.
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
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logDebugGated(true, "穿山甲插屏广告请求失败: i:" + code + " s" + message);
                if (preloadAdCallBack != null) {
                    preloadAdCallBack.onError(listPosition, code, message);
                }
                UpLoadBI(context, "rade", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                // When the request itself failed, expressAd is still null and this call does
                // nothing.
                destroy();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list != null && list.size() > 0) {
                    AdLogger.logDebugGated(true, "穿山甲插屏广告 onNativeExpressAdLoad");
                    // Only the first ad is used, which matches setAdCount(1). A null or empty list
                    // goes to the preload callback as an error (the else below).
                    expressAd = list.get(0);
                    // The listener has to be attached before render(), because both render results
                    // below arrive through it.
                    expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            AdLogger.logDebugGated(true, "穿山甲插屏广告 " + " onAdClicked");
                            InterstitalClick(listener);
                            UpLoadBI(context, "ckads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                            // Clicks report code 3 to the server, while onAdShow reports code 2.
                            UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 3, 9);
                        }

                        @Override
                        public void onAdDismiss() {
                            AdLogger.logDebugGated(true, "穿山甲插屏广告" + " onAdClosed");
                            InterstitalClosed(listener);
                            UpLoadBI(context, "adclose", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            AdLogger.logDebugGated(true, "穿山甲插屏广告" + "onAdShow");
                            // Show and exposure are both signalled at the moment the SDK reports
                            // the ad on screen.
                            InterstitalShow(listener);
                            InterstitalExposure(listener);
                            UpLoadBI(context, "exads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                            UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 2, 9);
                        }

                        @Override
                        public void onRenderFail(View view, String message, int code) {
                            AdLogger.logDebugGated(true, "穿山甲插屏广告" + " 渲染失败: " + message);
                            // A render failure goes to the preload callback, so the requester
                            // tries its next source; without one, to the interstitial listener.
                            if (preloadAdCallBack != null) {
                                preloadAdCallBack.onError(listPosition, code, message);
                            } else if (listener != null) {
                                listener.onAdError(message);
                            }
                            UpLoadBI(context, "rade", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                            // Releases the ad that failed to render, so it is not kept in
                            // expressAd.
                            destroy();
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            AdLogger.logDebugGated(true, "穿山甲插屏广告 " + " 渲染成功");
                            // Success (code 3, no data) is reported first, and then the ad is
                            // shown at once on the same activity, so callers make no separate show
                            // call.
                            if (preloadAdCallBack != null) {
                                preloadAdCallBack.onSuccess(3, null);
                            }
                            expressAd.showInteractionExpressAd(context);
                            UpLoadBI(context, "radd", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                            UpLoadBI(context, "rads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                        }
                    });
                    expressAd.render(); //渲染模板广告
                } else if (preloadAdCallBack != null) {
                    preloadAdCallBack.onError(listPosition, 10003, "联盟服务器返回的数据列表为空!");
                }
            }
        });
    }

    /**
     * Entry point for the slot: the ad request is issued only from initSuccesss, so every result
     * reaches callback through the init or ad listeners.
     */
    public void load(DnPreloadAdCallBack callback) {
        DnCsjInitCallBack dnCsjInitCallBack = new DnCsjInitCallBack() {
            @Override
            public void initSuccesss() {
                AdLogger.logDebugGated(true, "穿山甲初始化成功");
                requestExpressAd(callback);
            }

            @Override
            public void initFail(String msg) {
                AdLogger.logDebugGated(true, "穿山甲初始化失败：" + "onError:" + msg);
                if (callback != null) {
                    callback.onError(listPosition, 10018, msg);
                }
                // A failure reported by init uses code 10018 and passes its message to both the
                // callback and BI.
                UpLoadBI(context, "rade", obvaDexAD, dataBean, "10018", "" + msg, reqid, extendInfo, 9);
            }
        };
        UpLoadBI(context, "radac", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
        // A Throwable from init itself is reported as 10002, kept apart from the 10018 used for a
        // reported init failure; msg is null when the Throwable has no message.
        try {
            CsjSdkManager.init(context, appId, dnCsjInitCallBack);
        } catch (Throwable e) {
            e.printStackTrace();
            String msg = e.getMessage();
            if (callback != null) {
                callback.onError(listPosition, 10002, msg);
            }
            UpLoadBI(context, "rade", obvaDexAD, dataBean, "10002", msg, reqid, extendInfo, 9);
        }
    }

    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
