/*
 * Loads a rewarded video ad through a server-driven waterfall. loadAd builds request parameters
 * and posts them to the aggregation endpoint. On success it stores the returned entries in
 * dataList, and dispatchRewardVideo starts the channel loader chosen by the first entry's ad_from.
 * Every channel loader gets this object as its DnPreloadAdCallBack, so a failure comes back to
 * onError, which starts the loader for the next index until the list runs out; then the final
 * error goes to the listener via the main handler. activity, obvaDexAd, rewardVideoListener and
 * sessionId are set by loadAd and read by every later step, so loadAd must run first.
 */
package com.obvadex.reward.loader;

import android.app.Activity;
import android.text.TextUtils;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.network.HttpHelper;
import com.obvadex.admediation.base.DnBaseAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.interfaces.DnServerNewCallBack;
import com.obvadex.admediation.sdkutils.AppInfoCollector;
import com.obvadex.admediation.sdkutils.ByteCodec;
import com.obvadex.admediation.sdkutils.StorageHelper;
import com.obvadex.admediation.sdkutils.LogSanitizer;
import com.obvadex.admediation.sdkutils.DeviceInfo;
import com.obvadex.admediation.sdkutils.AdDataUtils;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

import java.util.List;

/**
 * 激励视频广告加载:
 * 向服务器请求广告列表，按 ad_from 选择渠道加载；
 * 某个渠道失败后依次尝试列表中的下一个广告。
 */

public class RewardVideoAdLoader extends DnBaseAd implements DnPreloadAdCallBack {

    /**
     * Server-supplied waterfall. Each channel loader receives this same list with its own index,
     * and onError reads its size to decide whether another entry remains. It stays null until a
     * response with at least one entry has been parsed.
     */
    private List<NewAdInfo.DataBean> dataList;
    private Activity activity;
    /**
     * 广告信息
     **/
    private NewAdInfo adInfo;

    /**
     * sdk 参数
     **/
    private ObvaDexAD obvaDexAd;
    /**
     * Caller's listener. Every error path checks it for null before calling it, and it is passed
     * on to each channel loader.
     */
    private ObvaDexAdNative.RewardVideoAdListener rewardVideoListener;

    /**
     * Each loader field holds the latest loader started for one ad_from value, and a new attempt
     * for the same value replaces the previous reference. Three of them share the
     * RewardVideoPreloader type but are chosen by ad_from 11, 12 and 17.
     */
    private GdtRewardVideoCache youliangAdLoader;
    private RewardVideoPreloader optYouliangAdLoader;
    private RewardVideoLoader chuanshanjiaAdLoader;
    private RewardVideoPreloader optChuanshanjiaAdLoader;
    private ZkRewardVideoCache directAdLoader;
    private RewardVideoPreloader optKuaishouAdLoader;
    private KsRewardVideoPreloader kuaishouAdLoader;

    /**
     * adType and requestType go into getNewParams, and reportType goes into every UpLoadBI call;
     * nothing here changes them after construction.
     */
    private int adType = 11;
    private int requestType = 2;
    /**
     * Built anew by each loadAd call once parameters exist, then passed to the server request,
     * every report and every channel loader, so all of them refer to one load attempt.
     */
    private String sessionId;
    private int reportType = 2;

