/*
 * Requests one Kuaishou reward video ad for the entry at position in the given data list and shows
 * it as soon as it loads, reporting each stage as an event. The constructor copies the entry's
 * IDs, price and extra info; loadAd initializes the SDK when needed, builds a scene from the
 * numeric position ID and registers a load listener. On load it attaches an interaction listener,
 * signals success to the preload callback and then shows the ad. The flags adInteracted and
 * errorReported decide whether an SDK error goes to the preload callback or to the rewarded-video
 * listener through the notifier.
 */
package com.obvadex.reward.loader;

import android.app.Activity;
import android.content.res.Configuration;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdHttpUtils;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.KsSdkManager;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.ad.config.AdConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

/**
 * 快手激励视频广告预加载
 */
public class KsRewardVideoPreloader extends RewardVideoNotifier {
    /**
     * Supplies the orientation check before showing, the position ID for reward reporting, and is
     * attached to every event report.
     */
    public ObvaDexAD ad;
    private List<NewAdInfo.DataBean> dataList;
    private String sessionId;
    /**
     * Index of currentData within dataList; it is passed back in every preLoader.onError call so
     * the caller can tell which entry failed.
     */
    private int position = 0;
    private Activity activity;
    private NewAdInfo.DataBean currentData;
    private String extraInfo;
    private KsRewardVideoAd rewardVideoAd;
    private ObvaDexAdNative.RewardVideoAdListener listener;
    private String appId;
    private String adPositionId;
    /**
     * Kuaishou's own slot ID, parsed to a long in loadAd, so a non-numeric value fails there and
     * is reported as error 10002.
     */
    private String positionId;

    /**
     * Set by click, video start and reward verification; once true, later SDK errors go to the
     * rewarded-video listener instead of the preload callback.
     */
    private boolean adInteracted;
    /**
     * Set by the first SDK error that arrives before any interaction, so a second such error goes
     * to the rewarded-video listener rather than to preLoader again.
     */
    private boolean errorReported;

    private String aid;
    private String price;

    /**
     * position must be a valid index into dataListInfo, since List.get throws otherwise and
     * construction fails.
     */
    public KsRewardVideoPreloader(Activity mActivity, ObvaDexAD mObvaDexAd,
                                  ObvaDexAdNative.RewardVideoAdListener rewardVideoAdListener
            , List<NewAdInfo.DataBean> dataListInfo, int position, String sessionId) {
        this.listener = rewardVideoAdListener;
        this.dataList = dataListInfo;
        this.position = position;
        this.activity = mActivity;
        this.ad = mObvaDexAd;
        this.sessionId = sessionId;
        // The selected entry is reused for every reportEvent call made by this instance.
        this.currentData = dataListInfo.get(position);
        this.extraInfo = this.currentData.getExtra_info();

        //快手媒体申请的ID
        this.appId = currentData.getUnionInfo().getAppId();
        //广告位的ID
        this.positionId = currentData.getUnionInfo().getPositionId();

        //获取广告code
        this.aid = currentData.getAid();

        //获取广告价格
        this.price = currentData.getPrice();

        //后台广告申请的广告code
        this.adPositionId = mObvaDexAd.getPositionid();
    }

