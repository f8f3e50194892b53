/*
 * Wraps one reward-video entry from a mediation list so that it can be loaded ahead of time and
 * shown later. The constructor copies the entry's ids and the reward settings, and `preload` first
 * runs `ADSDK.init` if the shared `optSdkInitialized` flag is unset. Then `loadAd` builds the
 * request and one listener, and `show` passes that same pair back to the SDK. Each listener
 * callback logs, sets the shared state, forwards to `cacheListener` through the inherited dispatch
 * methods and sends a report event. `show` does nothing until `loadAd` has run, so `preload` must
 * come first.
 */
package com.obvadex.rewardvideo.cache;

import android.app.Activity;

import com.obvadex.ad.sdk.api.ADSDK;
import com.obvadex.ad.sdk.api.AdError;
import com.obvadex.ad.sdk.api.AdRequest;
import com.obvadex.ad.sdk.api.listener.RewardVideoAdListener;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdHttpUtils;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.DeviceInfo;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.ad.config.AdConfig;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OPT 激励视频预加载：
 * 1、初始化 OPT SDK（未初始化时）
 * 2、请求缓存广告
 * 3、显示已缓存的广告
 */
public class PreloadRewardVideoAd extends AdCacheCallbackDispatcher {
    /**
     * Built in `loadAd` and reused by `show`; it stays null until `loadAd` runs, which is why
     * `show` checks it.
     */
    private RewardVideoAdListener adListener;
    /**
     * Set on the first `onAdReward`, so the reward report and reward verification happen at most
     * once per instance, even if the SDK fires the callback again.
     */
    private boolean rewarded;
    private AdRequest adRequest;
    private Activity activity;
    private String requestId;
    private String extraInfo;
    private String adFromLabel;
    private int adFrom;
    /**
     * Set by click, exposure, reward and show callbacks; `onAdError` uses it to tell an error
     * during playback from a load error.
     */
    private boolean adDisplayed;
    /**
     * Set once the first pre-display error has been sent to the preload callback, so any later
     * error goes to `cacheListener` instead of reaching the preload callback a second time.
     */
    private boolean errorNotified;
    /**
     * Index of this entry in `adDataList`; it is passed back in `onError` so the caller can tell
     * which entry failed.
     */
    private int adIndex = 0;
    public ObvaDexAD obvaDexAd;
    private List<NewAdInfo.DataBean> adDataList;
    private NewAdInfo.DataBean adInfo;
    private String appId;
    private String positionId;
    private String rewardName;
    private String rewardUserId;
    private int rewardAmount;
    private int orientation;
    private String rewardExtra;
    private String aid;
    private String price;
    private String codeId;
    private ObvaDexAdNative.RewardVideoAdCacheListener cacheListener;

    /**
     * `adDataList.get(adIndex)` throws if the index is out of range, and `getUnionInfo()` must be
     * non-null or the constructor fails before any field past `extraInfo` is set.
     */
    public PreloadRewardVideoAd(Activity activity, ObvaDexAD obvaDexAd, ObvaDexAdNative.RewardVideoAdCacheListener listener, List<NewAdInfo.DataBean> adDataList, int adIndex, String requestId) {
        this.cacheListener = listener;
        this.adDataList = adDataList;
        this.adIndex = adIndex;
        this.activity = activity;
        this.obvaDexAd = obvaDexAd;
        this.requestId = requestId;

        adInfo = adDataList.get(adIndex);
        extraInfo = adInfo.getExtra_info();
        appId = adInfo.getUnionInfo().getAppId();
        positionId = adInfo.getUnionInfo().getPositionId();

        rewardName = obvaDexAd.getRewardName();
        rewardUserId = obvaDexAd.getUserID();
        rewardAmount = obvaDexAd.getRewardAmount();
        orientation = obvaDexAd.getOrientation();
        rewardExtra = obvaDexAd.getExtendExtra();
        aid = adInfo.getAid();
        price = adInfo.getPrice();
        codeId = obvaDexAd.getPositionid();

        // An orientation of 0 is replaced with 1 before it reaches the request builder.
        if (this.orientation == 0) {
            this.orientation = 1;
        }

        // Only 11, 12 and 17 give a label; any other `adFrom` leaves `adFromLabel` null and skips
        // every per-platform log branch in the callbacks.
        adFrom = adInfo.getAd_from();
        if (adFrom == 11) {
            adFromLabel = "Opt优量汇";
        } else if (adFrom == 12) {
            adFromLabel = "Opt穿山甲";
        } else if (adFrom == 17) {
            adFromLabel = "Opt快手";
        }
    }

