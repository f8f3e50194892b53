/*
 * Loads one reward video from the TTAdNative SDK for the entry at adIndex in dataList and passes
 * its lifecycle on to the app's listener through the inherited notify methods. Callers construct
 * the loader and then call preload. preload logs "radac" and initialises CsjSdkManager with the
 * entry's app id; on success, loadAd builds an AdSlot and requests the ad. The loaded ad gets an
 * interaction listener and is shown as soon as it is cached. The interacted and loadFailed flags
 * decide whether a load error goes to the preload callback or to the listener, and each step is
 * also logged through reportEvent.
 */
package com.obvadex.reward.loader;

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

public class RewardVideoLoader extends RewardVideoNotifier{

    public ObvaDexAD ad;
    private Activity activity;
    /**
     * The entry at adIndex; extraInfo, downloadTip, the union ids, aid and price are copied from
     * it once in the constructor.
     */
    private NewAdInfo.DataBean adData;
    /**
     * Passed as the last argument of every reportEvent call, which the notifier names adtype.
     */
    private String extraInfo;
    private int downloadTip;
    private String unionAppId;
    private String unionPositionId;
    private String rewardName;

    private String userId;
    private int rewardAmount;

    private int orientation;

    private String extendExtra;


    private String aid;
    private String price;
    private String adPositionId;

    private int adIndex = 0;
    private ObvaDexAdNative.RewardVideoAdListener listener;
    private TTRewardVideoAd rewardVideoAd;
    private TTAdNative adNative;
    private List<NewAdInfo.DataBean> dataList;
    /**
     * Set by the show, bar click, close, complete and reward verify callbacks; once true, any
     * later load error goes to the listener instead of the preload callback.
     */
    private boolean interacted =false;

    /**
     * Set only by a load error that arrives before any interaction, so every later load error goes
     * to the listener.
     */
    private boolean loadFailed =false;
    private String sessionId;
    /**
     * Throws if adIndex is outside dataList. The entry must carry union info, because its app id
     * and position id are read here.
     */
    public RewardVideoLoader(Activity activity ,
                             ObvaDexAD ad,
                             ObvaDexAdNative.RewardVideoAdListener listener,
                             List<NewAdInfo.DataBean> dataList,
                             int adIndex,
                             String sessionId) {

        this.listener = listener;
        this.dataList = dataList;
        this.adIndex = adIndex;
        this.activity = activity;
        this.ad = ad;
        this.sessionId =sessionId;
        adData = dataList.get(adIndex);


        extraInfo = adData.getExtra_info();
        downloadTip = adData.getDownload_tip();
        unionAppId = adData.getUnionInfo().getAppId();
        unionPositionId = adData.getUnionInfo().getPositionId();


        rewardName = ad.getRewardName();
        userId = ad.getUserID();
        rewardAmount = ad.getRewardAmount();

        orientation = ad.getOrientation();
        extendExtra = ad.getExtendExtra();

        aid = adData.getAid();
        price = adData.getPrice();
        adPositionId = ad.getPositionid();

        // no orientation given: fall back to 1
        if (orientation ==0){
            orientation = 1;
        }

    }

