/*
 * Loads a Kuaishou splash ad through KsAdSDK and later shows it in a container the caller
 * supplies. loadSplash stores the listeners, fills the base-class fields through initData, starts
 * the SDK if needed and requests the ad. The loaded ad is kept in mSplashScreenAd and passed to
 * the preload callback under channel code 16. showSplash needs that load to have finished: it sets
 * isHavePlay, builds the ad view and turns its events into splash-listener callbacks and reports.
 * isHavePlay decides whether a load error goes to the splash listener or to the preload callback.
 */
package com.obvadex.admediation.adimpl.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.KsSdkManager;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

public class DnSplashKS extends DnBaseSplash {
    /**
     * Set only in onSplashScreenAdLoad and null until then, which showSplash treats as no ad.
     */
    private KsSplashScreenAd mSplashScreenAd;
    private ObvaDexAdNative.SplashListener splashListener;
    private View ksView;
    private DnPreloadAdCallBack mDnLoadAdListener;

    @Override
    public void loadSplash(final Activity context, final NewAdInfo.DataBean dataBean, ObvaDexAD ad, final ObvaDexAdNative.SplashListener splashListener, String traceId, int autoClick, DnPreloadAdCallBack dnLoadAdListener) {
        this.splashListener = splashListener;
        mDnLoadAdListener = dnLoadAdListener;
        initData(context, ad, dataBean, traceId, autoClick);
        // Sent before the try block, so it goes out even when initialization or the request
        // throws.
        UpLoadBI(context, "radac", obvaDexAD, dataBean, "", "", traceId, extendInfo, 1);
        try {
            // Skipped while the manager's initialized flag is set; otherwise the SDK starts with
            // the appId filled in by initData.
            if (!KsSdkManager.getInstance().initialized) {
                KsSdkManager.getInstance().init(context, appId);
            }


            // positionId must be a numeric string; anything else throws NumberFormatException,
            // which the catch below reports as error 10002.
            KsScene scene = new KsScene.Builder(Long.parseLong(positionId))
                    .build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    AdLogger.logDebugGated(true, "快手开屏广告 preload  onError: errMsg:" + msg + "errcode" + code);
                    // isHavePlay is set by showSplash, so an error after show was called goes to
                    // the splash listener; before that it goes to the preload callback under
                    // channel code 16.
                    if (isHavePlay) {
                        SplashNoAD(splashListener, msg);
                    } else {
                        if (mDnLoadAdListener != null) {
                            mDnLoadAdListener.onError(16, code, msg);
                        }
                    }
                    UpLoadBI(context, "rade", obvaDexAD, dataBean, "" + code, "" + msg, traceId, extendInfo, 1);

                }

                @Override
                public void onRequestResult(int adNumber) {
                    AdLogger.logDebugGated(true, "快手开屏广告 onRequestResult:" + adNumber);
                }

                @Override
                public void onSplashScreenAdLoad(final KsSplashScreenAd ksSplashScreenAd) {
                    if (dataBean != null) {
                        // The ECPM from the SDK is written into the shared dataBean before
                        // onSuccess, so the preload callback reads the updated price.
                        dataBean.setPrice(String.valueOf(ksSplashScreenAd.getECPM()));
                    }
                    if (mDnLoadAdListener != null) {
                        mDnLoadAdListener.onSuccess(16, dataBean);
                    }
                    mSplashScreenAd = ksSplashScreenAd;
                    // Only binding type 1 tells the splash listener about the load and reports
                    // "radd"; "rads" is reported for every successful load.
                    if (mBindingType == 1) {
                        SplashOnAdLoad(splashListener);
                        UpLoadBI(context, "radd", obvaDexAD, dataBean, "", "", traceId, extendInfo, 1);
                    }
                    UpLoadBI(context, "rads", obvaDexAD, dataBean, "", "", traceId, extendInfo, 1);
                }
            });
        } catch (Exception e) {
            // Covers failures in SDK init, the position-id parse and the load call; they reach the
            // preload callback as code 10002, never the splash listener.
            e.printStackTrace();
            String msg = e.getMessage();
            if (mDnLoadAdListener != null) {
                mDnLoadAdListener.onError(16, 10002, msg);
            }
            UpLoadBI(context, "rade", obvaDexAD, dataBean, "10002", "" + msg, traceId, extendInfo, 1);
        }
    }

    @Override
    public void showSplash(final Activity context, ViewGroup contentViewGroup) {
        AdLogger.logDebug("KS开屏广告 preload showSplash");
        isHavePlay = true;
        if (mSplashScreenAd == null) {
            SplashNoAD(splashListener, "splash ad not loaded");
            return;
        }
        // A new view is built on each show call, and its listener maps SDK events to
        // splash-listener callbacks and BI or server reports.
        ksView = mSplashScreenAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdLogger.logDebugGated(true, "快手开屏广告 preload onAdClicked");
                SplashOnClicked(splashListener);
                UpLoadBI(context, "ckads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 1);
                // A click goes to the server report with event type 3; exposure further down uses
                // type 2.
                UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 3, 1);
            }

            @Override
            public void onAdShowError(int code, String msg) {
                AdLogger.logDebugGated(true, "快手开屏广告 preload  onError: errMsg:" + msg + "errcode" + code);
                SplashNoAD(splashListener, msg);
                UpLoadBI(context, "rade", obvaDexAD, dataBean, "" + code, "" + msg, reqid, extendInfo, 1);
            }

            @Override
            public void onAdShowStart() {
                AdLogger.logDebugGated(true, "快手开屏广告 preload onADExposure");
                // Exposure fires three listener callbacks in order: extra data tagged "16", then
                // onShow, then onPresent.
                SplashExtendExtra("16", splashListener);
                SplashOnShow(splashListener);
                SplashOnPresent(splashListener);
                UpLoadBI(context, "exads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 1);
                UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 2, 1);

            }

            @Override
            public void onAdShowEnd() {
                AdLogger.logDebugGated(true, "快手开屏广告 preload onADDismissed");
                SplashOnADDismissed(splashListener);
            }

            @Override
            public void onSkippedAd() {
                AdLogger.logDebugGated(true, "快手开屏广告 preload onADDismissed");
                // Both a natural end and a skip dismiss the ad; only a skip also reports "adskip".
                SplashOnADDismissed(splashListener);
                UpLoadBI(context, "adskip", obvaDexAD, dataBean, "", "", reqid, extendInfo, 1);
            }

            @Override
            public void onDownloadTipsDialogShow() {
                AdLogger.logDebugGated(true, "快手开屏广告 显示下载合规弹窗");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                AdLogger.logDebugGated(true, "快手开屏广告 关闭下载合规弹窗");
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                AdLogger.logDebugGated(true, "快手开屏广告 取消下载合规弹窗");
            }
        });
        // The view fills its container, whose existing children are removed first; with a null
        // container the view is built but never attached.
        ksView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (contentViewGroup != null) {
            contentViewGroup.removeAllViews();
            contentViewGroup.addView(ksView);
        }
    }

    /**
     * Nothing is released here; mSplashScreenAd and ksView stay referenced.
     */
    @Override
    public void destroy() {


    }
}
