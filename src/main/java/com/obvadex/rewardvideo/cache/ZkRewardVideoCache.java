/*
 * Loads and shows one rewarded video through ZKAdNative for a single entry of a mediation data
 * list. The constructor copies ids and price from the entry, loadAd builds a request and starts
 * the load, and showAd plays the result. Load outcomes go to the preload callback, playback events
 * go to the cache listener through the inherited dispatch methods, and each event also sends a
 * tracking report. The shown flag, set on show, exposure or click, decides where errors are
 * routed.
 */
package com.obvadex.rewardvideo.cache;

import android.app.Activity;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdHttpUtils;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.zkad.api.ZKAdManagerHolder;
import com.obvadex.zkad.api.ZKAdNative;
import com.obvadex.zkad.bean.ZKAdRequest;
import com.obvadex.zkad.listener.ZkRewardVideoListener;

import java.util.List;

/**
 * Describe 多牛激励视频
 */
public class ZkRewardVideoCache extends AdCacheCallbackDispatcher {
    /**
     * 广告位 id
     */
    private String positionId;
    private List<NewAdInfo.DataBean> dataList;
    private int index = 0;
    /**
     * 广告业务类
     */
    public ObvaDexAD obvaDexAd;
    private Activity activity;
    private String extraInfo;
    private String adSource;
    private NewAdInfo.DataBean dataBean;
    private ObvaDexAdNative.RewardVideoAdCacheListener listener;
    /**
     * 是否已经曝光了
     */
    private boolean shown;
    private String aid;
    private String price;
    private ZKAdNative zkAdNative;
    private String adPositionId;
    private String appId;
    private ZKAdRequest zkRequest;

    /**
     * Precondition: index must be within dataList, and the entry's union info must be non-null,
     * since its app id is read from it.
     */
    public ZkRewardVideoCache(Activity activity, ObvaDexAD obvaDexAd, ObvaDexAdNative.RewardVideoAdCacheListener listener, List<NewAdInfo.DataBean> dataList, int index, String adSource) {
        this.listener = listener;
        this.dataList = dataList;
        this.index = index;
        this.activity = activity;
        this.obvaDexAd = obvaDexAd;
        this.adSource = adSource;
        dataBean = dataList.get(index);
        extraInfo = dataBean.getExtra_info();
        // The position id comes from obvaDexAd, not union info, so positionId and adPositionId
        // always hold the same value.
        positionId = obvaDexAd.getPositionid();
        aid = dataBean.getAid();
        price = dataBean.getPrice();
        adPositionId = obvaDexAd.getPositionid();
        appId = dataBean.getUnionInfo().getAppId();
    }


    public void release() {

    }