    /**
     * 激励视频获取到广告信息后，按第一个广告的 ad_from 选择渠道展示
     */
    private void dispatchRewardVideo() {
        // Requires a non-empty dataList and always starts at index 0. An ad_from with no case is
        // handled as a failure at index 0, so the next entry is tried.
        NewAdInfo.DataBean dataBean = dataList.get(0);
        // The cases differ only in loader type and start method: load for 5 and 0, preload for 3,
        // 11, 12 and 17, and loadAd for 16. Each passes index 0 so the loader reads the first
        // entry.
        switch (dataBean.getAd_from()) {
            case 5:
                // 优量汇激励视频
                AdLogger.logDebugGated(true, "优量汇激励视频 播放");
                youliangAdLoader = new GdtRewardVideoCache(activity, obvaDexAd, rewardVideoListener, dataList, 0, sessionId);
                youliangAdLoader.load(RewardVideoAdLoader.this);
                break;
            case 0:
                // 直客激励视频
                AdLogger.logDebugGated(true, "直客激励视频 播放");
                directAdLoader = new ZkRewardVideoCache(activity, obvaDexAd, rewardVideoListener, dataList, 0, sessionId);
                directAdLoader.load(RewardVideoAdLoader.this);
                break;
            case 3:
                // 穿山甲激励视频
                AdLogger.logDebugGated(true, "穿山甲激励视频 播放");
                chuanshanjiaAdLoader = new RewardVideoLoader(activity, obvaDexAd, rewardVideoListener, dataList, 0, sessionId);
                chuanshanjiaAdLoader.preload(RewardVideoAdLoader.this);
                break;
            case 11:
                // Opt优量汇激励视频
                AdLogger.logDebugGated(true, "Opt优量汇激励视频 播放");
                optYouliangAdLoader = new RewardVideoPreloader(activity, obvaDexAd, rewardVideoListener, dataList, 0, sessionId);
                optYouliangAdLoader.preload(RewardVideoAdLoader.this);
                break;
            case 12:
                // Opt穿山甲激励视频
                AdLogger.logDebugGated(true, "Opt穿山甲激励视频 播放");
                optChuanshanjiaAdLoader = new RewardVideoPreloader(activity, obvaDexAd, rewardVideoListener, dataList, 0, sessionId);
                optChuanshanjiaAdLoader.preload(RewardVideoAdLoader.this);
                break;
            case 16:
                // 快手激励视频
                AdLogger.logDebugGated(true, "快手激励视频 播放");
                kuaishouAdLoader = new KsRewardVideoPreloader(activity, obvaDexAd, rewardVideoListener, dataList, 0, sessionId);
                kuaishouAdLoader.loadAd(RewardVideoAdLoader.this);
                break;
            case 17:
                //opt快手激励视频 播放
                AdLogger.logDebugGated(true, "Opt快手激励视频 播放");
                optKuaishouAdLoader = new RewardVideoPreloader(activity, obvaDexAd, rewardVideoListener, dataList, 0, sessionId);
                optKuaishouAdLoader.preload(RewardVideoAdLoader.this);
                break;
            default:
                // Worked case: with a list of [99, 5], index 0 falls here and onError then starts
                // the ad_from 5 loader at index 1. With a single unknown entry, the listener gets
                // error 10001 with this message.
                onError(0, 10001, "不支持的广告渠道: " + dataBean.getAd_from());
                break;
        }

    }

