/*
 * Loads one splash ad through ZKAdNative and passes each SDK event on to the splash listener, the
 * preload callback and the report uploads. loadSplash stores the callback and listener and runs
 * initData. It then reports the request, builds a ZKAdRequest from obvaDexAD and starts the load.
 * showSplash and destroy work on the zkAdNative created by the last loadSplash call, so before any
 * load they do nothing. A successful load reaches the preload callback with platform id 0, but the
 * listener hears of it only when mBindingType is 1.
 */
package com.obvadex.admediation.adimpl.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.zkad.api.ZKAdManagerHolder;
import com.obvadex.zkad.api.ZKAdNative;
import com.obvadex.zkad.bean.ZKAdRequest;
import com.obvadex.zkad.listener.ZkSplashListener;

/**
 * 多牛开屏广告
 */
public class DnSplashZK extends DnBaseSplash {
    /**
     * Built anew on each loadSplash call and read only there.
     */
    private ZKAdRequest zkAdRequest;
    /**
     * Set by loadSplash. showSplash and destroy both check it for null before use.
     */
    private ZKAdNative zkAdNative;
    /**
     * Preload callback for the load outcome. It may be null, so every use is guarded.
     */
    private DnPreloadAdCallBack mDnLoadAdListener;
    private ObvaDexAdNative.SplashListener  splashListener;

    @Override
    public void loadSplash(Activity activity, NewAdInfo.DataBean dataBean, ObvaDexAD ad, ObvaDexAdNative.SplashListener listener, String reqid, int bindingType, DnPreloadAdCallBack callBack) {
        // The SDK callbacks below read this field, not the parameter. A later loadSplash call
        // therefore redirects outcomes of an earlier, still pending load to the new callback.
        mDnLoadAdListener = callBack;
        splashListener = listener;
        // Called before the request is built. From here on the code reads the inherited obvaDexAD,
        // positionId and extendInfo fields, not the ad parameter.
        initData(activity, ad, dataBean, reqid, bindingType);
        UpLoadBI(activity, "radac", obvaDexAD, dataBean, "", "", reqid, extendInfo, 1);
        // Both builders set the position id and skip view. The annotation is added only when
        // obvaDexAD has one. Width and height are then applied to whichever builder was chosen.
        zkAdRequest = ((obvaDexAD.getAnnotation() != null) ?
                new ZKAdRequest.Builder()
                        .setPositionId(positionId)
                        .setSkipView(obvaDexAD.getSkipView())
                        .setAnnotation(obvaDexAD.getAnnotation())
                : new ZKAdRequest.Builder()
                .setSkipView(obvaDexAD.getSkipView())
                .setPositionId(positionId))
                .setExpressViewWidth(obvaDexAD.getExpressViewWidth()).setExpressViewHeight(obvaDexAD.getExpressViewHeight()).build();
        // A fresh ZKAdNative is taken from the holder for every load and kept for showSplash and
        // destroy.
        zkAdNative = ZKAdManagerHolder.get().createZKAdNative();
        zkAdNative.loadSplashAd(activity, zkAdRequest, new ZkSplashListener() {
            @Override
            public void onAdError(int code, String msg) {
                // A show-time error goes only to the listener, through SplashNoAD. The SDK code
                // appears only in the report, and the preload callback is not told.
                AdLogger.logDebug("多牛开屏广告 preload onAdError:" + msg);
                SplashNoAD(listener, msg);
                UpLoadBI(activity, "rade", obvaDexAD, dataBean, code + "", msg, reqid, extendInfo, 1);
            }

            @Override
            public void onAdClicked() {
                AdLogger.logDebug("多牛开屏广告 preload  点击");
                SplashOnClicked(listener);
                UpLoadBI(activity, "ckads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 1);
                // The server upload uses type 3 for a click, where the exposure handler uses 2.
                UpLoadSever(activity, aid, appId, codeId, positionId, reqid, price, "", 3, 1);
            }

            @Override
            public void onAdDismissed() {
                AdLogger.logDebug("多牛开屏广告 preload 关闭:");
                SplashOnADDismissed(listener);
            }

            @Override
            public void onAdLoadFail(String msg) {
                // The SDK gives no code for a load failure, so the fixed code 10005 is used for
                // both the callback and the report.
                AdLogger.logDebug("多牛开屏广告 preload onAdLoadFail:" + msg);
                if (mDnLoadAdListener != null) {
                    mDnLoadAdListener.onError(0, 10005,msg);
                }
                UpLoadBI(activity, "rade", obvaDexAD, dataBean, "10005", msg, reqid, extendInfo, 1);
            }

            @Override
            public void onAdLoad() {
                AdLogger.logDebug("多牛开屏广告 preload onAdLoadSuccess");
                // A null or empty price becomes "0" before dataBean is handed to the callback.
                if (TextUtils.isEmpty(dataBean.getPrice())) {
                    dataBean.setPrice("0");
                }
                if (mDnLoadAdListener != null) {
                    mDnLoadAdListener.onSuccess(0, dataBean );
                }
                // With binding type 1 the listener is told of the load at once and "radd" is
                // reported. Any other type reaches only the preload callback. "rads" is reported
                // in both cases.
                if (mBindingType == 1) {
                    SplashOnAdLoad(listener);
                    UpLoadBI(activity, "radd", obvaDexAD, dataBean, "", "", reqid, extendInfo, 1);
                }
                UpLoadBI(activity, "rads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 1);
            }

            @Override
            public void onAdExposed() {
                AdLogger.logDebug("多牛开屏广告 preload  曝光!");
                SplashOnPresent(listener);
                UpLoadBI(activity, "exads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 1);
                UpLoadSever(activity, aid, appId, codeId, positionId, reqid, price, "", 2, 1);
            }

            @Override
            public void onAdShow() {
                AdLogger.logDebug("多牛开屏广告 preload onShow：" + System.currentTimeMillis());
                // extendExtra("0") is sent before SplashOnShow.
                if (listener != null) {
                    listener.extendExtra("0");
                }
                SplashOnShow(listener);
            }
        });
    }

    @Override
    public void showSplash(Activity activity, ViewGroup container) {
        AdLogger.logDebug("直客开屏广告 preload showSplash");
        // Without a finished loadSplash call there is nothing to show, and the call is ignored.
        if (zkAdNative != null) {
            zkAdNative.showSplashAd(container);
        }
    }

    @Override
    public void destroy() {
        if (zkAdNative != null) {
            zkAdNative.onDestroy();
        }
    }
}
