/*
 * Loads one Kuaishou reward video for the entry at the given position in the supplied list, then
 * plays it on the same Activity. The constructor copies ids and the price out of that entry.
 * load() starts the Kuaishou SDK if needed, requests an ad for the entry's position id, and on
 * success keeps the first ad and attaches a listener that forwards playback events to
 * cacheListener through the inherited dispatch methods. show() only works after a successful load,
 * because it does nothing while rewardVideoAd is null. The flags errorHandled and adInteracted are
 * shared between load's error path and those playback callbacks.
 */
package com.obvadex.rewardvideo.cache;

import android.app.Activity;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdHttpUtils;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.KsSdkManager;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

/**
 * Describe: 快手激励视频的加载，包括预加载
 */

public class KsRewardVideoLoader extends AdCacheCallbackDispatcher {
    /**
     * 标记错误是否被处理
     */
    private boolean errorHandled;
    /**
     * 上下文
     */
    private Activity activity;
    /**
     * 参数
     */
    public ObvaDexAD ad;
    /**
     * 广告缓存情况的回调接口
     */
    private ObvaDexAdNative.RewardVideoAdCacheListener cacheListener;
    /**
     * 本身缓存的列表
     */
    private List<NewAdInfo.DataBean> dataList;
    /**
     * 广告平台
     */
    private String adSource;
    /**
     * 数据项
     */
    private NewAdInfo.DataBean dataBean;
    /**
     * 快手激励视频广告
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * 是否已展示、点击或发放奖励
     */
    private boolean adInteracted;
    /**
     * Index of this loader's entry in dataList; every callback.onError call passes it back so the
     * caller can tell which entry failed.
     */
    private int position = 0;

    /**
     * These values are read once in the constructor and passed unchanged to reportToServer on play
     * start and click, so later changes to dataBean do not reach those reports.
     */
    private String aid;
    private String price;
    private String extraInfo;
    private String appId;
    private String positionId;
    private String adPositionId;

    public KsRewardVideoLoader(Activity mActivity, ObvaDexAD params, ObvaDexAdNative.RewardVideoAdCacheListener mCacheListener,
                               List<NewAdInfo.DataBean> dataList, int position, String adSource) {
        this.cacheListener = mCacheListener;
        this.dataList = dataList;
        this.position = position;
        this.activity = mActivity;
        this.ad = params;
        this.adSource = adSource;
        // dataList.get(position) throws if position is outside the list, and getUnionInfo() is
        // dereferenced twice, so the entry must carry union info before a loader is built.
        this.dataBean = dataList.get(position);
        extraInfo = dataBean.getExtra_info();
        appId = dataBean.getUnionInfo().getAppId();
        positionId = dataBean.getUnionInfo().getPositionId();
        aid = dataBean.getAid();
        price = dataBean.getPrice();
        adPositionId = params.getPositionid();

    }

    /**
     * 销毁快手缓存信息和加载
     */
    public void release() {

    }

    /**
     * 加载快手激励视频回调
     */
    public void load(DnPreloadAdCallBack callback) {
        // Reported before the SDK is touched, so a load attempt is recorded even when
        // initialization or parsing throws below.
        dispatchReport(activity, "radac", ad, dataBean, "",
                "", adSource, extraInfo);
        try {
            // The SDK manager is a shared singleton, so only the first loader to get here
            // initializes it, using its own entry's app id.
            if (!KsSdkManager.getInstance().initialized) {
                KsSdkManager.getInstance().init(activity, appId);
            }
            // Long.parseLong throws NumberFormatException for a non-numeric position id; the catch
            // block below turns that into error 10002.
            KsScene scene = new KsScene.Builder(Long.parseLong(dataBean.getUnionInfo().getPositionId())) // 此 ID 为快手广告平台上申请的代码位 ID
                    .build();
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    AdLogger.logDebugGated(true, "快手激励视频广告 onAdError：" + msg);

                    // The first error before any show, click or reward goes to the preload
                    // callback and sets errorHandled. Later errors go to cacheListener instead.
                    // For example, a first failure calls callback.onError(position, code, msg),
                    // and a second failure on the same loader calls dispatchError.
                    if (adInteracted || errorHandled) {
                        dispatchError(code, msg, cacheListener);
                    } else {
                        errorHandled = true;
                        if (callback != null) {
                            callback.onError(position, code, msg);
                        }
                    }

                    // The error is reported with the SDK's code and message in both branches.
                    dispatchReport(activity, "rade", ad, dataBean, code + "",
                            msg, adSource, extraInfo);
                }

                @Override
                public void onRequestResult(int adNumber) {

                }

                /***
                 * 注意 此处装载的广告未必是一个有效或填充的广告，只代表SDK已经接到广告
                 * 需要判断广告是否有效或填充才可以显示
                 * @param list
                 */
                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                    AdLogger.logDebugGated(true, "快手激励视频广告 Cache onRewardVideoAdLoad！");

                    // A null or empty result is treated as a failure with code 10001, and no ad is
                    // stored, so a later show() does nothing.
                    if (null == list || list.size() <= 0) {
                        if (callback != null) {
                            callback.onError(position, 10001, "list 为null");
                        }
                        dispatchReport(activity, "rade", ad, dataBean, "10001",
                                "list 为null", adSource, extraInfo);
                        return;
                    }

                    // Only the first returned ad is used. If it is null or isAdEnable() is false,
                    // the same 10001 path runs. rewardVideoAd then still holds that unusable ad,
                    // but show() only checks for null.
                    rewardVideoAd = list.get(0);
                    if (null == rewardVideoAd || !rewardVideoAd.isAdEnable()) {
                        if (callback != null) {
                            callback.onError(position, 10001, "list 为null");
                        }
                        dispatchReport(activity, "rade", ad, dataBean, "10001",
                                "list 为null", adSource, extraInfo);
                        return;
                    }

                    // The listener is attached before success is announced, so every event after
                    // show() reaches the dispatch methods.
                    rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            //当广告素材播放期间，用户点击了广告素材，会有此回调
                            AdLogger.logDebugGated(true, "快手激励视频广告 onAdClicked");
                            // Setting adInteracted sends any later load error to cacheListener
                            // rather than to the preload callback.
                            adInteracted = true;
                            dispatchAdVideoBarClick(cacheListener);
                            dispatchReport(activity, "ckads", ad, dataBean, "", "",
                                    adSource, extraInfo);

                            // The last argument to reportToServer is 3 here and 2 in
                            // onVideoPlayStart; it tells the two reports apart.
                            reportToServer(activity, aid, appId, adPositionId, positionId, adSource, price, "", 3);

                        }