    /**
     * 加载激励视频广告请求
     *
     * @param activity 上下文
     * @param obvaDexAD sdk设置的参数
     * @param listener 激励视频广告监听
     */
    public void loadAd(Activity activity, ObvaDexAD obvaDexAD, ObvaDexAdNative.RewardVideoAdListener listener) {

        // Stored before any check so the server callbacks and onError can read them later. A call
        // that fails early still overwrites the previous values.
        this.activity = activity;
        this.obvaDexAd = obvaDexAD;
        this.rewardVideoListener = listener;

        // The shared config's suuid is filled from the stored device id only while empty, so later
        // loads reuse it.
        if (TextUtils.isEmpty(AdConfig.getInstance().suuid)) {
            AdConfig.getInstance().suuid = "" + StorageHelper.getDeviceUuid(RewardVideoAdLoader.this.activity);
        }

        AdLogger.logDebugGated(true, "SUUID：" + AdConfig.getInstance().suuid);
        String clicentParams = getNewParams(RewardVideoAdLoader.this.activity, 0, 0, this.obvaDexAd, adType, this.requestType);
        AdLogger.logDebugGated(true, "ClicentParams：" + LogSanitizer.sanitize(clicentParams));
        // An empty parameter string stops the load with error 10001 before a sessionId is made,
        // any request is sent or any report is uploaded.
        if (TextUtils.isEmpty(clicentParams)) {
            if (rewardVideoListener != null) {
                rewardVideoListener.onError(10001, "请求参数构建失败");
            }
            return;
        }
        this.sessionId = StorageHelper.buildUniqueId(RewardVideoAdLoader.this.activity);
        // Without a network connection the listener gets error 10001, and nothing is reported or
        // cached.
        if (AppInfoCollector.isNetworkAvailable(RewardVideoAdLoader.this.activity)) {
            // The endpoint is the shared config's defaultHostUrl joined with aggregationPath.
            HttpHelper.postToServer(AdConfig.getInstance().defaultHostUrl + AdConfig.getInstance().aggregationPath, clicentParams, sessionId, new DnServerNewCallBack() {
                @Override
                public void onError(String msg, int errorCode, int httpErrorCode) {
                    AdLogger.logDebugGated(true, "SDK服务器失败返回的信息: " + msg + "\nerrrorCode:" + errorCode + "\nhttErrorCode:" + httpErrorCode);
                    //出现错误，首先采用原来的缓存策略
                    if (httpErrorCode >= 400) {
                        //服务器请求失败，采用原来的缓存策略
                        try {
                            // An empty cached response tells the listener and returns here without
                            // uploading any report.
                            if ("".equals(AdDataUtils.getPreference(RewardVideoAdLoader.this.activity, "rewardVideoNewAdInfo", ""))) {
                                if (rewardVideoListener != null) {
                                    rewardVideoListener.onError(10004, "SDK服务器相应超时!");
                                }
                                return;
                            }
                            // The three checks after parsing treat a null result, a null list and
                            // an empty list alike: error 10001 to the listener plus a "radfe"
                            // report carrying errorCode and msg.
                            adInfo = AdDataUtils.parseAdInfo(AdDataUtils.getPreference(RewardVideoAdLoader.this.activity, "rewardVideoNewAdInfo", ""));
                            if (adInfo == null) {
                                if (rewardVideoListener != null) {
                                    rewardVideoListener.onError(10001, "SDK服务器返回的数据列表为空!");
                                }
                                UpLoadBI(RewardVideoAdLoader.this.activity, "radfe", obvaDexAd, null, "" + errorCode, msg, sessionId, "", reportType);
                                return;
                            }
                            if (adInfo.getData() == null) {
                                if (rewardVideoListener != null) {
                                    rewardVideoListener.onError(10001, "SDK服务器返回的数据列表为空!");
                                }
                                UpLoadBI(RewardVideoAdLoader.this.activity, "radfe", obvaDexAd, null, "" + errorCode, msg, sessionId, "", reportType);
                                return;
                            }
                            if (adInfo.getData().size() == 0) {
                                if (rewardVideoListener != null) {
                                    rewardVideoListener.onError(10001, "SDK服务器返回的数据列表为空!");
                                }
                                UpLoadBI(RewardVideoAdLoader.this.activity, "radfe", obvaDexAd, null, "" + errorCode, msg, sessionId, "", reportType);
                                return;
                            }
                            boolean isFinish;
                            dataList = adInfo.getData();
                            // An ad_from 0 entry at the head is overwritten by the entry at index
                            // 1. For example, cached [0, 5] becomes [5, 5] and dispatch starts
                            // with the ad_from 5 loader. Cached [0] alone sets isFinish, which
                            // ends with error 10004. Any other head leaves the list unchanged.
                            if (dataList.get(0).getAd_from() == 0) {
                                if (dataList.size() > 1) {
                                    dataList.set(0, dataList.get(1));
                                    isFinish = false;
                                } else {
                                    isFinish = true;
                                }
                            } else {
                                isFinish = false;
                            }

                            // The caller's ObvaDexAD is replaced with one rebuilt from stored
                            // preferences before dispatching. Orientation and reward amount
                            // default to 1 when nothing was stored.
                            obvaDexAd = new ObvaDexAD.Builder()
                                    .setPositionid(AdDataUtils.getPreference(RewardVideoAdLoader.this.activity, "rewardVideoPositionId", ""))
                                    .setOrientation(AdDataUtils.getPreference(RewardVideoAdLoader.this.activity, "rewardVideoOrientation", 1))
                                    .setUserID(AdDataUtils.getPreference(RewardVideoAdLoader.this.activity, "rewardVideoUserId", ""))
                                    .setRewardAmount(AdDataUtils.getPreference(RewardVideoAdLoader.this.activity, "rewardVideoRewardCount", 1))
                                    .setRewardName(AdDataUtils.getPreference(RewardVideoAdLoader.this.activity, "rewardVideoRewardName", ""))
                                    .setExtendExtra(AdDataUtils.getPreference(RewardVideoAdLoader.this.activity, "RewardVideoExtraData", ""))
                                    .build();
                            // An exception from dispatching is handled as a failure at index 0.
                            // The "radfs" report below is still uploaded either way.
                            if (!isFinish) {
                                try {
                                    dispatchRewardVideo();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    RewardVideoAdLoader.this.onError(0, 10001, "" + e.getMessage());
                                }
                                UpLoadBI(RewardVideoAdLoader.this.activity, "radfs", obvaDexAd, null, "", "", sessionId, "", reportType);
                            } else {
                                if (rewardVideoListener != null) {
                                    rewardVideoListener.onError(10004, "SDK服务器相应超时!");
                                }
                                UpLoadBI(RewardVideoAdLoader.this.activity, "radfe", obvaDexAd, null, "", msg, sessionId, "", reportType);
                            }

                        } catch (Throwable e) {
                            if (rewardVideoListener != null) {
                                rewardVideoListener.onError(10004, "SDK服务器相应超时!");
                            }

                            UpLoadBI(RewardVideoAdLoader.this.activity, "radfe", obvaDexAd, null, "", msg, sessionId, "", reportType);
                        }
                    } else {
                        // HTTP codes below 400 skip the cache and end with error 10004 and a
                        // "radfe" report carrying the server message.
                        if (rewardVideoListener != null) {
                            rewardVideoListener.onError(10004, "SDK服务器相应超时!");
                        }
                        UpLoadBI(RewardVideoAdLoader.this.activity, "radfe", obvaDexAd, null, "", msg, sessionId, "", reportType);
                    }
                }

                @Override
                public void onSuccess(String response) {
                    // This only logs which thread delivered the callback; nothing in this method
                    // switches threads.
                    AdLogger.logDebugGated(true, (AppInfoCollector.isMainThread() ? "引擎回调在主线程!" : "引擎回调不在主线程!"));
                    adInfo = AdDataUtils.parseAdInfo(response);
                    if (adInfo == null) {
                        if (rewardVideoListener != null) {
                            rewardVideoListener.onError(10001, "SDK服务器返回的数据列表为空!");
                        }
                        // An unparsable response is reported with the raw body passed through
                        // ByteCodec.encode in place of a message.
                        UpLoadBI(RewardVideoAdLoader.this.activity, "radfe", obvaDexAd, null, "", ByteCodec.encode(response.getBytes()), sessionId, "", reportType);
                    } else {
                        if (null != adInfo.getData()) {
                            if (adInfo.getData().size() > 0) {
                                // On this live path "radfs" is reported before dispatching,
                                // whereas the cache path reports it after.
                                UpLoadBI(RewardVideoAdLoader.this.activity, "radfs", obvaDexAd, null, "", "", sessionId, "", reportType);
                                dataList = adInfo.getData();

                                try {
                                    dispatchRewardVideo();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    RewardVideoAdLoader.this.onError(0, 10001, "" + e.getMessage());
                                }
                                // The response goes to saveListenerAdCache only after dispatch was
                                // attempted and only when it held at least one entry, so error or
                                // empty replies are never handed on.
                                AdDataUtils.saveListenerAdCache(RewardVideoAdLoader.this.activity, rewardVideoListener, obvaDexAd, response);
                            } else {
                                if (rewardVideoListener != null) {
                                    rewardVideoListener.onError(10001, "SDK服务器返回的数据列表为空!");
                                }
                                UpLoadBI(RewardVideoAdLoader.this.activity, "radfe", obvaDexAd, null, "", "SDK服务器返回的数据列表为空!", sessionId, "", reportType);
                            }
                        } else {
                            if (rewardVideoListener != null) {
                                rewardVideoListener.onError(10001, "SDK服务器返回的数据列表为空!");
                            }
                            UpLoadBI(RewardVideoAdLoader.this.activity, "radfe", obvaDexAd, null, "", "SDK服务器返回的数据列表为空!", sessionId, "", reportType);
                        }
                    }
                }
            });
            // Uploaded once postToServer returns, whether the request later succeeds or fails.
            UpLoadBI(RewardVideoAdLoader.this.activity, "radfac", obvaDexAd, null, "", "", sessionId, "", reportType);
        } else {
            if (rewardVideoListener != null) {
                rewardVideoListener.onError(10001, "网络无连接，请稍后重试!");
            }
        }
    }