    public void loadAd(DnPreloadAdCallBack callBack) {
        // Sent before the try block, so the request is reported even when building the request or
        // loading throws.
        dispatchReport(activity, "radac", obvaDexAd, dataBean, "", "", adSource, extraInfo);

        try {

            // The annotation is added only when present; otherwise the request carries just the
            // position id.
            if (obvaDexAd.getAnnotation() != null) {
                zkRequest = new ZKAdRequest.Builder()
                        .setPositionId(positionId)
                        .setAnnotation(obvaDexAd.getAnnotation())
                        .build();
            } else {
                zkRequest = new ZKAdRequest.Builder()
                        .setPositionId(positionId)
                        .build();
            }
            // A new native instance is created on every load, replacing any earlier one, and
            // showAd plays from whichever instance is current.
            zkAdNative = ZKAdManagerHolder.get().createZKAdNative();
            zkAdNative.loadRewardAd(activity, zkRequest, new ZkRewardVideoListener() {
                // 广告出错时的回调
                @Override
                public void onAdError(int code, String msg) {
                    AdLogger.logDebug("多牛激励视频 onAdError：" + msg);
                    // Before display, the SDK's own code and message go to the preload callback
                    // with this entry's index; afterwards they go to the listener instead.
                    if (!shown) {
                        if (callBack != null) {
                            callBack.onError(index, code, msg);
                        }
                    } else {
                        dispatchError(code, msg, listener);
                    }
                    dispatchReport(activity, "rade", obvaDexAd, dataBean, code + "", msg, adSource, extraInfo);
                }

                // 激励视频广告页面展示
                @Override
                public void onAdShow() {
                    AdLogger.logDebug("多牛激励视频 onAdShow");
                    shown = true;
                }

                // 激励视频广告页面被关闭
                @Override
                public void onAdClose() {
                    AdLogger.logDebug("多牛激励视频 onAdClose");
                    dispatchAdClose(listener);
                    dispatchReport(activity, "adclose", obvaDexAd, dataBean, "", "", adSource, extraInfo);
                }

                // 激励视频广告曝光时的回调
                @Override
                public void onAdExposed() {
                    AdLogger.logDebug("多牛激励视频 onAdExposed");
                    shown = true;
                    dispatchAdShow(listener);
                    // 曝光时上报广告曝光埋点
                    dispatchReport(activity, "exads", obvaDexAd, dataBean, "", "", adSource, extraInfo);
                    // No eCPM is read here, so exposure and click reports always send an empty
                    // price; the last argument is 2 for exposure and 3 for a click.
                    String adPrice = "";
                    reportToServer(activity, aid, appId, adPositionId, positionId, adSource, price, adPrice, 2);
                }

                // 广告加载成功时的回调
                @Override
                public void onAdLoad() {
                    AdLogger.logDebug("多牛激励视频 onADLoad");
                    if (callBack != null) {
                        // Both onAdLoad and onVideoCached report success to the preload callback,
                        // each passing 0.
                        callBack.onSuccess(0, null);
                    }
                    dispatchAdLoad(listener);
                    dispatchReport(activity, "rads", obvaDexAd, dataBean, "", "", adSource, extraInfo);
                    dispatchReport(activity, "radd", obvaDexAd, dataBean, "", "", adSource, extraInfo);
                }

                // 激励视频广告播放完成时的回调
                @Override
                public void onVideoComplete() {
                    AdLogger.logDebug("多牛激励视频 onVideoComplete");
                    dispatchVideoComplete(listener);
                    dispatchReport(activity, "exadvs", obvaDexAd, dataBean, "", "", adSource, extraInfo);
                }

                // 激励视频广告被点击时的回调
                @Override
                public void onAdClicked() {
                    AdLogger.logDebug("多牛激励视频 onAdClicked");
                    // A click also counts as display, so an error after a click is routed to the
                    // listener.
                    shown = true;
                    dispatchAdVideoBarClick(listener);
                    dispatchReport(activity, "ckads", obvaDexAd, dataBean, "", "", adSource, extraInfo);
                    String adPrice = "";
                    reportToServer(activity, aid, appId, adPositionId, positionId, adSource, price, adPrice, 3);
                }

                // 激励视频奖励校验时的回调
                @Override
                public void onRewardVerify(boolean rewardVerify) {
                    AdLogger.logDebug("多牛激励视频 onRewardVerify");
                    // Overwrites the shared localeTag in AdConfig with this source before the
                    // reward reports go out.
                    AdConfig.getInstance().localeTag = adSource;
                    AdHttpUtils.reportRewardVideo(adSource, obvaDexAd.getPositionid());
                    dispatchReport(activity, "adreward", obvaDexAd, dataBean, "", "", adSource, extraInfo);
                    // The SDK's verification flag is passed through unchanged, and the reward
                    // reports above are sent even when it is false.
                    dispatchRewardVerify(rewardVerify, listener);
                }

                @Override
                public void onVideoCached() {
                    AdLogger.logDebug("多牛激励视频 onVideoCached");
                    if (callBack != null) {
                        callBack.onSuccess(0, null);
                    }
                    dispatchVideoCached(listener);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            String msg = e.getMessage();
            if (callBack != null) {
                callBack.onError(index, 10002, msg);
            }
            dispatchReport(activity, "rade", obvaDexAd, dataBean, 10002 + "", msg, adSource, extraInfo);
        }
    }

    public void showAd() {
        AdLogger.logDebug("调用多牛激励视频的show 方法");
        // Without an earlier loadAd call zkAdNative is null, and showAd returns without logging or
        // notifying anyone.
        if (zkAdNative != null) {
            zkAdNative.showRewardAd(activity);
        }
    }
}
