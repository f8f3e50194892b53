/*
 * Loads and plays one reward video from a second ad SDK for the entry at a given index of the ad
 * list. The constructor copies the entry's fields, and load() builds a ZKAdRequest, obtains a
 * ZKAdNative from the holder and requests the ad with an anonymous listener. Playback starts from
 * onVideoCached rather than on load. Lifecycle events go to the app listener through the inherited
 * notify methods, and to reportEvent and postReport. The preload callback only ever receives
 * errors; the exposed flag, set on show, exposure or click, routes later errors to the app
 * listener instead.
 */
package com.obvadex.reward.loader;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdHttpUtils;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.zkad.api.ZKAdManagerHolder;
import com.obvadex.zkad.api.ZKAdNative;
import com.obvadex.zkad.bean.ZKAdRequest;
import com.obvadex.zkad.listener.ZkRewardVideoListener;

import java.util.List;

/**
 * 多牛激励视频
 */
public class ZkRewardVideoCache extends RewardVideoNotifier {
    private Activity activity;
    private ZKAdNative zkAdNative;
    private ZKAdRequest request;
    private List<NewAdInfo.DataBean> dataList;
    private ObvaDexAdNative.RewardVideoAdListener listener;
    private int position = 0;
    public ObvaDexAD obvaDexAd;
    private String sessionId;
    private NewAdInfo.DataBean adData;

    private String appId;
    private String positionId;
    private String aid;
    private String price;
    private String adPositionId;
    private String extraInfo;
    private boolean exposed; //广告是否已经曝光

    /**
     * Throws if position is out of range or the entry lacks union info. Here appId and positionId
     * from the union info feed only postReport, since the request below is keyed by obvaDexAd's
     * position id.
     */
    public ZkRewardVideoCache(Activity activity, ObvaDexAD obvaDexAd, ObvaDexAdNative.RewardVideoAdListener listener, List<NewAdInfo.DataBean> dataList, int position, String sessionId) {
        this.listener = listener;
        this.dataList = dataList;
        this.position = position;
        this.activity = activity;
        this.obvaDexAd = obvaDexAd;
        this.sessionId = sessionId;
        adData = dataList.get(position);

        appId = adData.getUnionInfo().getAppId();
        positionId = adData.getUnionInfo().getPositionId();
        extraInfo = adData.getExtra_info();

        aid = adData.getAid();
        price = adData.getPrice();
        adPositionId = obvaDexAd.getPositionid();

    }


    public void load(final DnPreloadAdCallBack callBack) {
        reportEvent(activity, "radac", obvaDexAd, adData, "", "", sessionId, extraInfo); //请求广告

        try {
            // The annotation is attached only when present; both branches key the request by
            // obvaDexAd's position id.
            if (obvaDexAd.getAnnotation() != null) {
                request = new ZKAdRequest.Builder().setPositionId(obvaDexAd.getPositionid()).setAnnotation(obvaDexAd.getAnnotation()).build();
            } else {
                request = new ZKAdRequest.Builder().setPositionId(obvaDexAd.getPositionid()).build();
            }

            // The field is assigned before loadRewardAd so that onVideoCached can call
            // showRewardAd on it.
            zkAdNative = ZKAdManagerHolder.get().createZKAdNative();
            zkAdNative.loadRewardAd(activity, request, new ZkRewardVideoListener() {
                @Override
                public void onAdError(int code, String message) {
                    AdLogger.logDebug("多牛激励视频 onAdError：" + message);

                    // Errors before exposure go to the preload callback with the entry index and
                    // the SDK's code; later ones go to the app listener.
                    if (!exposed) {
                        if (null != callBack) {
                            callBack.onError(position, code, message);
                        }
                    } else {
                        notifyError(code, message, listener);
                    }
                    reportEvent(activity, "rade", obvaDexAd, adData, code + "", message, sessionId, extraInfo);

                }

                @Override
                public void onAdLoad() {
                    // Load only records events: nothing is shown, and the preload callback hears
                    // no success here or anywhere else in this class.
                    AdLogger.logDebug("多牛激励视频 onADLoad");
                    reportEvent(activity, "rads", obvaDexAd, adData, "", "", sessionId, extraInfo);
                    reportEvent(activity, "radd", obvaDexAd, adData, "", "", sessionId, extraInfo);
                }

                @Override
                public void onVideoCached() {
                    AdLogger.logDebug("多牛激励视频 onVideoCached");
                    // Showing waits until the video is cached, unlike the other loader, which
                    // shows on load.
                    zkAdNative.showRewardAd(activity);
                }

                @Override
                public void onAdShow() {
                    AdLogger.logDebug("多牛激励视频 onAdShow");
                    exposed = true;
                }

                @Override
                public void onAdExposed() {
                    AdLogger.logDebug("多牛激励视频 onAdExposed");
                    // Exposure uses report type 2, as in the other loader, but the eCPM argument
                    // is always empty here.
                    exposed = true;
                    notifyAdShow(listener);
                    reportEvent(activity, "exads", obvaDexAd, adData, "", "", sessionId, extraInfo);

                    postReport(activity, aid, appId, adPositionId, positionId, sessionId, price, "", 2); //展示eCPM上报
                }


                @Override
                public void onAdClicked() {
                    AdLogger.logDebug("多牛激励视频 onAdClicked");
                    // A click also counts as exposure, so errors after a click reach the app
                    // listener even if no show callback came first.
                    exposed = true;
                    notifyVideoBarClick(listener);
                    reportEvent(activity, "ckads", obvaDexAd, adData, "", "", sessionId, extraInfo);

                    postReport(activity, aid, appId, adPositionId, positionId, sessionId, price, "", 3); //广告点击eCPM上报

                }

                @Override
                public void onRewardVerify(boolean verify) {
                    AdLogger.logDebug("多牛激励视频 onRewardVerify");

                    // The verify argument is not checked. The reward is always passed on as
                    // verified after the session id is stored in AdConfig and reported.
                    AdConfig.getInstance().localeTag = sessionId;
                    AdHttpUtils.reportRewardVideo(sessionId, obvaDexAd.getPositionid());

                    reportEvent(activity, "adreward", obvaDexAd, adData, "", "", sessionId, extraInfo);
                    notifyRewardVerify(true, listener);
                }

                @Override
                public void onAdClose() {
                    AdLogger.logDebug("多牛激励视频 onAdClose");
                    notifyAdClose(listener);
                    reportEvent(activity, "adclose", obvaDexAd, adData, "", "", sessionId, extraInfo);

                }

                @Override
                public void onVideoComplete() {
                    AdLogger.logDebug("多牛激励视频 onVideoComplete");

                    notifyVideoComplete(listener);
                    reportEvent(activity, "exadvs", obvaDexAd, adData, "", "", sessionId, extraInfo);

                }
            });
        } catch (Throwable e) {
            // Any Throwable from building the request, getting the native instance or starting the
            // load is sent to the callback with code 10002 and the entry index, and logged as a
            // "rade" event.
            e.printStackTrace();
            String errorMsg = e.getMessage();
            if (null != callBack) {
                callBack.onError(position, 10002, errorMsg);
            }
            reportEvent(activity, "rade", obvaDexAd, adData, "10002", errorMsg, sessionId, extraInfo);

        }
    }
}