                        @Override
                        public void onPageDismiss() {
                            //当视频详情激励页素材被关闭时，会有此回调
                            AdLogger.logDebugGated(true, "快手激励视频广告 onAdClose");
                            dispatchAdClose(cacheListener);
                            dispatchReport(activity, "adclose", ad, dataBean, "", "",
                                    adSource, extraInfo);

                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            //当视频详情页视频素材播放出错时，会有此回调
                            AdLogger.logDebugGated(true, "快手激励视频广告 onAdError：" + extra);
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            //当视频详情页视频播放完成时，会有此回调
                            AdLogger.logDebugGated(true, "快手激励视频广告 onVideoComplete");
                            dispatchVideoComplete(cacheListener);
                            dispatchReport(activity, "exadvs", ad, dataBean, "", "",
                                    adSource, extraInfo);
                        }

                        @Override
                        public void onVideoPlayStart() {
                            //当视频详情页视频素材开始播放时，会有此回调
                            AdLogger.logDebugGated(true, "快手激励视频广告 onAdShow");
                            // Play start counts as an interaction, so errors after this point also
                            // go to cacheListener.
                            adInteracted = true;
                            dispatchAdShow(cacheListener);
                            dispatchReport(activity, "exads", ad, dataBean, "", "",
                                    adSource, extraInfo);

                            reportToServer(activity, aid, appId, adPositionId, positionId, adSource, price, "", 2);

                        }

                        @Override
                        public void onRewardVerify() {
                            //当视频详情页激励素材播放满足一定条件，需要对用户进行激励时，会有此回调
                            AdLogger.logDebugGated(true, "快手激励视频广告 onRewardVerify");
                            adInteracted = true;
                            // localeTag is set to this ad's source on the shared AdConfig before
                            // the reward is reported over HTTP.
                            AdConfig.getInstance().localeTag = adSource;
                            AdHttpUtils.reportRewardVideo(adSource, ad.getPositionid());
                            dispatchReport(activity, "adreward", ad, dataBean, "", "",
                                    adSource, extraInfo);
                            // Always passes true, because this callback fires only when the SDK
                            // decides the user has earned the reward.
                            dispatchRewardVerify(true, cacheListener);
                        }

                        @Override
                        public void onVideoSkipToEnd(long playDuration) {
                            //当视频详情页面激励素材播放进度，大于等于视频总时长时，会有此回调
                            AdLogger.logDebugGated(true, "快手激励视频广告 onVideoSkipToEnd:" + playDuration);
                        }

                        @Override
                        public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                            //快手阶梯激励达到指定条件时的回调，此处不处理
                        }
                    });
                    //告诉媒体缓存好了
                    if (null != callback) {
                        // The preload callback is told first, with the fixed value 16 and no
                        // payload, before cacheListener hears of the load.
                        callback.onSuccess(16, null);
                    }
                    // dispatchAdLoad is always followed by dispatchVideoCached, because the ad is
                    // already fully loaded at this point.
                    dispatchAdLoad(cacheListener);
                    dispatchVideoCached(cacheListener);
                    dispatchReport(activity, "rads", ad, dataBean, "", "",
                            adSource, extraInfo);

                    dispatchReport(activity, "radd", ad, dataBean, "", "",
                            adSource, extraInfo);
                }
            });
        } catch (Throwable e) {
            // This catch covers exceptions thrown synchronously by init, parsing or the request
            // call. Failures delivered later through the listener arrive in onError instead.
            e.printStackTrace();
            // getMessage() can be null, and it is passed on as-is to both the callback and the
            // report.
            String message = e.getMessage();
            if (null != callback) {
                callback.onError(position, 10002, message);
            }
            dispatchReport(activity, "rade", ad, dataBean, "10002",
                    message, adSource, extraInfo);
        }
    }

    /**
     * 快手激励视频广告在Activity/Fragment中调用的方法
     */
    public void show() {
        AdLogger.logDebugGated(true, "调用快手激励视频的show 方法");
        // playConfig stays null unless ad is present and its orientation is 2, which requests
        // landscape playback.
        KsVideoPlayConfig playConfig = null;
        //当设置了方向的时候就要做相应的动作
        if (ad != null && ad.getOrientation() == 2) {
            //横屏播放
            playConfig = new KsVideoPlayConfig.Builder().showLandscape(true).build();
        }

        // A show() call before load succeeds, or after the list came back empty, does nothing and
        // triggers no callback.
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity, playConfig);
        }
    }

}
