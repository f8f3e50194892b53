/*
 * Wraps one rewarded-video entry of a mediation list for the bytedance openadsdk. The constructor
 * copies ids, price and reward settings from list entry index and from the ObvaDexAD request;
 * initAndLoad initializes the SDK and then calls loadAd; show attaches an interaction listener and
 * plays the loaded ad. Load results go to the optional DnPreloadAdCallBack and, through the
 * inherited dispatch methods, to cacheListener, and each stage also sends a dispatchReport event.
 * initAndLoad must finish loading before show does anything, since show returns early while
 * rewardVideoAd is null.
 */
package com.obvadex.rewardvideo.cache;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnCsjInitCallBack;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdHttpUtils;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.CsjSdkManager;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

import java.util.List;

public class CsjRewardVideoAd extends AdCacheCallbackDispatcher {
    public ObvaDexAD obvaDexAd;
    private TTAdNative adNative;
    private TTRewardVideoAd rewardVideoAd;
    private ObvaDexAdNative.RewardVideoAdCacheListener cacheListener;
    /**
     * 穿山甲的appId、代码位 id
     */
    private String appId;
    private String positionId;
    private String adSlotId;//广告id
    private String price;
    private String aid;
    /**
     * 用于穿山甲上传使用
     */
    private String rewardName;
    private String userIdText;
    private int rewardAmount;
    private int orientation;
    private String extendExtra;
    private int downloadTip;
    private String sessionId;
    private String extraInfo;
    private List<NewAdInfo.DataBean> dataList;
    private NewAdInfo.DataBean dataBean;
    private Activity activity;
    /**
     * Set by the first load error that happens before any interaction; once true, later load
     * errors go to cacheListener instead of the preload callback.
     */
    private boolean loadFailed;
    /**
     * Set by the show, click, close, complete and reward callbacks, but not by video error or
     * skip; when true, load errors go straight to cacheListener.
     */
    private boolean interacted;
    private int index = 0;

    /**
     * Reads list.get(index) before any check, so an index outside the list throws here and no
     * field after cacheListener, dataList, index, activity, obvaDexAd and sessionId gets set.
     */
    public CsjRewardVideoAd(Activity activity, ObvaDexAD obvaDexAD,
                            ObvaDexAdNative.RewardVideoAdCacheListener adCacheListener,
                            List<NewAdInfo.DataBean> list, int index, String sessionId) {
        this.cacheListener = adCacheListener;
        this.dataList = list;
        this.index = index;
        this.activity = activity;
        this.obvaDexAd = obvaDexAD;
        this.sessionId = sessionId;
        this.dataBean = list.get(index);
        this.extraInfo = dataBean.getExtra_info();
        this.downloadTip = dataBean.getDownload_tip();
        this.appId = dataBean.getUnionInfo().getAppId();//广告聚合平台的appId
        this.positionId = dataBean.getUnionInfo().getPositionId();//广告聚合平台的广告位id
        this.rewardName = obvaDexAD.getRewardName();//激励视频奖励name
        this.userIdText = obvaDexAD.getUserID() + "";
        this.rewardAmount = obvaDexAD.getRewardAmount();//奖励数据，配合rewardName使用
        this.orientation = obvaDexAD.getOrientation();//视频的广告方向 默认竖版
        this.extendExtra = obvaDexAD.getExtendExtra();//后台提供的附加数据
        this.aid = dataBean.getAid();
        this.price = dataBean.getPrice();//出价
        this.adSlotId = obvaDexAD.getPositionid();//平台分配的广告id
        // An orientation of 0 is treated as unset and replaced with 1, so the AdSlot never
        // receives 0.
        if (this.orientation == 0) {
            this.orientation = 1;
        }
    }