    /**
     * Retry step of the waterfall, reached from channel loaders and from dispatch failures with
     * the index that failed. adCount is the last valid index: with three entries it is 2, so
     * failures at 0 and 1 start the loaders at 1 and 2, and a failure at 2 sends errorCode and
     * errorMsg to the listener. Only the last failure's code and message reach the listener.
     */
    @Override
    public void onError(int listPosition, int errorCode, String errorMsg) {
        AdLogger.logDebugGated(true, "DnRewardVideoAd onError errmsg:" + errorMsg +" position: " + listPosition);

        // dataList must already be set here. An empty list gives adCount -1, so any position goes
        // straight to the final error.
        int adCount = dataList.size() - 1;
        AdLogger.logDebugGated(true, "DnRewardVideoAd onError adCount:" + adCount);

        if (listPosition < adCount) {
            // 尝试列表中的下一个广告
            int position = listPosition + 1;
            NewAdInfo.DataBean dataBean = dataList.get(position);
            // An ad_from with no case counts as a failure at this position, so the chain moves on
            // to later entries or the final error.
            switch (dataBean.getAd_from()) {
                // Same channel choices as dispatchRewardVideo, but each loader is given position
                // instead of 0 so it reads the next entry.
                case 5:
                    // 优量汇激励视频
                    AdLogger.logDebugGated(true, "onError 优量汇激励视频 播放");
                    youliangAdLoader = new GdtRewardVideoCache(activity, obvaDexAd, rewardVideoListener, dataList, position, sessionId);
                    youliangAdLoader.load(RewardVideoAdLoader.this);
                    break;
                case 0:
                    // 直客激励视频
                    AdLogger.logDebugGated(true, "onError 直客激励视频 播放");
                    directAdLoader = new ZkRewardVideoCache(activity, obvaDexAd, rewardVideoListener, dataList, position, sessionId);
                    directAdLoader.load(RewardVideoAdLoader.this);
                    break;
                case 3:
                    // 穿山甲激励视频
                    AdLogger.logDebugGated(true, "onError 穿山甲激励视频 播放");
                    chuanshanjiaAdLoader = new RewardVideoLoader(activity, obvaDexAd, rewardVideoListener, dataList, position, sessionId);
                    chuanshanjiaAdLoader.preload(RewardVideoAdLoader.this);
                    break;
                case 11:
                    // Opt优量汇激励视频
                    AdLogger.logDebugGated(true, "onError Opt优量汇激励视频 播放");
                    optYouliangAdLoader = new RewardVideoPreloader(activity, obvaDexAd, rewardVideoListener, dataList, position, sessionId);
                    optYouliangAdLoader.preload(RewardVideoAdLoader.this);
                    break;
                case 12:
                    // Opt穿山甲激励视频
                    AdLogger.logDebugGated(true, "onError Opt穿山甲激励视频 播放");
                    optChuanshanjiaAdLoader = new RewardVideoPreloader(activity, obvaDexAd, rewardVideoListener, dataList, position, sessionId);
                    optChuanshanjiaAdLoader.preload(RewardVideoAdLoader.this);
                    break;
                case 16:
                    // 快手激励视频
                    AdLogger.logDebugGated(true, "onError 快手激励视频 播放");
                    kuaishouAdLoader = new KsRewardVideoPreloader(activity, obvaDexAd, rewardVideoListener, dataList, position, sessionId);
                    kuaishouAdLoader.loadAd(RewardVideoAdLoader.this);
                    break;
                case 17:
                    //opt快手激励视频 播放
                    AdLogger.logDebugGated(true, "onError Opt快手激励视频 播放");
                    optKuaishouAdLoader = new RewardVideoPreloader(activity, obvaDexAd, rewardVideoListener, dataList, position, sessionId);
                    optKuaishouAdLoader.preload(RewardVideoAdLoader.this);
                    break;
                default:
                    // Recursing with the new position skips the unknown entry. For [5, 99, 3]
                    // failing at 0, position 1 is unknown, so the call for position 1 starts the
                    // ad_from 3 loader at index 2.
                    onError(position, errorCode, errorMsg);
                    break;
            }

        } else {
            // The final error is posted to the main handler, so the listener runs there no matter
            // which thread reported the failure.
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onError(errorCode, errorMsg);
                    }
                }
            });

        }
    }

    /**
     * Success from a channel loader is only logged, and this class tells the listener nothing on
     * success.
     */
    @Override
    public void onSuccess(int position, NewAdInfo.DataBean dataBean) {
        AdLogger.logDebugGated(true, "激励视频加载成功：" + position);

    }
}
