/*
 * Preloads one reward video ad for one entry of a mediation list. The constructor copies that
 * entry's ids, price and platform code, plus the reward settings from the ObvaDexAD request.
 * preload reports a request event, initializes the ad SDK when the shared AdConfig flag says it is
 * not ready, then reaches loadRewardAd, which builds an AdRequest and starts the SDK load. The
 * listener sends SDK callbacks three ways: the DnPreloadAdCallBack hears load success or an early
 * error, the ObvaDexAdNative listener hears show-time events through the inherited notify methods,
 * and reportEvent/postReport send tracking events. The flags adShown, errorReported and rewarded
 * persist across callbacks and decide where an error goes and whether a reward is reported.
 */
package com.obvadex.reward.loader;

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
 * 激励视频广告的预加载类
 */
public class RewardVideoPreloader extends RewardVideoNotifier {

    private Activity activity;
    private AdRequest adRequest;
    private RewardVideoAdListener videoAdListener;
    private List<NewAdInfo.DataBean> adList;
    private int position = 0;
    private ObvaDexAdNative.RewardVideoAdListener callback;
    /**
     * Set on the first error that arrives before the ad shows, so only that one error reaches the
     * preload callback.
     */
    private boolean errorReported;
    /**
     * Set by click, exposure, show and reward callbacks; once true, errors go to callback instead
     * of the preload callback.
     */
    private boolean adShown;
    /**
     * Guards onAdReward so the reward report, event and verify notice happen once per preloader
     * instance.
     */
    private boolean rewarded;
    public ObvaDexAD obvaDexAd;
    private NewAdInfo.DataBean adInfo;
    private String requestId;
    private String extraInfo;
    private String appId;
    private String adId;
    private String rewardName;
    private String rewardUserId;
    private int rewardAmount;
    private int orientation;
    private String rewardExtra;

    private String price;
    private String codeId;
    private String aid;
    private int adPlatform;
    private String platformName;

    /**
     * Reads everything from adList.get(position) and obvaDexAD up front, so later callbacks use
     * these copies and not the list.
     */
    public RewardVideoPreloader(Activity activity, ObvaDexAD obvaDexAD,
                                ObvaDexAdNative.RewardVideoAdListener rewardVideoAdListener, List<NewAdInfo.DataBean> adList, int position,
                                String requestId) {
        this.callback = rewardVideoAdListener;
        this.adList = adList;
        this.position = position;
        this.activity = activity;
        this.obvaDexAd = obvaDexAD;
        this.requestId = requestId;
        // position must be a valid index into adList, or this throws IndexOutOfBoundsException
        // before any field below is set.
        this.adInfo = adList.get(position);
        this.extraInfo = adInfo.getExtra_info();

        // getUnionInfo() must be non-null for this entry, otherwise the constructor fails with a
        // NullPointerException.
        this.appId = adInfo.getUnionInfo().getAppId();
        this.adId = adInfo.getUnionInfo().getPositionId();
        rewardName = obvaDexAD.getRewardName();
        rewardUserId = obvaDexAD.getUserID();
        rewardAmount = obvaDexAD.getRewardAmount();
        orientation = obvaDexAD.getOrientation();
        rewardExtra = obvaDexAD.getExtendExtra();


        aid = adInfo.getAid();
        price = adInfo.getPrice();
        codeId = obvaDexAD.getPositionid();
        // An orientation of 0 from ObvaDexAD is stored as 1.
        if (orientation == 0) {
            orientation = 1;
        }
        adPlatform = adInfo.getAd_from();
        // Only platform codes 11, 12 and 17 get a label; any other code leaves platformName null,
        // and every log branch in the class also stays silent for it.
        switch (adPlatform) {
            case 11:
                platformName = "Opt优量汇";
                break;
            case 12:
                platformName = "Opt穿山甲";
                break;
            case 17:
                platformName = "Opt快手";
                break;
            default:
                break;
        }


    }

    /**
     * Builds the SDK request and listener and starts the load; preload is the only caller, so the
     * SDK is already initialized when this runs.
     */
    private void loadRewardAd(DnPreloadAdCallBack preloadCallBack) {

        // The ad data sent is a JSON array with one object, for example
        // [{"appid":…,"adId":…,"adPlatform":12,"pkgName":…,"requestId":…}].
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("appid", appId);
            jsonObject.put("adId", adId);
            jsonObject.put("adPlatform", adPlatform);
            jsonObject.put("pkgName", DeviceInfo.getPackageName(activity));
            jsonObject.put("requestId", requestId);

        } catch (JSONException e) {
            // A JSONException here only prints; the partly filled object is still put into the
            // array and the load goes ahead.
            e.printStackTrace();
        }