    /**
     * 预加载广告
     *
     * @param preLoader 加载监听
     */
    public void loadAd(final DnPreloadAdCallBack preLoader) {
        //加载广告上报
        reportEvent(activity, "radac", ad, currentData, "", "", sessionId, extraInfo);
        // Exceptions thrown while initializing, parsing positionId or issuing the request land in
        // the catch block below.
        try {

            // The SDK is initialized with this entry's appId only when the shared manager has not
            // been initialized yet.
            if (!KsSdkManager.getInstance().initialized) {
                KsSdkManager.getInstance().init(activity, appId);
            }
            // For example a positionId of "123" becomes the scene ID 123L; an empty or non-numeric
            // string throws.
            KsScene scene = new KsScene.Builder(Long.parseLong(positionId)).build();
            KsLoadManager mLoadManager = KsAdSDK.getLoadManager();
            mLoadManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {

                @Override
                public void onError(int code, String msg) {
                    AdLogger.logDebugGated(true, "快手激励视频广告 onAdError：" + msg);
                    // Example: with no interaction the first error sets errorReported and calls
                    // preLoader.onError; a second error, or any error after the video started,
                    // goes through notifyError.
                    if (adInteracted || errorReported) {
                        notifyError(code, msg, listener);
                    } else {
                        errorReported = true;
                        if (preLoader != null) {
                            preLoader.onError(position, code, msg);
                        }
                    }
                    // The rade event is reported whichever route the error took.
                    reportEvent(activity, "rade", ad, currentData, code + "", msg, sessionId, extraInfo);
                }

                @Override
                public void onRequestResult(int adNumber) {

                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> ksRewardVideoAds) {
                    AdLogger.logDebugGated(true, "快手激励视频广告 Cache onRewardVideoAdLoad！");
                    // A null or empty result skips to the else branch, which reports error 10001.
                    if (ksRewardVideoAds != null && ksRewardVideoAds.size() > 0) {
                        // Only the first returned ad is used; any others are ignored.
                        rewardVideoAd = ksRewardVideoAds.get(0);
                        // A null or disabled ad is reported as error 10001 like an empty list, but
                        // does not set errorReported.
                        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable()) {
                            if (preLoader != null) {
                                preLoader.onError(position, 10001, "list 为null");
                            }
                            reportEvent(activity, "rade", ad, currentData, "10001", "list 为null", sessionId, extraInfo);
                            return;
                        }

                        // The interaction listener is attached before showRewardVideoAd so that
                        // show, click, close and reward callbacks reach the listener.
                        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                AdLogger.logDebugGated(true, "快手激励视频广告 onAdClicked");
                                adInteracted = true;
                                notifyVideoBarClick(listener);
                                reportEvent(activity, "ckads", ad, currentData, "", "", sessionId, extraInfo);
                                // Clicks are posted with type 3, while video start below uses type
                                // 2.
                                postReport(activity, aid, appId, adPositionId, positionId, sessionId, price, "", 3);
                            }

                            @Override
                            public void onPageDismiss() {
                                AdLogger.logDebugGated(true, "快手激励视频广告 onAdClose");
                                notifyAdClose(listener);
                                reportEvent(activity, "adclose", ad, currentData, "", "", sessionId, extraInfo);
                            }

                            @Override
                            public void onRewardStepVerify(int taskType, int currentTaskStatus) {

                            }

                            @Override
                            public void onVideoPlayError(int code, int extra) {
                                AdLogger.logDebugGated(true, "快手激励视频广告 onAdError：" + extra);
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                AdLogger.logDebugGated(true, "快手激励视频广告 onVideoComplete");
                                notifyVideoComplete(listener);
                                reportEvent(activity, "exadvs", ad, currentData, "", "", sessionId, extraInfo);
                            }

                            @Override
                            public void onVideoPlayStart() {
                                AdLogger.logDebugGated(true, "快手激励视频广告 onAdShow");
                                adInteracted = true;
                                notifyAdShow(listener);
                                reportEvent(activity, "exads", ad, currentData, "", "", sessionId, extraInfo);
                                postReport(activity, aid, appId, adPositionId, positionId, sessionId, price, "", 2);
                            }

                            @Override
                            public void onVideoSkipToEnd(long playDuration) {
                                AdLogger.logDebugGated(true, "快手激励视频广告 onVideoSkipToEnd:" + playDuration);
                            }

                            @Override
                            public void onRewardVerify() {
                                AdLogger.logDebugGated(true, "快手激励视频广告 onRewardVerify");
                                adInteracted = true;
                                // sessionId is stored in the shared AdConfig before the reward is
                                // reported to the server and the listener is told.
                                AdConfig.getInstance().localeTag = sessionId;
                                AdHttpUtils.reportRewardVideo(sessionId, ad.getPositionid());
                                reportEvent(activity, "adreward", ad, currentData, "", "", sessionId, extraInfo);
                                notifyRewardVerify(true, listener);
                            }
                        });
                        if (preLoader != null) {
                            // Success is signaled before the ad is shown, so the caller learns the
                            // load finished before playback starts.
                            preLoader.onSuccess(16, null);
                        }
                        // The config stays null for portrait ads or when ad is null; only a
                        // landscape orientation builds one.
                        KsVideoPlayConfig config = null;
                        if (ad != null && ad.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                            config = new KsVideoPlayConfig.Builder().showLandscape(true).build();
                        }

                        // The ad plays right after loading, in the same activity that was given to
                        // the constructor.
                        rewardVideoAd.showRewardVideoAd(activity, config);
                        // The rads and radd events are both reported right after the show call
                        // returns.
                        reportEvent(activity, "rads", ad, currentData, "", "", sessionId, extraInfo);
                        reportEvent(activity, "radd", ad, currentData, "", "", sessionId, extraInfo);
                    } else {
                        if (preLoader != null) {
                            preLoader.onError(position, 10001, "list 为null");
                        }
                        reportEvent(activity, "rade", ad, currentData, "10001", "list 为null", sessionId, extraInfo);
                    }
                }
            });
        } catch (Throwable e) {
            // The exception message may be null, and that value is passed to both
            // preLoader.onError and the rade report.
            e.printStackTrace();
            String error = e.getMessage();
            if (preLoader != null) {
                preLoader.onError(position, 10002, error);
            }
            reportEvent(activity, "rade", ad, currentData, "10002", error, sessionId, extraInfo);
        }
    }

}
