/*
 * Loads one reward video for the entry at a given index of an ad list, and plays it as soon as the
 * network SDK reports it loaded. The constructor copies that entry's app id, slot id, aid and
 * price into fields. load() initializes the SDK singleton if needed, builds a RewardVideoAD with
 * an anonymous listener and starts loading. The listener forwards lifecycle events to the app
 * listener through the inherited notify methods, and records each stage with reportEvent (plus
 * postReport on exposure and click). The exposed flag decides whether a later error goes to the
 * preload callback or to the app listener.
 */
package com.obvadex.reward.loader;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdHttpUtils;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.GdtSdkManager;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.ad.config.AdConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

/**
 * 优量汇激励视频
 */
public class GdtRewardVideoCache extends RewardVideoNotifier {
    private Activity activity;
    private RewardVideoAD rewardVideoAd;
    private List<NewAdInfo.DataBean> dataList;
    private ObvaDexAdNative.RewardVideoAdListener listener;
    private int position = 0;
    public ObvaDexAD obvaDexAd;
    private String sessionId;
    private String extraInfo;
    private NewAdInfo.DataBean adData;

    private String appId;
    private String positionId;
    private String aid;
    private String price;
    private String adPositionId;
    private boolean exposed; //广告是否已经曝光

    /**
     * Throws if position is outside dataList or the entry has no union info, since both are
     * dereferenced here. adPositionId comes from obvaDexAd, while the SDK slot id comes from the
     * entry's union info.
     */
    public GdtRewardVideoCache(Activity activity, ObvaDexAD obvaDexAd, ObvaDexAdNative.RewardVideoAdListener listener, List<NewAdInfo.DataBean> dataList, int position, String sessionId) {
        this.listener = listener;
        this.dataList = dataList;
        this.position = position;
        this.activity = activity;
        this.obvaDexAd = obvaDexAd;
        this.sessionId = sessionId;
        this.adData = dataList.get(position);
        extraInfo = adData.getExtra_info();

        appId = adData.getUnionInfo().getAppId();
        positionId = adData.getUnionInfo().getPositionId();
        aid = adData.getAid();
        price = adData.getPrice();
        adPositionId = obvaDexAd.getPositionid();
    }

    public void load(final DnPreloadAdCallBack callBack) {
        reportEvent(activity, "radac", obvaDexAd, adData, "", "", sessionId, extraInfo);
        try {
            // When the singleton already reports initialized, this entry's appId is not passed to
            // it at all.
            if (!GdtSdkManager.getInstance().initialized) {
                GdtSdkManager.getInstance().init(activity, appId);
            }
            rewardVideoAd = new RewardVideoAD(activity, positionId, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    AdLogger.logDebugGated(true, "优量汇激励视频广告 onADLoad！");
                    if (null != callBack) {
                        // Success is signalled with code 5 and no data before playback, and showAD
                        // follows at once, so load and show are a single step for this class.
                        callBack.onSuccess(5, null);
                    }
                    if (rewardVideoAd != null) {
                        rewardVideoAd.showAD();
                    }
                    reportEvent(activity, "rads", obvaDexAd, adData, "", "", sessionId, extraInfo);
                    reportEvent(activity, "radd", obvaDexAd, adData, "", "", sessionId, extraInfo);
                }

                @Override
                public void onVideoCached() {
                    AdLogger.logDebugGated(true, "优量汇激励视频广告  onVideoCached！");
                    if (null != callBack) {
                        // Sends the same onSuccess(5, null) as onADLoad, so the callback can
                        // receive it once for each of the two events.
                        callBack.onSuccess(5, null);
                    }
                }

                @Override
                public void onADShow() {
                    AdLogger.logDebugGated(true, "优量汇激励视频广告  onADShow！");
                    exposed = true;
                }

                @Override
                public void onADExpose() {
                    AdLogger.logDebugGated(true, "优量汇激励视频广告  onADExpose");
                    // Marking exposure here as well as in onADShow means any error after either
                    // event reaches the app listener instead of the preload callback.
                    exposed = true;
                    notifyAdShow(listener);
                    reportEvent(activity, "exads", obvaDexAd, adData, "", "", sessionId, extraInfo);
                    int ecpm = rewardVideoAd.getECPM();
                    String ecpmStr = "";
                    // A value of -1 is sent as an empty string; for example, 350 becomes "350" and
                    // -1 becomes "".
                    if (ecpm != -1) {
                        ecpmStr = ecpm + "";
                    }
                    // The final argument is 2 for this exposure report; the click handler passes
                    // 3.
                    postReport(activity, aid, appId, adPositionId, positionId, sessionId, price, ecpmStr, 2);
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    AdLogger.logDebugGated(true, "优量汇激励视频广告  Cache onReward");

                    // The session id is stored in the shared AdConfig before reporting. The reward
                    // is always passed on as verified, and the map from the SDK is never read.
                    AdConfig.getInstance().localeTag = sessionId;
                    AdHttpUtils.reportRewardVideo(sessionId, obvaDexAd.getPositionid());
                    reportEvent(activity, "adreward", obvaDexAd, adData, "", "", sessionId, extraInfo);
                    notifyRewardVerify(true, listener);
                }

                @Override
                public void onADClick() {
                    AdLogger.logDebugGated(true, "优量汇激励视频广告  Cache onADClick");
                    notifyVideoBarClick(listener);
                    reportEvent(activity, "ckads", obvaDexAd, adData, "", "", sessionId, extraInfo);

                    String ecpmStr = "";
                    try {
                        // Unlike onADExpose, -1 is not filtered here, so concatenation yields
                        // "-1". The try keeps a failing getECPM from skipping the click report
                        // below.
                        ecpmStr +=rewardVideoAd.getECPM();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    postReport(activity, aid, appId, adPositionId, positionId, sessionId, price, ecpmStr, 3);

                }

                @Override
                public void onVideoComplete() {
                    AdLogger.logDebugGated(true, "优量汇激励视频广告  Cache onVideoComplete");
                    notifyVideoComplete(listener);
                    reportEvent(activity, "exadvs", obvaDexAd, adData, "", "", sessionId, extraInfo);
                }

                @Override
                public void onADClose() {
                    AdLogger.logDebugGated(true, "优量汇激励视频广告   onADClose");
                    notifyAdClose(listener);
                    reportEvent(activity, "adclose", obvaDexAd, adData, "", "", sessionId, extraInfo);
                }

                @Override
                public void onError(AdError adError) {
                    String errorMsg = "";
                    if (adError != null) {
                        errorMsg = adError.getErrorMsg();
                    }
                    AdLogger.logDebugGated(true, "优量汇激励视频广告 广告出错了：" + errorMsg);
                    // Before exposure, the error goes to the preload callback with this entry's
                    // index; after it, the error goes to the app listener. The code is 0 in both
                    // cases, and the message is empty when adError is null.
                    if (!exposed) {
                        if (null != callBack) {
                            callBack.onError(position, 0, errorMsg);
                        }
                    } else {
                        notifyError(0, errorMsg, listener);
                    }
                    reportEvent(activity, "rade", obvaDexAd, adData, 0 + "", errorMsg, sessionId, extraInfo);
                }
            });
            rewardVideoAd.loadAD();
        } catch (Throwable e) {
            e.printStackTrace();
            String errorMsg = e.getMessage();
            if (null != callBack) {
                callBack.onError(position, 10002, errorMsg);
            }
            reportEvent(activity, "rade", obvaDexAd, adData, "10002", errorMsg, sessionId, extraInfo);
        }


    }
}