        jsonArray.put(jsonObject);

        // The reward orientation sent here is the one requested through ObvaDexAD.
        adRequest = new AdRequest.Builder(activity)
                .setAdData(jsonArray.toString())//广告数据
                .setCodeId(obvaDexAd.getPositionid())
                .setRewardAmount(rewardAmount)
                .setRewardName(rewardName)
                .setRewardUserID(rewardUserId)
                .setRewardExtra(rewardExtra)
                .setRewardOrientation(orientation)
                .build();

        // Each callback logs under the platform label, updates the shared flags, then notifies and
        // reports; the order within a callback matters only where a flag is read.
        videoAdListener = new RewardVideoAdListener() {

            @Override
            public void onAdClicked() {
                //广告被点击
                if (adPlatform == 11) {
                    AdLogger.logDebugGated(true, "Opt优量汇" + "激励视频广告 preload onAdClicked");
                } else if (adPlatform == 12) {
                    AdLogger.logDebugGated(true, "Opt穿山甲" + "激励视频广告 preload onAdClicked");
                } else if (adPlatform == 17) {
                    AdLogger.logDebugGated(true, "Opt快手" + "激励视频广告 preload onAdClicked");
                }
                // Counts a click as proof the ad is on screen, so later errors go to the show-time
                // listener.
                adShown = true;
                notifyVideoBarClick(callback);

                reportEvent(activity, "ckads", obvaDexAd, adInfo, "",
                        "", requestId, extraInfo);

                // postReport receives 3 for a click here and 2 for an exposure in onAdExposure;
                // these are the only two values this class passes.
                postReport(activity, aid, appId, codeId, adId, requestId, price, "", 3);
            }

            @Override
            public void onAdDismissed() {
                //广告被关闭
                if (adPlatform == 11) {
                    AdLogger.logDebugGated(true, "Opt优量汇" + "激励视频广告 preload onAdClose");
                } else if (adPlatform == 12) {
                    AdLogger.logDebugGated(true, "Opt穿山甲" + "激励视频广告 preload onAdClose");
                } else if (adPlatform == 17) {
                    AdLogger.logDebugGated(true, "Opt快手" + "激励视频广告 preload onAdClose");
                }
                notifyAdClose(callback);

                reportEvent(activity, "adclose", obvaDexAd, adInfo, "",
                        "", requestId, extraInfo);
            }

            @Override
            public void onAdError(AdError error) {
                // A null error is reported as code 0 with an empty message instead of being
                // dereferenced.
                int errorCode = 0;
                String errorMessage = "";
                if (error != null) {
                    errorCode = error.getErrorCode();
                    errorMessage = error.getErrorMessage();
                }
                //广告错误
                if (adPlatform == 11) {
                    AdLogger.logDebugGated(true, "Opt优量汇" + "激励视频广告 preload onAdError:" + errorMessage);
                } else if (adPlatform == 12) {
                    AdLogger.logDebugGated(true, "Opt穿山甲" + "激励视频广告 preload onAdError:" + errorMessage);
                } else if (adPlatform == 17) {
                    AdLogger.logDebugGated(true, "Opt快手" + "激励视频广告 preload onAdError:" + errorMessage);
                }
                // Trace: an error before any show goes once to preloadCallBack.onError; a second
                // error before show, or any error after show, finds a flag set and goes to
                // notifyError on callback.
                if (!adShown && !errorReported) {
                    errorReported = true;
                    if (preloadCallBack != null) {
                        preloadCallBack.onError(position, errorCode, errorMessage);
                    }
                } else {
                    notifyError(errorCode, errorMessage, callback);
                }

                // The "rade" event is reported for every error, whichever branch handled it.
                reportEvent(activity, "rade", obvaDexAd, adInfo, errorCode + "",
                        errorMessage, requestId, extraInfo);
            }
            @Override
            public void onAdExposure() {
                //广告曝光
                if (adPlatform == 11) {
                    AdLogger.logDebugGated(true, "Opt优量汇" + "激励视频广告 preload onAdExposure");
                } else if (adPlatform == 12) {
                    AdLogger.logDebugGated(true, "Opt穿山甲" + "激励视频广告 preload onAdExposure");
                } else if (adPlatform == 17) {
                    AdLogger.logDebugGated(true, "Opt快手" + "激励视频广告 preload onAdExposure");
                }
                // Exposure sets adShown before notifying, so an error raised during or after
                // notifyAdShow is routed to callback.
                adShown = true;
                notifyAdShow(callback);
                reportEvent(activity, "exads", obvaDexAd, adInfo, "",
                        "", requestId, extraInfo);

                postReport(activity, aid, appId, codeId, adId, requestId, price, "", 2);
            }

            @Override
            public void onAdLoaded() {
                //广告加载成功
                if (adPlatform == 11) {
                    AdLogger.logDebugGated(true, "Opt优量汇" + "激励视频广告 preload onAdLoaded");
                } else if (adPlatform == 12) {
                    AdLogger.logDebugGated(true, "Opt穿山甲" + "激励视频广告 preload onAdLoaded");
                } else if (adPlatform == 17) {
                    AdLogger.logDebugGated(true, "Opt快手" + "激励视频广告 preload onAdLoaded");
                }
                if (preloadCallBack != null) {
                    // Load success passes the platform code and no payload to the preload
                    // callback.
                    preloadCallBack.onSuccess(adPlatform, null);
                }
                reportEvent(activity, "rads", obvaDexAd, adInfo, "", "",
                        requestId, extraInfo);

                // Success sends two events in a row, "rads" then "radd", with the same ids.
                reportEvent(activity, "radd", obvaDexAd, adInfo, "",
                        "", requestId, extraInfo);
            }

            @Override
            public void onAdReward() {
                //用户可以获得激励了，只上报一次
                if (adPlatform == 11) {
                    AdLogger.logDebugGated(true, "Opt优量汇" + "激励视频广告 preload onAdReward");
                } else if (adPlatform == 12) {
                    AdLogger.logDebugGated(true, "Opt穿山甲" + "激励视频广告 preload onAdReward");
                } else if (adPlatform == 17) {
                    AdLogger.logDebugGated(true, "Opt快手" + "激励视频广告 preload onAdReward");
                }
                // Stores this request's id in the shared AdConfig on every reward callback,
                // including repeats that the rewarded check below skips.
                AdConfig.getInstance().localeTag = requestId;
                adShown = true;
                if (!rewarded) {
                    rewarded = true;
                    // Reward is reported to the server with requestId and the position id before
                    // the listener hears notifyRewardVerify(true).
                    AdHttpUtils.reportRewardVideo(requestId, obvaDexAd.getPositionid());
                    reportEvent(activity, "adreward", obvaDexAd, adInfo, "",
                            "", requestId, extraInfo);
                    notifyRewardVerify(true, callback);
                }
            }

            @Override
            public void onAdShow() {
                //广告创意的第一帧开始播放
                if (adPlatform == 11) {
                    AdLogger.logDebugGated(true, "Opt优量汇" + "激励视频广告 preload onAdShow");
                } else if (adPlatform == 12) {
                    AdLogger.logDebugGated(true, "Opt穿山甲" + "激励视频广告 preload onAdShow");
                } else if (adPlatform == 17) {
                    AdLogger.logDebugGated(true, "Opt快手" + "激励视频广告 preload onAdShow");
                }
                // Only marks the ad as showing; no notify or report happens at first frame.
                adShown = true;
            }

            //状态 1000 表示视频已缓存
            @Override
            public void onAdStatus(int status, Object object) {
                if (adPlatform == 11) {
                    AdLogger.logDebugGated(true, "Opt优量汇" + "激励视频广告 preload onAdStatus AD_CACHEED:" + status);
                } else if (adPlatform == 12) {
                    AdLogger.logDebugGated(true, "Opt穿山甲" + "激励视频广告 preload onAdStatus AD_CACHEED:" + status);
                } else if (adPlatform == 17) {
                    AdLogger.logDebugGated(true, "Opt快手" + "激励视频广告 preload onAdStatus AD_CACHEED:" + status);
                }
                // Status 1000 also calls onSuccess, so a load that fires both onAdLoaded and this
                // status reaches preloadCallBack.onSuccess twice.
                if (status == 1000) {

                    if (adPlatform == 11) {
                        AdLogger.logDebugGated(true, "Opt优量汇" + "激励视频广告 preload onVideoCached");
                    } else if (adPlatform == 12) {
                        AdLogger.logDebugGated(true, "Opt穿山甲" + "激励视频广告 preload onVideoCached");
                    } else if (adPlatform == 17) {
                        AdLogger.logDebugGated(true, "Opt快手" + "激励视频广告 preload onVideoCached");
                    }

                    if (preloadCallBack != null) {
                        preloadCallBack.onSuccess(adPlatform, null);
                    }

                }
            }

            @Override
            public void onAdVideoCompleted() {
                //视频完成播放
                if (adPlatform == 11) {
                    AdLogger.logDebugGated(true, "Opt优量汇" + "激励视频广告 preload onAdVideoCompleted");
                } else if (adPlatform == 12) {
                    AdLogger.logDebugGated(true, "Opt穿山甲" + "激励视频广告 preload onAdVideoCompleted");
                } else if (adPlatform == 17) {
                    AdLogger.logDebugGated(true, "Opt快手" + "激励视频广告 preload onAdVideoCompleted");
                }
                // Completion is forwarded and reported on every call, with no once-only guard like
                // the reward has.
                notifyVideoComplete(callback);
                reportEvent(activity, "exadvs", obvaDexAd, adInfo, "",
                        "", requestId, extraInfo);
            }
        };
        // Starts the asynchronous load; all results arrive later through videoAdListener.
        ADSDK.loadRewardVideoAd(adRequest, videoAdListener);
    }


    /**
     * Reports the request, then loads. If optSdkInitialized is false the SDK is initialized first and
     * the load starts only after initSuccess. If it is true the load starts at once.
     */
    public void preload(DnPreloadAdCallBack preloadCallBack) {

        //激励视频广告请求
        reportEvent(activity, "radac", obvaDexAd,
                adInfo, "", "", requestId, extraInfo);

        // A request log exists only for the three known platform codes; other codes proceed
        // without one.
        if (adPlatform == 11) {
            AdLogger.logDebugGated(true, "Opt优量汇" + "激励视频广告");
        } else if (adPlatform == 12) {
            AdLogger.logDebugGated(true, "Opt穿山甲" + "激励视频广告");
        } else if (adPlatform == 17) {
            AdLogger.logDebugGated(true, "Opt快手" + "激励视频广告");
        }
        try {
            // optSdkInitialized works as the SDK-initialized marker. initSuccess sets it and
            // initFailed clears it, so the next preload tries init again.
            if (!AdConfig.getInstance().optSdkInitialized) {
                // Init is asynchronous: the load starts inside initSuccess, and initFailed ends
                // this preload with an error and no load.
                ADSDK.init(activity, new ADSDK.InitListener() {
                    @Override
                    public void initFailed(int errorCode, String errorMsg) {
                        if (adPlatform == 11) {
                            AdLogger.logDebugGated(true, "Opt优量汇" + "激励视频广告 初始化失败：" + errorMsg);
                        } else if (adPlatform == 12) {
                            AdLogger.logDebugGated(true, "Opt穿山甲" + "激励视频广告 初始化失败：" + errorMsg);
                        } else if (adPlatform == 17) {
                            AdLogger.logDebugGated(true, "Opt快手" + "激励视频广告 初始化失败：" + errorMsg);
                        }

                        if (preloadCallBack != null) {
                            // The preload callback gets the SDK's init error code and message
                            // together with this entry's position.
                            preloadCallBack.onError(position, errorCode, errorMsg);
                        }
                        AdConfig.getInstance().optSdkInitialized = false;

                        // Init failure has no ad context, so obvaDexAd and adInfo are passed as
                        // null.
                        reportEvent(activity, "rade", null, null,
                                errorCode + "", errorMsg, requestId, extraInfo);
                    }

                    @Override
                    public void initSuccess() {
                        if (adPlatform == 11) {
                            AdLogger.logDebugGated(true, "Opt优量汇" + "激励视频广告 初始化成功");
                        } else if (adPlatform == 12) {
                            AdLogger.logDebugGated(true, "Opt穿山甲" + "激励视频广告 初始化成功");
                        } else if (adPlatform == 17) {
                            AdLogger.logDebugGated(true, "Opt快手" + "激励视频广告 初始化成功");
                        }

                        // The flag is set before loading so that later preloaders skip init and
                        // load at once.
                        AdConfig.getInstance().optSdkInitialized = true;
                        // Global ad data is set after init succeeds and before the first load that
                        // follows it.
                        AdConfig.setAdGlobalData();
                        loadRewardAd(preloadCallBack);
                    }
                });
            } else {
                // With the SDK already marked initialized, the load starts immediately on the
                // calling thread.
                loadRewardAd(preloadCallBack);
            }
        } catch (Throwable e) {
            // Anything thrown while starting init or the load ends here; errors raised later
            // inside SDK callbacks are not caught by this block.
            e.printStackTrace();
            String errorMessage = e.getMessage();
            // A fixed code 10002 marks a local exception; the message is the throwable's own
            // message and may be null.
            int errorCode = 10002;
            if (preloadCallBack != null) {
                preloadCallBack.onError(position, errorCode, errorMessage);
            }
            reportEvent(activity, "rade", null,
                    null, errorCode + "", errorMessage, requestId, extraInfo);
        }
    }
}
