/*
 * Loads template feed ads through KsAdSDK, initializing KsSdkManager first if its initialized flag
 * is false. Each returned KsFeedAd is wrapped in a KsNativeExpressAd. Outcomes go to the preload
 * callback with platform id 16, and the wrapped list goes to the template listener only when
 * mBindingType is 1. Any Throwable raised while the load is starting, including a bad positionId,
 * is reported with code 10002.
 */
package com.obvadex.admediation.adimpl.template2;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.KsSdkManager;
import com.obvadex.ad.express.KsNativeExpressAd;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手信息流模板广告
 */
public class DnKSFeedTemplate2Ad extends DnBaseFeedTemplate {
    /**
     * Set on each load and read inside the SDK callbacks.
     */
    private ObvaDexAdNative.ObvaDexExpressTemplateListener mObvaDexTemplateListener;

    @Override
    public void loadFeedTemplateAd(Activity activity, ObvaDexAD obvaDexAD, NewAdInfo.DataBean dataBean, String reqid, int bindingType, ObvaDexAdNative.ObvaDexExpressTemplateListener obvaDexTemplateListener, DnPreloadAdCallBack preloadAdCallBack) {
        this.mObvaDexTemplateListener = obvaDexTemplateListener;
        initData(activity, obvaDexAD, dataBean, reqid, bindingType);
        UpLoadBI(activity, "radac", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
        try {
            // init runs only while the manager's initialized flag is false, so repeated loads
            // reuse the initialized SDK.
            if (!KsSdkManager.getInstance().initialized) {
                KsSdkManager.getInstance().init(activity, appId);
            }
            // positionId must parse as a long. A value such as "abc" throws NumberFormatException,
            // which the catch below reports as 10002. adNum asks for mAdCount ads.
            KsScene scene = new KsScene.Builder(Long.parseLong(positionId))
                    .adNum(mAdCount).build();
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {

                @Override
                public void onError(int code, String message) {
                    AdLogger.logDebugGated(true, "快手信息流模板广告  加载失败:" + message);
                    if (preloadAdCallBack != null) {
                        // The SDK code and message are passed through unchanged, with platform id
                        // 16.
                        preloadAdCallBack.onError(16, code,message);
                    }
                    UpLoadBI(activity, "rade", obvaDexAD, dataBean, code + "", message + "", reqid, extendInfo, 4);
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> adList) {
                    // Ads are wrapped only when the list is non-empty. An empty list goes to the
                    // preload callback when one is set, and otherwise to the template listener.
                    if (adList.size() > 0) {
                        AdLogger.logDebugGated(true, "快手信息流模板广告  记载成功 adList:" + adList.size());
                        List<ObvaDexNativeExpressAd> mObvaDexNativeExpressAds = new ArrayList<>();
                        for (KsFeedAd ad : adList) {
                            // Each wrapper gets the activity plus this load's obvaDexAD, dataBean
                            // and reqid.
                            ObvaDexNativeExpressAd obvaDexNativeExpressAd = new KsNativeExpressAd(activity, ad, obvaDexAD, dataBean, reqid);
                            mObvaDexNativeExpressAds.add(obvaDexNativeExpressAd);
                        }
                        if (preloadAdCallBack != null) {
                            preloadAdCallBack.onSuccess(16, dataBean);
                        }
                        // Only binding type 1 delivers the ads straight to the template listener.
                        if (mBindingType == 1 && mObvaDexTemplateListener != null) {
                            mObvaDexTemplateListener.onADLoaded(mObvaDexNativeExpressAds);
                        }
                        // Both "rads" and "radd" are reported on every non-empty load, whatever
                        // the binding type.
                        UpLoadBI(activity, "rads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
                        UpLoadBI(activity, "radd", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
                    } else {
                        if (preloadAdCallBack != null) {
                            preloadAdCallBack.onError(16, 10003, "联盟服务器返回的数据列表为空!");
                        } else if (mObvaDexTemplateListener != null) {
                            mObvaDexTemplateListener.onAdError("联盟服务器返回的数据列表为空!");
                        }
                        UpLoadBI(activity, "rade", obvaDexAD, dataBean, "10003", "联盟服务器返回的数据列表为空!", reqid, extendInfo, 4);
                    }
                }
            });
        } catch (Throwable e) {
            // Throwable is caught, so Errors raised while the load is starting are reported here
            // as well as exceptions.
            e.printStackTrace();
            if (preloadAdCallBack != null) {
                preloadAdCallBack.onError(16, 10002,e.getMessage());
            }
            UpLoadBI(activity, "rade", obvaDexAD, dataBean, "10002", e.getMessage() + "", reqid, extendInfo, 4);
        }
    }
}