    /**
     * Must run after a successful SDK init; preload calls it only from initSuccesss. Requests one
     * ad for unionPositionId, passing userId and extendExtra as the user id and media extra, with
     * the orientation defaulted in the constructor.
     */
    private void  loadAd( final DnPreloadAdCallBack callback){
        adNative = CsjSdkManager.getAdManager().createAdNative(activity);
        AdSlot adSlot  = new AdSlot.Builder()
                .setCodeId(unionPositionId)
                .setSupportDeepLink(AdConfig.getInstance().supportDeepLink)
                .setAdCount(1)
                .setExpressViewAcceptedSize( AdConfig.getInstance().rewardVideoExpressVideSizeV1,AdConfig.getInstance().rewardVideoExpressVideSizeV2)
                .setUserID(userId)
                .setMediaExtra(extendExtra)
                .setOrientation(orientation)
                // download type 0 when no download tip is wanted, else 1
                .setDownloadType(downloadTip == 0 ? 0 : 1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logDebugGated(true,
                        "穿山甲激励视频广告 加载失败: s:" + message + "  code值为：" + code);
                // Example: a first error with no show or click yet sets loadFailed and calls
                // callback.onError(adIndex, code, message). A second error, or any error after
                // interaction, calls listener.onError instead. With a null callback, the first
                // error reaches only the event log.
                if (interacted ||loadFailed) {
                    notifyError(code, message,listener);
                }else {
                    loadFailed = true;
                    if (callback!=null){
                        callback.onError(adIndex,code,message);
                    }
                }
                reportEvent(activity, "rade",ad,adData,""+ code, message,sessionId,extraInfo);
            }

            @Override
            public void onRewardVideoCached() {
                AdLogger.logDebugGated(true, "穿山甲激励视频广告 onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                AdLogger.logDebugGated(true, "穿山甲激励视频广告 onRewardVideoCached new");
                // Shows the instance stored by onRewardVideoAdLoad rather than the parameter. If
                // none was stored, nothing is shown, yet "rads" and "radd" are still logged.
                if (rewardVideoAd != null) {
                    rewardVideoAd.showRewardVideoAd(activity);
                }
                reportEvent(activity, "rads",ad,adData,"","",sessionId,extraInfo);
                reportEvent(activity, "radd",ad,adData,"","",sessionId,extraInfo);

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                AdLogger.logDebugGated(true, "穿山甲激励视频广告 onRewardVideoAdLoad ");

                rewardVideoAd = ttRewardVideoAd;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AdLogger.logDebugGated(true, "穿山甲激励视频广告 onAdShow");
                        interacted = true;
                        notifyAdShow(listener);
                        reportEvent(activity, "exads",ad,adData,"","",sessionId,extraInfo);
                        // Show and click also send a server report, with event tag 2 for show and
                        // 3 for click, sessionId as the request id and the entry's aid and price.
                        postReport(activity, aid, unionAppId, adPositionId, unionPositionId, sessionId, price, "", 2);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AdLogger.logDebugGated(true, "穿山甲激励视频广告 onAdVideoBarClick");
                        interacted = true;
                        notifyVideoBarClick(listener);
                        reportEvent(activity, "ckads",ad,adData,"","",sessionId,extraInfo);
                        postReport(activity, aid, unionAppId, adPositionId, unionPositionId, sessionId, price, "", 3);
                    }

                    @Override
                    public void onAdClose() {
                        AdLogger.logDebugGated(true, "穿山甲激励视频广告 onAdClose");
                        interacted = true;
                        notifyAdClose(listener);
                        reportEvent(activity, "adclose",ad,adData,"","",sessionId,extraInfo);
                    }

                    @Override
                    public void onVideoComplete() {
                        AdLogger.logDebugGated(true, "穿山甲激励视频广告 onVideoComplete");
                        interacted = true;
                        notifyVideoComplete(listener);
                        reportEvent(activity, "exadvs",ad,adData,"","",sessionId,extraInfo);
                    }

                    @Override
                    public void onVideoError() {
                        AdLogger.logDebugGated(true, "穿山甲激励视频广告 onVideoError");
                        // Leaves interacted unchanged and always reaches the listener with code
                        // 10001, whatever the flags.
                        notifyError(10001, "头条激励视频回调错误",listener);
                        reportEvent(activity, "rade",ad,adData,"10001","Video is Error",sessionId,extraInfo);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        AdLogger.logDebugGated(true, "穿山甲激励视频广告 onRewardVerify");
                        interacted = true;
                        // Only a verified reward stores sessionId in AdConfig's localeTag and
                        // reports it with the position id. The listener and the "adreward" event
                        // get the flag whether it is true or false.
                        if (rewardVerify) {
                            AdConfig.getInstance().localeTag = sessionId;
                            AdHttpUtils.reportRewardVideo(sessionId,ad.getPositionid());
                        }
                        notifyRewardVerify(rewardVerify,listener);
                        reportEvent(activity, "adreward",ad,adData,"","",sessionId,extraInfo);
                    }

                    @Override
                    public void onSkippedVideo() {
                        AdLogger.logDebugGated(true, "穿山甲激励视频广告 onSkippedVideo");
                    }
                });
            }
        });


    }

    /**
     * Loading starts only from initSuccesss. An init failure reaches the callback as 10003 and the
     * event log as 10018. A throwable from the init call itself reaches both as 10002 with its
     * message. Neither path sets loadFailed, so a later SDK load error can still go to the
     * callback.
     */
    public void preload(final DnPreloadAdCallBack callback){
        reportEvent(activity, "radac",ad,adData,"","",sessionId,extraInfo);
        try {
            CsjSdkManager.init(activity, unionAppId, new DnCsjInitCallBack() {
                @Override
                public void initSuccesss() {
                    AdLogger.logDebugGated(true, "穿山甲初始化成功");
                    loadAd(callback);
                }

                @Override
                public void initFail(String message) {
                    AdLogger.logDebugGated(true, "穿山甲初始化失败：onError:" + message);
                    if (callback !=null){
                        callback.onError(adIndex,10003,message);
                    }
                    reportEvent(activity, "rade",ad,adData,"10018",""+message ,sessionId,extraInfo);
                }
            });

        }catch (Throwable t){
            t.printStackTrace();
            String sT = t.getMessage();
            if (callback !=null){
                callback.onError(adIndex,10002,sT);
            }
            reportEvent(activity, "rade",ad,adData,"10002",sT ,sessionId,extraInfo);
        }

    }

}