    /**
     * 加载广告
     *
     * @param preLoadCallBack 预加载结果回调
     */
    private void loadAd(final DnPreloadAdCallBack preLoadCallBack) {
        // Builds a one-element JSON array holding this entry's ids and the request id. If a `put`
        // throws, the partly filled object is still appended and sent.
        JSONArray adData = new JSONArray();
        JSONObject adDataObj = new JSONObject();
        try {
            adDataObj.put("appid", appId);
            adDataObj.put("adId", positionId);
            adDataObj.put("adPlatform", adFrom);
            adDataObj.put("pkgName", DeviceInfo.getPackageName(activity));
            adDataObj.put("requestId", requestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The SDK receives this array as a string, along with the reward fields copied in the
        // constructor and the orientation adjusted above.
        adData.put(adDataObj);
        //开始请求广告
        adRequest = new AdRequest.Builder(activity)
                .setAdData(adData.toString())
                .setCodeId(obvaDexAd.getPositionid())
                .setRewardAmount(rewardAmount)
                .setRewardName(rewardName)
                .setRewardUserID(rewardUserId)
                .setRewardExtra(rewardExtra)
                .setRewardOrientation(orientation)
                .build();

        // `preload` passes its `preLoadCallBack` in, and this listener captures it; that callback
        // only hears about load results, while playback events go to `cacheListener`.
        adListener = new RewardVideoAdListener() {

            @Override
            public void onAdClicked() {
                if (adFrom == 11) {
                    AdLogger.logDebugGated(true, "Opt优量汇激励视频广告 preload onAdClicked");
                } else if (adFrom == 12) {
                    AdLogger.logDebugGated(true, "Opt穿山甲激励视频广告 preload onAdClicked");
                } else if (adFrom == 17) {
                    AdLogger.logDebugGated(true, "Opt快手激励视频广告 preload onAdClicked");
                }

                adDisplayed = true;
                // A click also counts as displayed, so any later error goes to `cacheListener`
                // rather than the preload callback.
                dispatchAdVideoBarClick(cacheListener);
                dispatchReport(activity, "ckads", obvaDexAd, adInfo, "", "", requestId, extraInfo);

                // Server report type 3 marks a click; the exposure callback sends type 2 with the
                // same ids.
                reportToServer(activity, aid, appId, codeId, positionId, requestId, price, "", 3);
            }

            @Override
            public void onAdDismissed() {

                if (adFrom == 11) {
                    AdLogger.logDebugGated(true, "Opt优量汇激励视频广告 preload onAdClose");
                } else if (adFrom == 12) {
                    AdLogger.logDebugGated(true, "Opt穿山甲激励视频广告 preload onAdClose");
                } else if (adFrom == 17) {
                    AdLogger.logDebugGated(true, "Opt快手激励视频广告 preload onAdClose");
                }

                dispatchAdClose(cacheListener);
                dispatchReport(activity, "adclose", obvaDexAd, adInfo, "", "", requestId, extraInfo);
            }

            @Override
            public void onAdError(AdError error) {
                // If the SDK passes a null error, the code 0 and message "" are forwarded and
                // reported.
                int errorCode = 0;
                String errorMsg = "";
                if (error != null) {
                    errorCode = error.getErrorCode();
                    errorMsg = error.getErrorMessage();
                }

                AdLogger.logDebugGated(true, "Opt激励视频广告 preload onAdError:" + errorMsg);
                // Example: a load error before anything shows goes to
                // `preLoadCallBack.onError(adIndex, ...)` and sets `errorNotified`. A second
                // error, or any error after exposure, goes to `dispatchError` on `cacheListener`.
                if (adDisplayed || errorNotified) {
                    dispatchError(errorCode, errorMsg, cacheListener);
                } else {
                    errorNotified = true;
                    if (preLoadCallBack != null) {
                        preLoadCallBack.onError(adIndex, errorCode, errorMsg);
                    }
                }
                // The "rade" report is sent in both branches, so every error is reported exactly
                // once here.
                dispatchReport(activity, "rade", obvaDexAd, adInfo, errorCode + "", errorMsg, requestId, extraInfo);
            }

            @Override
            public void onAdExposure() {

                if (adFrom == 11) {
                    AdLogger.logDebugGated(true, "Opt优量汇激励视频广告 preload onAdExposure");
                } else if (adFrom == 12) {
                    AdLogger.logDebugGated(true, "Opt穿山甲激励视频广告 preload onAdExposure");
                } else if (adFrom == 17) {
                    AdLogger.logDebugGated(true, "Opt快手激励视频广告 preload onAdExposure");
                }
                //进行上报
                adDisplayed = true;
                // Exposure is the point at which the cache listener is told the ad is showing.
                dispatchAdShow(cacheListener);
                dispatchReport(activity, "exads", obvaDexAd, adInfo, "", "", requestId, extraInfo);

                reportToServer(activity, aid, appId, codeId, positionId, requestId, price, "", 2);
            }

            @Override
            public void onAdLoaded() {

                if (adFrom == 11) {
                    AdLogger.logDebugGated(true, "Opt优量汇激励视频广告 preload onAdLoaded");
                } else if (adFrom == 12) {
                    AdLogger.logDebugGated(true, "Opt穿山甲激励视频广告 preload onAdLoaded");
                } else if (adFrom == 17) {
                    AdLogger.logDebugGated(true, "Opt快手激励视频广告 preload onAdLoaded");
                }

                // Both this callback and status 1000 in `onAdStatus` call `onSuccess`, so one load
                // can give the preload callback two successes.
                if (preLoadCallBack != null) {
                    preLoadCallBack.onSuccess(adFrom, null);
                }
                dispatchAdLoad(cacheListener);
                // A successful load sends two report events, "rads" and then "radd".
                dispatchReport(activity, "rads", obvaDexAd, adInfo, "", "", requestId, extraInfo);
                dispatchReport(activity, "radd", obvaDexAd, adInfo, "", "", requestId, extraInfo);
            }

            @Override
            public void onAdReward() {

                if (adFrom == 11) {
                    AdLogger.logDebugGated(true, "Opt优量汇激励视频广告 preload onAdReward");
                } else if (adFrom == 12) {
                    AdLogger.logDebugGated(true, "Opt穿山甲激励视频广告 preload onAdReward");
                } else if (adFrom == 17) {
                    AdLogger.logDebugGated(true, "Opt快手激励视频广告 preload onAdReward");
                }

                // The global `localeTag` is overwritten with this request id on every reward
                // callback, including repeats that the guard below ignores.
                AdConfig.getInstance().localeTag = requestId;
                adDisplayed = true;
                // Reward reporting and `dispatchRewardVerify(true, ...)` run only on the first
                // reward callback for this instance.
                if (!rewarded) {
                    rewarded = true;
                    AdHttpUtils.reportRewardVideo(requestId, obvaDexAd.getPositionid());
                    dispatchReport(activity, "adreward", obvaDexAd, adInfo, "", "", requestId, extraInfo);
                    dispatchRewardVerify(true, cacheListener);
                }
            }

            @Override
            public void onAdShow() {
                if (adFrom == 11) {
                    AdLogger.logDebugGated(true, "Opt优量汇激励视频广告 preload onAdShow");
                } else if (adFrom == 12) {
                    AdLogger.logDebugGated(true, "Opt穿山甲激励视频广告 preload onAdShow");
                } else if (adFrom == 17) {
                    AdLogger.logDebugGated(true, "Opt快手激励视频广告 preload onAdShow");
                }

                // Unlike exposure, show only sets the displayed flag; it sends no dispatch and no
                // report.
                adDisplayed = true;
            }

            @Override
            public void onAdStatus(int status, Object statusInfo) {
                if (adFrom == 11) {
                    AdLogger.logDebugGated(true, "Opt优量汇激励视频广告 preload onAdStatus AD_CACHEED:" + status);
                } else if (adFrom == 12) {
                    AdLogger.logDebugGated(true, "Opt穿山甲激励视频广告 preload onAdStatus AD_CACHEED:" + status);
                } else if (adFrom == 17) {
                    AdLogger.logDebugGated(true, "Opt快手激励视频广告 preload onAdStatus AD_CACHEED:" + status);
                }

                // 1000：视频已缓存
                if (status == 1000) {
                    // Status 1000 means the video is cached; every other status is only logged.
                    if (adFrom == 11) {
                        AdLogger.logDebugGated(true, "Opt优量汇激励视频广告 preload onVideoCached");
                    } else if (adFrom == 12) {
                        AdLogger.logDebugGated(true, "Opt穿山甲激励视频广告 preload onVideoCached");
                    } else if (adFrom == 17) {
                        AdLogger.logDebugGated(true, "Opt快手激励视频广告 preload onVideoCached");
                    }
                    // Signals success to the preload callback again, here on the cache event,
                    // before the cache listener is told that the video is ready.
                    if (preLoadCallBack != null) {
                        preLoadCallBack.onSuccess(adFrom, null);
                    }
                    dispatchVideoCached(cacheListener);
                }
            }

            @Override
            public void onAdVideoCompleted() {

                if (adFrom == 11) {
                    AdLogger.logDebugGated(true, "Opt优量汇激励视频广告 preload onAdVideoCompleted");
                } else if (adFrom == 12) {
                    AdLogger.logDebugGated(true, "Opt穿山甲激励视频广告 preload onAdVideoCompleted");
                } else if (adFrom == 17) {
                    AdLogger.logDebugGated(true, "Opt快手激励视频广告 preload onAdVideoCompleted");
                }

                // Completion goes to `cacheListener` and the "exadvs" report; it does not set
                // `adDisplayed` or touch the reward.
                dispatchVideoComplete(cacheListener);
                dispatchReport(activity, "exadvs", obvaDexAd, adInfo, "", "", requestId, extraInfo);
            }
        };
        // The "radac" report below is sent as soon as this call returns, before any load result
        // arrives.
        ADSDK.loadRewardVideoAdData(adRequest, adListener);

        dispatchReport(activity, "radac", obvaDexAd, adInfo, "", "", requestId, extraInfo);
    }

    /**
     * Only writes a debug log; `adRequest` and `adListener` stay set.
     */
    public void destroy() {
        AdLogger.logDebugGated(true, "调用OPT激励视频的destroy方法");
    }

    /**
     * Starts loading. When the SDK is not yet initialised, the load only begins inside
     * `initSuccess`, so the callback's result arrives after `ADSDK.init` completes.
     */
    public void preload(final DnPreloadAdCallBack preLoadCallBack) {
        if (adFrom == 11) {
            AdLogger.logDebugGated(true, "Opt优量汇激励视频广告");
        } else if (adFrom == 12) {
            AdLogger.logDebugGated(true, "Opt穿山甲激励视频广告");
        } else if (adFrom == 17) {
            AdLogger.logDebugGated(true, "Opt快手激励视频广告");
        }

        try {
            // optSdkInitialized serves here as the "SDK already initialised" flag. When it is set,
            // init is skipped and loading starts at once.
            if (!AdConfig.getInstance().optSdkInitialized) {
                // The init callbacks handle success and failure; exceptions thrown synchronously
                // by `init` fall through to the catch below.
                ADSDK.init(activity, new ADSDK.InitListener() {
                    @Override
                    public void initSuccess() {
                        if (adFrom == 11) {
                            AdLogger.logDebugGated(true, "Opt优量汇激励视频广告 initSuccess");
                        } else if (adFrom == 12) {
                            AdLogger.logDebugGated(true, "Opt穿山甲激励视频广告 initSuccess");
                        } else if (adFrom == 17) {
                            AdLogger.logDebugGated(true, "Opt快手激励视频广告 initSuccess");
                        }

                        // The flag is set before `loadAd`, so any instance that preloads after
                        // this point skips init.
                        AdConfig.getInstance().optSdkInitialized = true;
                        AdConfig.setAdGlobalData();
                        loadAd(preLoadCallBack);
                    }

                    @Override
                    public void initFailed(int errorCode, String errorMsg) {

                        if (adFrom == 11) {
                            AdLogger.logDebugGated(true, "Opt优量汇激励视频广告 initFailed：" + errorMsg);
                        } else if (adFrom == 12) {
                            AdLogger.logDebugGated(true, "Opt穿山甲激励视频广告 initFailed：" + errorMsg);
                        } else if (adFrom == 17) {
                            AdLogger.logDebugGated(true, "Opt快手激励视频广告 initFailed：" + errorMsg);
                        }

                        if (preLoadCallBack != null) {
                            // An init failure reaches the preload callback with the SDK's code.
                            // Because it happens before `loadAd`, `errorNotified` is never set by
                            // this path.
                            preLoadCallBack.onError(adIndex, errorCode, errorMsg);
                        }
                        // Clearing the flag makes the next `preload` try `ADSDK.init` again.
                        AdConfig.getInstance().optSdkInitialized = false;
                        // The report is sent with null ad objects, since no ad was requested.
                        dispatchReport(activity, "rade", null, null, errorCode + "", errorMsg, requestId, extraInfo);
                    }
                });
            } else {
                // Already initialised: load directly, inside the same try, so a synchronous
                // exception from `loadAd` is caught below too.
                loadAd(preLoadCallBack);
            }
        } catch (Throwable e) {
            // Any `Throwable` thrown synchronously from init or load is reported with the fixed
            // code 10002 and its message, which may be null.
            e.printStackTrace();
            String errorMsg = e.getMessage();
            if (preLoadCallBack != null) {
                preLoadCallBack.onError(adIndex, 10002, errorMsg);
            }
            // Clearing the flag here makes the next `preload` run `ADSDK.init` again, even if the
            // exception came from `loadAd` after init had succeeded.
            AdConfig.getInstance().optSdkInitialized = false;
            dispatchReport(activity, "rade", null, null, "10002", errorMsg, requestId, extraInfo);
        }
    }

    /**
     * Shows the ad using the request and listener stored by `loadAd`, so callbacks during playback
     * update the same flags that the load used.
     */
    public void show() {
        if (adFrom == 11) {
            AdLogger.logDebugGated(true, "调用Opt优量汇激励视频的show 方法");
        } else if (adFrom == 12) {
            AdLogger.logDebugGated(true, "调用OPT穿山甲激励视频的show 方法");
        } else if (adFrom == 17) {
            AdLogger.logDebugGated(true, "调用OPT快手激励视频的show 方法");
        }

        // Before `loadAd` has run, both are null and the call is skipped without any error or
        // callback.
        if (adRequest != null && adListener != null) {
            ADSDK.showRewardVideoAd(adRequest, adListener);
        }
    }
}