    /**
     * Called only from initSuccesss, after the SDK reports a successful init; each call creates a
     * fresh TTAdNative bound to activity.
     */
    private void loadAd(DnPreloadAdCallBack dnPreloadAdCallBack) {
        adNative = CsjSdkManager.getAdManager().createAdNative(activity);
        AdSlot adSlot;
        // The two builders differ only in setDownloadType: a downloadTip of 0 gives download type
        // 0, and any other value, for example 2, gives type 1.
        if (downloadTip == 0) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setSupportDeepLink(AdConfig.getInstance().supportDeepLink)//是否支持deeplink
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(AdConfig.getInstance().rewardVideoExpressVideSizeV1,
                            AdConfig.getInstance().rewardVideoExpressVideSizeV2)//期望模板广告view的size,单位dp
                    .setDownloadType(0)
                    .setUserID(userIdText)//用户id,必传参数
                    .setMediaExtra(extendExtra)//用户extra,非必传参数
                    .setOrientation(orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();

        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setSupportDeepLink(AdConfig.getInstance().supportDeepLink)//是否支持deeplink
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(AdConfig.getInstance().rewardVideoExpressVideSizeV1,
                            AdConfig.getInstance().rewardVideoExpressVideSizeV2)//期望模板广告view的size,单位dp
                    .setDownloadType(1)
                    .setUserID(userIdText)//用户id,必传参数
                    .setMediaExtra(extendExtra)//用户extra,非必传参数
                    .setOrientation(orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();
        }
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logDebugGated(true, "穿山甲激励视频广告 加载失败: s:" + message + "  code值为：" + code);

                // Routing example: the first error with no interaction sets loadFailed and passes
                // index, code and message to the preload callback; a second error, or any error
                // after onAdShow, goes to cacheListener through dispatchError. The report below is
                // sent in both cases.
                if (interacted || loadFailed) {
                    dispatchError(code, message, cacheListener);
                } else {
                    loadFailed = true;
                    if (dnPreloadAdCallBack != null) {
                        dnPreloadAdCallBack.onError(index, code, message);
                    }
                }
                dispatchReport(activity, "rade", obvaDexAd, dataBean, code + "", message, sessionId, extraInfo);
            }

            @Override
            public void onRewardVideoCached() {
                AdLogger.logDebugGated(true, "穿山甲激励视频广告 onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                AdLogger.logDebugGated(true, "穿山甲激励视频广告 onRewardVideoCached new");
                // Both this callback and onRewardVideoAdLoad store the ad and call onSuccess(3,
                // null), so the preload callback may see two successes for a single load.
                rewardVideoAd = ttRewardVideoAd;
                if (dnPreloadAdCallBack != null) {
                    dnPreloadAdCallBack.onSuccess(3, null);
                }
                dispatchVideoCached(cacheListener);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                AdLogger.logDebugGated(true, "穿山甲激励视频广告 onRewardVideoAdLoad ");
                rewardVideoAd = ttRewardVideoAd;
                if (dnPreloadAdCallBack != null) {
                    dnPreloadAdCallBack.onSuccess(3, null);
                }
                dispatchAdLoad(cacheListener);

                // A successful load sends two report events back to back with empty code and
                // message.
                dispatchReport(activity, "rads", obvaDexAd, dataBean, "", "", sessionId, extraInfo);
                dispatchReport(activity, "radd", obvaDexAd, dataBean, "", "", sessionId, extraInfo);

            }
        });
    }

    /**
     * 销毁广告
     */
    public void destroy() {
        AdLogger.logDebugGated(true, "调用穿山甲激励视频的destroy方法");
        // Only drops the reference, which turns a later show into a no-op; the SDK ad object
        // itself receives no call here.
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }

    }

    public void initAndLoad(DnPreloadAdCallBack dnPreloadAdCallBack) {
        // The report goes out before init starts, so every attempt is recorded even when init
        // fails.
        dispatchReport(activity, "radac", obvaDexAd, dataBean, "", "", sessionId, extraInfo);
        CsjSdkManager.init(activity, appId, new DnCsjInitCallBack() {
            @Override
            public void initFail(String errorMsg) {
                AdLogger.logDebugGated(true, "穿山甲初始化失败：onError:" + errorMsg);
                if (dnPreloadAdCallBack != null) {
                    // An init failure reaches the preload callback as code 10003, while the report
                    // below carries 10018; cacheListener is not told of it, and loadAd never runs.
                    dnPreloadAdCallBack.onError(index, 10003, errorMsg);
                }

                dispatchReport(activity, "rade", obvaDexAd, dataBean, "10018", errorMsg + "", sessionId, extraInfo);
            }

            @Override
            public void initSuccesss() {
                AdLogger.logDebugGated(true, "穿山甲初始化成功");
                loadAd(dnPreloadAdCallBack);
            }

        });
    }

    /**
     * Does nothing when no ad has loaded yet or after destroy has cleared rewardVideoAd.
     */
    public void show() {
        AdLogger.logDebugGated(true, "调用示例激励视频的show 方法");
        if (rewardVideoAd != null) {
            // The listener is set before showRewardVideoAd so that callbacks raised during
            // playback reach it.
            rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    AdLogger.logDebugGated(true, "穿山甲激励视频广告 onAdShow");
                    interacted = true;
                    dispatchAdShow(cacheListener);

                    dispatchReport(activity, "exads", obvaDexAd, dataBean, "", "", sessionId, extraInfo);
                    // reportToServer receives 2 here and 3 on a click, with the same ids, session
                    // and price.
                    reportToServer(activity, aid, appId, adSlotId, positionId, sessionId, price, "", 2);
                }

                @Override
                public void onAdVideoBarClick() {
                    AdLogger.logDebugGated(true, "穿山甲激励视频广告 onAdVideoBarClick");
                    interacted = true;
                    dispatchAdVideoBarClick(cacheListener);
                    dispatchReport(activity, "ckads", obvaDexAd, dataBean, "", "", sessionId, extraInfo);
                    reportToServer(activity, aid, appId, adSlotId, positionId, sessionId, price, "", 3);
                }

                @Override
                public void onAdClose() {
                    AdLogger.logDebugGated(true, "穿山甲激励视频广告 onAdClose");
                    interacted = true;
                    dispatchAdClose(cacheListener);
                    dispatchReport(activity, "adclose", obvaDexAd, dataBean, "", "", sessionId, extraInfo);

                }


                @Override
                public void onVideoComplete() {
                    AdLogger.logDebugGated(true, "穿山甲激励视频广告 onVideoComplete");
                    interacted = true;
                    dispatchVideoComplete(cacheListener);
                    dispatchReport(activity, "exadvs", obvaDexAd, dataBean, "", "", sessionId, extraInfo);
                }

                @Override
                public void onVideoError() {
                    AdLogger.logDebugGated(true, "穿山甲激励视频广告 onVideoError");
                    // A playback error goes to cacheListener with code 10001 and leaves interacted
                    // unchanged, so a later load error would still take the preload route if
                    // loadFailed is false.
                    dispatchError(10001, "头条激励视频回调错误", cacheListener);
                    dispatchReport(activity, "rade", obvaDexAd, dataBean, "10001", "Video is Error", sessionId, extraInfo);
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    AdLogger.logDebugGated(true, "穿山甲激励视频广告 onRewardVerify");
                    interacted = true;
                    // Only a verified reward sets localeTag to sessionId and reports the reward
                    // with the request's position id; the listener is told the result either way,
                    // including when rewardVerify is false.
                    if (rewardVerify) {
                        AdConfig.getInstance().localeTag = sessionId;
                        AdHttpUtils.reportRewardVideo(sessionId, obvaDexAd.getPositionid());
                    }

                    dispatchRewardVerify(rewardVerify, cacheListener);
                    dispatchReport(activity, "adreward", obvaDexAd, dataBean, "", "", sessionId, extraInfo);

                }

                @Override
                public void onSkippedVideo() {
                    // A skip sends no listener event or report and leaves interacted unchanged.
                    AdLogger.logDebugGated(true, "穿山甲激励视频广告 onSkippedVideo");

                    //no report
                }
            });

            rewardVideoAd.showRewardVideoAd(activity);
        }

    }


}
