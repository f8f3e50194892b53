/*
 * Loads template feed ads through TTAdNative once CsjSdkManager has initialized, and wraps each
 * returned ad in a CsjExpressAd. loadFeedTemplateAd stores the listener, runs initData and reports
 * the request before it starts init. Only a successful init goes on to showTTTemplate, which
 * builds the AdSlot and loads. Every outcome goes to the preload callback with platform id 3. The
 * wrapped list is kept in mObvaDexNativeExpressAds, and it reaches the template listener only when
 * mBindingType is 1.
 */
package com.obvadex.admediation.adimpl.template2;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnCsjInitCallBack;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.CsjSdkManager;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.ad.express.CsjExpressAd;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲信息流模板广告
 */
public class DnCSJFeedTemplate2Ad extends DnBaseFeedTemplate {
    /**
     * Created anew in each showTTTemplate call from the CsjSdkManager ad manager and the inherited
     * context.
     */
    private TTAdNative mTTAdNative;
    /**
     * 模板信息流广告的数据
     */
    public List<ObvaDexNativeExpressAd> mObvaDexNativeExpressAds;
    /**
     * Set in loadFeedTemplateAd and read in the load callbacks. It shares its name with the
     * loadFeedTemplateAd parameter.
     */
    private ObvaDexAdNative.ObvaDexExpressTemplateListener obvaDexTemplateListener;

    @Override
    public void loadFeedTemplateAd(Activity activity, ObvaDexAD obvaDexAD, NewAdInfo.DataBean dataBean, String reqid, int bindingType, ObvaDexAdNative.ObvaDexExpressTemplateListener obvaDexTemplateListener, DnPreloadAdCallBack preloadAdCallBack) {
        // Must be set before init starts, because the success path in showTTTemplate reads the
        // field, not the parameter.
        this.obvaDexTemplateListener = obvaDexTemplateListener;
        initData(activity, obvaDexAD, dataBean, reqid, bindingType);
        UpLoadBI(activity, "radac", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
        try {
            // The SDK load is started only from initSuccesss. An init failure is passed to the
            // callback as code 10018 and ends the attempt.
            CsjSdkManager.init(activity, appId, new DnCsjInitCallBack() {
                @Override
                public void initFail(String msg) {
                    if (preloadAdCallBack != null) {
                        preloadAdCallBack.onError(3, 10018,msg);
                    }
                    UpLoadBI(activity, "rade", obvaDexAD, dataBean, "10018", msg + "", reqid, extendInfo, 4);
                }

                @Override
                public void initSuccesss() {
                    showTTTemplate(preloadAdCallBack);
                }
            });
        } catch (Exception e) {
            // An exception thrown while init is starting is passed to the callback as 10018, and
            // the upload reports it under code 10002.
            e.printStackTrace();
            if (preloadAdCallBack != null) {
                preloadAdCallBack.onError(3, 10018,e.getMessage());
            }
            UpLoadBI(activity, "rade", obvaDexAD, dataBean, "10002", e.getMessage() + "", reqid, extendInfo, 4);
        }

    }

    /**
     * The preload callback is passed in from loadFeedTemplateAd. The slot reads the inherited
     * positionId, mAdCount, downloadTip and obvaDexAD.
     */
    private void showTTTemplate(DnPreloadAdCallBack preloadAdCallBack) {
        AdSlot slot;
        mTTAdNative = CsjSdkManager.getAdManager().createAdNative(context);
        // A downloadTip of 0 gives download type 0, and any other value gives 1, so a downloadTip
        // of 2 yields 1.
        int interactionType = downloadTip == 0 ? 0 : 1;
        if (downloadTip == 0) {
            // mAdCount sets how many ads are requested. The size comes from obvaDexAD, and the load
            // type is PRELOAD.
            slot = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setAdCount(mAdCount)
                    .setExpressViewAcceptedSize(obvaDexAD.getExpressViewWidth(), obvaDexAD.getExpressViewHeight())
                    .setSupportDeepLink(AdConfig.getInstance().supportDeepLink)
                    .setDownloadType(interactionType)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();
        } else {
            slot = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setAdCount(mAdCount)
                    .setExpressViewAcceptedSize(obvaDexAD.getExpressViewWidth(), obvaDexAD.getExpressViewHeight())
                    .setSupportDeepLink(AdConfig.getInstance().supportDeepLink)
                    .setDownloadType(interactionType)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();
        }
        // Results arrive through NativeExpressAdListener, and each path reports its outcome under
        // ad type 4.
        mTTAdNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logDebugGated(true, "穿山甲信息流模板广告 加载失败：" + message);
                if (null != preloadAdCallBack) {
                    // The SDK error code and message are passed to the callback unchanged, with
                    // platform id 3.
                    preloadAdCallBack.onError(3, code,message);
                }
                UpLoadBI(context, "rade", obvaDexAD, dataBean, code + "", message + "", reqid, extendInfo, 4);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                AdLogger.logDebugGated(true, "穿山甲信息流模板广告 list:" + (ads == null ? 0 : ads.size()));
                // A null or empty list goes to the preload callback as an error when one is set,
                // and otherwise to the template listener. The ads field is left unchanged.
                if (ads == null || ads.size() == 0) {
                    if (preloadAdCallBack != null) {
                        preloadAdCallBack.onError(3, 10003, "联盟服务器返回的数据列表为空!");
                    } else if (obvaDexTemplateListener != null) {
                        obvaDexTemplateListener.onAdError("联盟服务器返回的数据列表为空!");
                    }
                    UpLoadBI(context, "rade", obvaDexAD, dataBean, "10003", "联盟服务器返回的数据列表为空!", reqid, extendInfo, 4);
                    return;
                }
                // The list is rebuilt on every load. Each SDK ad is wrapped together with
                // obvaDexAD, dataBean and reqid.
                mObvaDexNativeExpressAds = new ArrayList<>();
                for (TTNativeExpressAd bean : ads) {
                    // Each wrapper gets the inherited context plus the obvaDexAD, dataBean and
                    // reqid of this load.
                    ObvaDexNativeExpressAd item = new CsjExpressAd(context,bean, obvaDexAD, dataBean, reqid);
                    mObvaDexNativeExpressAds.add(item);
                }
                // The preload callback hears of success before any delivery to the listener.
                if (preloadAdCallBack != null) {
                    preloadAdCallBack.onSuccess(3, dataBean);
                }
                // Only with binding type 1 and a listener present are the ads delivered and "radd"
                // reported. "rads" is reported on every successful load.
                if (mBindingType == 1) {
                    if (obvaDexTemplateListener != null) {
                        obvaDexTemplateListener.onADLoaded(mObvaDexNativeExpressAds);
                        UpLoadBI(context, "radd", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
                    }
                }
                UpLoadBI(context, "rads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
            }
        });
    }
}
