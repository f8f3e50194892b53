/*
 * Preloads a rewarded video from a ranked list of ad sources fetched from an aggregation server,
 * then shows it on request. loadRewardVideoCache posts request parameters to the server and hands
 * the parsed list to preloadAd. On an HTTP error of 400 or more it uses a response saved in
 * preferences instead. preloadAd starts the loader for entry 0 with this object as its callback;
 * each failure comes back through onError, which starts the loader for the next entry, and a
 * success comes back through onSuccess, which records the source code. showCachedAd and releaseAds
 * switch on that recorded code to reach the loader field that holds the ready ad.
 */
package com.obvadex.rewardvideo.cache;

import android.app.Activity;
import android.text.TextUtils;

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
import com.obvadex.ad.config.AdConfig;
import com.obvadex.network.HttpHelper;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

import java.util.List;

/**
 * Acts as the DnPreloadAdCallBack for every loader it creates, so all loader results arrive in
 * onError and onSuccess below; getNewParams and UpLoadBI are inherited from DnBaseAd.
 */
public class RewardVideoCacheAd extends DnBaseAd implements DnPreloadAdCallBack {
    /**
     * Starts as the caller's ad request; in the fallback path it is replaced by one rebuilt from
     * saved preferences before any loader is created, so the loaders receive the rebuilt one.
     */
    private ObvaDexAD obvaDexAd;
    private Activity activity;
    private ObvaDexAdNative.RewardVideoAdCacheListener listener;
    /**
     * Fetched in loadRewardVideoCache before the request is posted, then passed to the server
     * call, to every loader and to every report.
     */
    private String userAgent;
    private NewAdInfo adInfo;
    /**
     * The parsed source list handed whole to every loader; onError indexes it by the failing
     * position, and it is reassigned only when a server or saved response is handled.
     */
    private List<NewAdInfo.DataBean> adDataList;

    /**
     * Each loader field is filled only when its source code is reached in the chain; a second
     * attempt for the same code replaces the earlier object.
     */
    private ZkRewardVideoCache directAd; // 0.直客sdk
    private CsjRewardVideoAd pangleAd; // 3.穿山甲sdk
    private TencentRewardVideoCache youliangAd; // 5.优量汇sdk
    private PreloadRewardVideoAd optPangleAd;// 12.穿山甲媒介
    private PreloadRewardVideoAd optYouliangAd;// 11.优量汇媒介
    private KsRewardVideoLoader kuaishouAd;// 16.快手sdk
    private PreloadRewardVideoAd optKsAd;// 17.快手媒介
    /**
     * adType and pageSize are used only for getNewParams; uploadType is passed to every UpLoadBI
     * call.
     */
    private int adType = 11;
    private int pageSize = 2;
    private int uploadType = 2;
    /**
     * Set only in onSuccess; until it is true showCachedAd refuses to show and reports 10019.
     */
    private boolean preloadSuccess;
    /**
     * Source code reported by the loader that succeeded; it stays 0 until then, so releaseAds
     * before any success touches only directAd.
     */
    private int allianceId;

    /**
     * 媒介预加载视频
     */
    private void preloadAd() {
        // Only entry 0 is preloaded here; later entries are reached through onError. An ad_from
        // outside the listed codes moves on to the next entry through onError.
        int ad_from = adDataList.get(0).getAd_from();
        switch (ad_from) {
            case 0:
                AdLogger.logDebugGated(true, "直客激励视频 预加载");
                directAd = new ZkRewardVideoCache(activity, obvaDexAd, listener, adDataList, 0, userAgent);
                // Each loader gets the whole list, its position and this object as callback, so
                // its result comes back to onError or onSuccess below.
                directAd.loadAd(this);
                break;
            case 3:
                AdLogger.logDebugGated(true, "穿山甲激励视频 预加载");
                pangleAd = new CsjRewardVideoAd(activity, obvaDexAd, listener, adDataList, 0, userAgent);
                pangleAd.initAndLoad(this);
                break;
            case 5:
                AdLogger.logDebugGated(true, "优量汇激励视频 预加载");
                youliangAd = new TencentRewardVideoCache(activity, obvaDexAd, listener, adDataList, 0, userAgent);
                youliangAd.loadAd(this);
                break;
            case 12:
                AdLogger.logDebugGated(true, "Opt穿山甲激励视频 预加载");
                optPangleAd = new PreloadRewardVideoAd(activity, obvaDexAd, listener, adDataList, 0, userAgent);
                optPangleAd.preload(this);
                break;
            case 11:
                AdLogger.logDebugGated(true, "Opt优量汇激励视频 预加载");
                optYouliangAd = new PreloadRewardVideoAd(activity, obvaDexAd, listener, adDataList, 0, userAgent);
                optYouliangAd.preload(this);
                break;
            case 17:
                AdLogger.logDebugGated(true, "Opt快手激励视频 预加载");
                optKsAd = new PreloadRewardVideoAd(activity, obvaDexAd, listener, adDataList, 0, userAgent);
                optKsAd.preload(this);
                break;
            case 16://快手 激励视频
                AdLogger.logDebugGated(true, "快手激励视频 预加载");
                kuaishouAd = new KsRewardVideoLoader(activity, obvaDexAd, listener, adDataList, 0, userAgent);
                kuaishouAd.load(this);
                break;
            default:
                // Position 0 is passed so that onError moves on to entry 1, or goes straight to
                // the listener when the list has only one entry.
                onError(0, 10001, "不支持的广告渠道: " + ad_from);
                break;
        }
    }

    //释放广告
    public void releaseAds() {
        // Only the loader matching the last successful source is touched; pangleAd is the one
        // loader given a destroy call, the rest are only dropped. Loaders left in other fields by
        // earlier failed attempts are not cleared here.
        switch (allianceId) {
            case 0:
                if (directAd != null) {
                    directAd = null;
                }
                break;
            case 3:
                if (pangleAd != null) {
                    pangleAd.destroy();
                    pangleAd = null;
                }
                break;
            case 5:
                if (youliangAd != null) {
                    youliangAd = null;
                }
                break;
            case 12:
                if (optPangleAd != null) {
                    optPangleAd = null;
                }
                break;
            case 16://快手 视频
                if (kuaishouAd != null) {
                    kuaishouAd = null;
                }
                break;
            case 11:
                if (optYouliangAd != null) {
                    optYouliangAd = null;
                }
                break;
            case 17:
                if (optKsAd != null) {
                    optKsAd = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Must run before showCachedAd, since it fills the fields the loaders and callbacks read.
     * Failures before a loader starts reach the listener as 10001 (parameters not built, no
     * network, empty or unparsable list) or 10004 (non-HTTP server failure, no saved response,
     * only a direct entry, or a throw).
     */
    public void loadRewardVideoCache(Activity hostActivity, ObvaDexAD ad, ObvaDexAdNative.RewardVideoAdCacheListener cacheListener) {
        this.activity = hostActivity;
        this.obvaDexAd = ad;
        this.listener = cacheListener;

        // The device UUID is stored in the shared AdConfig once, so later calls reuse it.
        if (TextUtils.isEmpty(AdConfig.getInstance().suuid)) {
            String SUUID = "" + StorageHelper.getDeviceUuid(activity);
            AdConfig.getInstance().suuid = SUUID;
        }
        AdLogger.logDebugGated(true, "SUUID：" + AdConfig.getInstance().suuid);
        //拼接请求引擎的必要参数
        String newParams = getNewParams(activity, 0, 0, obvaDexAd, adType, pageSize);
        AdLogger.logDebugGated(true, "ClicentParams：" + LogSanitizer.sanitize(newParams));
        // Stops before any network call when the parameters could not be built; no report is
        // uploaded in that case.
        if (TextUtils.isEmpty(newParams)) {
            if (listener != null) {
                listener.onError(10001, "请求参数构建失败");
            }
            return;
        }
        //获取请求头必要的User_Agent参数
        userAgent = DeviceInfo.getUserAgent(activity);
        // Without a network the listener gets 10001, and neither the request nor the 'radfac'
        // report is sent.
        if (AppInfoCollector.isNetworkAvailable(activity)) {
            HttpHelper.postToServer(AdConfig.getInstance().defaultHostUrl + AdConfig.getInstance().aggregationPath, newParams, userAgent, new DnServerNewCallBack() {
                @Override
                public void onError(String msg, int errrorCode, int http_errorCode) {
                    String code = "" + errrorCode;
                    AdLogger.logDebugGated(true, "SDK服务器失败返回的信息: " + msg + "\n" + "errrorCode:" + errrorCode + "\n" + "httErrorCode:" + http_errorCode);
                    // Only HTTP errors of 400 or more fall back to the saved response; any other
                    // failure goes straight to the listener as 10004 with a 'radfe' report.
                    if (http_errorCode >= 400) {

                        try {
                            // With no saved response, the listener is told of a timeout and
                            // nothing is uploaded.
                            if ("".equals(AdDataUtils.getPreference(activity, "RewardVideoCacheNewAdInfo", ""))) {
                                if (listener != null) {
                                    listener.onError(10004, "SDK服务器相应超时!");
                                }
                                return;
                            }
                            // The saved JSON is read a second time and parsed; a null result, null
                            // data or empty list each give 10001 and a 'radfe' report that carries
                            // the server's error code and message.
                            adInfo = AdDataUtils.parseAdInfo(AdDataUtils.getPreference(activity, "RewardVideoCacheNewAdInfo", ""));

                            if (adInfo == null) {
                                if (listener != null) {
                                    listener.onError(10001, "SDK服务器返回的数据列表为空!");
                                }
                                UpLoadBI(activity, "radfe", obvaDexAd, null, code, msg, userAgent, "", uploadType);
                                return;
                            }
                            if (adInfo.getData() == null) {
                                if (listener != null) {
                                    listener.onError(10001, "SDK服务器返回的数据列表为空!");
                                }
                                UpLoadBI(activity, "radfe", obvaDexAd, null, code, msg, userAgent, "", uploadType);
                                return;
                            }

                            if (adInfo.getData().size() == 0) {
                                if (listener != null) {
                                    listener.onError(10001, "SDK服务器返回的数据列表为空!");
                                }
                                UpLoadBI(activity, "radfe", obvaDexAd, null, code, msg, userAgent, "", uploadType);
                                return;
                            }
                            adDataList = adInfo.getData();
                            //由于缓存问题导致的读取缓存过多 每次就读取第一条 如果是直客 丢弃 选择第二条广告
                            boolean is_direct = false;
                            if (adDataList.get(0).getAd_from() == 0) {
                                // Entry 1 is copied over entry 0. Example: sources [0, 3, 5]
                                // become [3, 3, 5], so preloading starts with source 3; a list
                                // holding only [0] leaves nothing to show.
                                if (adDataList.size() > 1) {
                                    adDataList.set(0, adDataList.get(1));
                                } else {
                                    is_direct = true;//最后还是直客 不展示了
                                }
                            }

                            // Rebuilt from the saved position, orientation, user, reward and extra
                            // values, with orientation and reward amount defaulting to 1, before
                            // the direct-only check so that its report and any loaders use it.
                            obvaDexAd = new ObvaDexAD.Builder()
                                    .setPositionid(AdDataUtils.getPreference(activity, "RewardVideoCachePositionId", ""))
                                    .setOrientation(AdDataUtils.getPreference(activity, "RewardVideoCacheOrientation", 1))
                                    .setUserID(AdDataUtils.getPreference(activity, "RewardVideoCacheUserId", ""))
                                    .setRewardAmount(AdDataUtils.getPreference(activity, "RewardVideoCacheRewardCount", 1))
                                    .setRewardName(AdDataUtils.getPreference(activity, "RewardVideoCacheRewardName", ""))
                                    .setExtendExtra(AdDataUtils.getPreference(activity, "RewardVideoCacheExtraData", ""))
                                    .build();

                            if (is_direct) {//最后还是直客 不展示了
                                if (cacheListener != null) {
                                    listener.onError(10004, "SDK服务器相应超时!");
                                }
                                UpLoadBI(activity, "radfe", obvaDexAd, null, "", msg, userAgent, "", uploadType);
                                return;
                            }

                            // A throw from preloadAd is printed and passed on to the outer catch,
                            // which tells the listener; the success report below is then skipped.
                            try {
                                preloadAd();
                            } catch (Throwable e) {
                                e.printStackTrace();
                                throw e;
                            }
                            // 'radfs' is uploaded once preloadAd has started the first loader, not
                            // when the ad has actually loaded.
                            UpLoadBI(activity, "radfs", obvaDexAd, null, "", "", userAgent, "", uploadType);
                        } catch (Throwable e) {
                            if (cacheListener != null) {
                                listener.onError(10004, "SDK服务器相应超时!");
                            }
                            UpLoadBI(activity, "radfe", obvaDexAd, null, "", "SDK服务器相应超时!", userAgent, "", uploadType);
                        }
                    } else {
                        // The same 10004 report is repeated in the catch in case the first attempt
                        // throws.
                        try {
                            if (cacheListener != null) {
                                listener.onError(10004, "SDK服务器相应超时!");
                            }
                            UpLoadBI(activity, "radfe", obvaDexAd, null, "", "SDK服务器相应超时!", userAgent, "", uploadType);
                        } catch (Throwable e) {
                            if (cacheListener != null) {
                                listener.onError(10004, "SDK服务器相应超时!");
                            }
                            UpLoadBI(activity, "radfe", obvaDexAd, null, "", "SDK服务器相应超时!", userAgent, "", uploadType);
                        }
                    }
                }

                @Override
                public void onSuccess(String newJsonData) {
                    // Only logs the thread; nothing here switches threads, so preloadAd and the
                    // first loader start on whichever thread delivers this callback.
                    boolean isMainThread = AppInfoCollector.isMainThread();
                    AdLogger.logDebugGated(true, isMainThread ? "引擎回调在主线程!" : "引擎回调不在主线程!");
                    adInfo = AdDataUtils.parseAdInfo(newJsonData);
                    if (adInfo == null) {
                        if (listener != null) {
                            listener.onError(10001, "SDK服务器返回的数据列表为空!");
                        }
                        // When parsing fails, the raw response bytes are encoded with ByteCodec
                        // and sent as the report message.
                        UpLoadBI(activity, "radfe", obvaDexAd, null, "", ByteCodec.encode(newJsonData.getBytes()), userAgent, "", uploadType);
                        return;
                    } else {
                        if (adInfo.getData() == null) {
                            if (listener != null) {
                                listener.onError(10001, "SDK服务器返回的数据列表为空!");
                            }
                            UpLoadBI(activity, "radfe", obvaDexAd, null, "", "SDK服务器返回的数据列表为空!", userAgent, "", uploadType);
                            return;
                        }

                        if (adInfo.getData().size() == 0) {
                            if (listener != null) {
                                listener.onError(10001, "SDK服务器返回的数据列表为空!");
                            }
                            UpLoadBI(activity, "radfe", obvaDexAd, null, "", "SDK服务器返回的数据列表为空!", userAgent, "", uploadType);
                            return;
                        }
                        // Unlike the fallback path, 'radfs' is uploaded before preloadAd runs, so
                        // it is sent even when preloadAd throws.
                        UpLoadBI(activity, "radfs", obvaDexAd, null, "", "", userAgent, "", uploadType);
                        adDataList = adInfo.getData();
                        // A throw from preloadAd gives the listener 10004 here but does not stop
                        // the response from being saved below.
                        try {
                            preloadAd();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onError(10004, "SDK服务器相应超时!");
                            }
                        }
                        // Runs after preloadAd whatever its outcome, with the caller's ad request
                        // and the raw JSON.
                        AdDataUtils.saveListenerAdCache(activity, listener, obvaDexAd, newJsonData);
                    }
                }
            });
            // Sent as soon as postToServer returns, whatever the server later answers.
            UpLoadBI(activity, "radfac", obvaDexAd, null, "", "", userAgent, "", uploadType);
        } else {
            if (listener != null) {
                listener.onError(10001, "网络无连接，请稍后重试!");
            }
        }
    }

    /**
     * Picks the ready loader by the allianceId recorded in onSuccess. An allianceId outside the
     * listed codes, or a null field for it, shows nothing and calls no listener.
     */
    public void showCachedAd() {
        if (preloadSuccess) {
            switch (allianceId) {
                case 0:
                    if (directAd != null) {
                        AdLogger.logDebugGated(true, "直客激励视频 展示");
                        directAd.showAd();
                    }
                    break;
                case 3:
                    if (pangleAd != null) {
                        AdLogger.logDebugGated(true, "穿山甲激励视频 展示");
                        pangleAd.show();
                    }
                    break;
                case 5:
                    if (youliangAd != null) {
                        AdLogger.logDebugGated(true, "优量汇激励视频 展示");
                        youliangAd.showAd();
                    }
                    break;
                case 12:
                    if (optPangleAd == null) return;
                    AdLogger.logDebugGated(true, "Opt穿山甲激励视频 展示");
                    optPangleAd.show();
                    break;
                case 16:
                    if (kuaishouAd == null) return;
                    AdLogger.logDebugGated(true, "快手激励视频 展示");
                    kuaishouAd.show();
                    break;
                case 11:
                    if (optYouliangAd == null) return;
                    AdLogger.logDebugGated(true, "Opt优量汇激励视频 展示");
                    optYouliangAd.show();
                    break;
                case 17:
                    if (optKsAd == null) return;
                    AdLogger.logDebugGated(true, "Opt快手激励视频 展示");
                    optKsAd.show();
                    break;
                default:
                    break;
            }
        } else {
            AdLogger.logWarn("还没有收到预加载成功的回调时，App就调用了激励视频展示的方法！");
            if (listener != null) {
                listener.onError(10019, "广告没有加载完，请等加载完成后再调用广告show的方法!");
            }
            return;
        }
    }

    @Override
    public void onError(int listPosition, int errorCode, String errorMsg) {
        AdLogger.logDebugGated(true, "DnRewardVideoCacheAd onError errmsg:" + errorMsg + " position: " + listPosition);
        // The listPosition passed to onError is used as the index of the list entry that failed,
        // not as a source code. The next entry is tried until the last one fails. With 3 entries
        // (adCount 2), failures at 0 and 1 move on to 1 and 2; a failure at 2 goes to the app.
        int adCount = adDataList.size() - 1;
        AdLogger.logDebugGated(true, "DnRewardVideoCacheAd onError adCount:" + adCount);
        if (listPosition < adCount) {
            int ad_from = adDataList.get(listPosition + 1).getAd_from();
            switch (ad_from) {
                case 0:
                    AdLogger.logDebugGated(true, "onError 直客激励视频 预加载");
                    // The loader gets listPosition + 1, so its own failure carries the chain on
                    // from that entry.
                    directAd = new ZkRewardVideoCache(activity, obvaDexAd, listener, adDataList, listPosition + 1, userAgent);
                    directAd.loadAd(this);
                    break;
                case 3:
                    AdLogger.logDebugGated(true, "onError 穿山甲激励视频 预加载");
                    pangleAd = new CsjRewardVideoAd(activity, obvaDexAd, listener, adDataList, listPosition + 1, userAgent);
                    pangleAd.initAndLoad(this);
                    break;
                case 5:
                    AdLogger.logDebugGated(true, "onError 优量汇激励视频 预加载");
                    youliangAd = new TencentRewardVideoCache(activity, obvaDexAd, listener, adDataList, listPosition + 1, userAgent);
                    youliangAd.loadAd(this);
                    break;
                case 12:
                    AdLogger.logDebugGated(true, "onError Opt穿山甲激励视频 预加载");
                    optPangleAd = new PreloadRewardVideoAd(activity, obvaDexAd, listener, adDataList, listPosition + 1, userAgent);
                    optPangleAd.preload(this);
                    break;
                case 16:
                    AdLogger.logDebugGated(true, "onError 快手激励视频 预加载");
                    kuaishouAd = new KsRewardVideoLoader(activity, obvaDexAd, listener, adDataList, listPosition + 1, userAgent);
                    kuaishouAd.load(this);
                    break;
                case 11:
                    AdLogger.logDebugGated(true, "onError Opt优量汇激励视频 预加载");
                    optYouliangAd = new PreloadRewardVideoAd(activity, obvaDexAd, listener, adDataList, listPosition + 1, userAgent);
                    optYouliangAd.preload(this);
                    break;
                case 17:
                    AdLogger.logDebugGated(true, "onError 快手激励视频 预加载");
                    optKsAd = new PreloadRewardVideoAd(activity, obvaDexAd, listener, adDataList, listPosition + 1, userAgent);
                    optKsAd.preload(this);
                    break;
                default:
                    // An unknown code at the next entry is skipped by recursing with that entry's
                    // position, so the chain goes on past it or ends at the listener; the first
                    // error code and message are passed along unchanged.
                    onError(listPosition + 1, errorCode, errorMsg);
                    break;
            }
        } else {
            // The final failure is posted to the shared main handler, so the listener runs on that
            // handler's thread even when the failure was raised on another thread.
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(errorCode, errorMsg);
                    }
                }
            });
        }
    }

    @Override
    public void onSuccess(int allianceId, NewAdInfo.DataBean dataBean) {
        AdLogger.logDebugGated(true, "激励视频预加载成功 联盟ID：" + allianceId);
        this.allianceId = allianceId;
        preloadSuccess = true;
    }
}
