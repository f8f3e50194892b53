/*
 * Loads and shows one rewarded video through the ad SDK's RewardVideoAD for a single entry of a
 * mediation data list. Each SDK callback is turned into listener dispatches, tracking reports and
 * server reports. The constructor copies ids and price from the chosen entry. loadAd must run
 * before showAd, because loadAd creates the SDK object that showAd plays. Load outcomes go to the
 * preload callback, and playback events go to the cache listener through the inherited dispatch
 * methods. The exposed flag, set once the ad page appears, decides whether a later error counts as
 * a load failure or a playback failure.
 */
package com.obvadex.rewardvideo.cache;

import android.app.Activity;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdHttpUtils;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.GdtSdkManager;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.List;
import java.util.Map;

/**
 * Describe 优量汇激励视频
 */
public class TencentRewardVideoCache extends AdCacheCallbackDispatcher {
    /**
     * The full candidate list, of which only the entry at index is read; index is passed back in
     * onError so the caller knows which entry failed.
     */
    private List<NewAdInfo.DataBean> dataList;
    private int index = 0;
    /**
     * 广告业务类
     */
    public ObvaDexAD obvaDexAd;
    private Activity activity;
    private String extraInfo;
    private NewAdInfo.DataBean dataBean;
    private String positionId;
    private String appId;
    private String aid;
    private String adSource;
    private String price;
    private ObvaDexAdNative.RewardVideoAdCacheListener listener;

    /**
     * 广告的业务位置
     */
    private String adPositionId;
    private RewardVideoAD tencentAd;
    /**
     * Becomes true in onADShow or onADExpose and is never reset, so this instance routes errors by
     * whether its ad was ever displayed.
     */
    private boolean exposed;

    /**
     * Precondition: index must lie between 0 and dataList.size() - 1 or get throws, and the
     * entry's union info must be non-null because its app and position ids are read from it
     * directly.
     */
    public TencentRewardVideoCache(Activity activity, ObvaDexAD obvaDexAd, ObvaDexAdNative.RewardVideoAdCacheListener listener, List<NewAdInfo.DataBean> dataList, int index, String adSource) {
        this.listener = listener;
        this.dataList = dataList;
        this.index = index;
        this.activity = activity;
        this.obvaDexAd = obvaDexAd;
        this.adSource = adSource;
        dataBean = dataList.get(index);
        extraInfo = dataBean.getExtra_info();

        appId = dataBean.getUnionInfo().getAppId();
        positionId = dataBean.getUnionInfo().getPositionId();
        aid = dataBean.getAid();
        price = dataBean.getPrice();
        // adPositionId is the mediation-level position, while positionId is the SDK slot id taken
        // from union info; both are sent in server reports.
        adPositionId = obvaDexAd.getPositionid();

    }


    public void release() {

    }

    public void loadAd(DnPreloadAdCallBack callBack) {
        // The request report is sent before any SDK work, so it fires even when initialisation or
        // loading throws later.
        dispatchReport(activity, "radac", obvaDexAd, dataBean, "", "", adSource, extraInfo);
        try {
            // The SDK is initialised with this entry's app id only while it is uninitialised;
            // later loads skip init, so a different app id in a later entry is not applied here.
            if (!GdtSdkManager.getInstance().initialized) {
                GdtSdkManager.getInstance().init(activity, appId);
            }
            this.tencentAd = new RewardVideoAD(activity, positionId, new RewardVideoADListener() {
                // 广告出错时的回调
                @Override
                public void onError(AdError adError) {
                    String msg = "";
                    if (adError != null) {
                        msg = adError.getErrorMsg();
                    }
                    AdLogger.logDebugGated(true, "优量汇激励视频广告 广告出错了：" + msg);
                    // Before display, an error is a load failure handed to the preload callback
                    // with this entry's index; after display it is a playback failure sent to the
                    // listener with code 0.
                    if (!exposed) {
                        if (callBack != null) {
                            callBack.onError(index, 0, msg);
                        }
                    } else {
                        dispatchError(0, msg, listener);
                    }
                    // The error report is sent in both branches, carrying code 0 and the SDK
                    // message, or an empty message when adError is null.
                    dispatchReport(activity, "rade", obvaDexAd, dataBean, 0 + "", msg, adSource, extraInfo);
                }

                // 激励视频广告页面展示
                @Override
                public void onADShow() {
                    AdLogger.logDebugGated(true, "优量汇激励视频广告  onADShow！");
                    exposed = true;
                }

                // 激励视频广告页面被关闭
                @Override
                public void onADClose() {
                    AdLogger.logDebugGated(true, "优量汇激励视频广告  Cache onADClose");
                    dispatchAdClose(listener);
                    dispatchReport(activity, "adclose", obvaDexAd, dataBean, "", "", adSource, extraInfo);
                }

                // 激励视频广告曝光时的回调
                @Override
                public void onADExpose() {
                    AdLogger.logDebugGated(true, "优量汇激励视频广告  onADExpose");
                    exposed = true;
                    dispatchAdShow(listener);
                    // 曝光时上报广告曝光埋点
                    dispatchReport(activity, "exads", obvaDexAd, dataBean, "", "", adSource, extraInfo);
                    int eCPM = tencentAd.getECPM();
                    String adPrice = "";
                    // A returned -1 leaves the price empty; any other value is appended as text,
                    // so an eCPM of 350 is sent as "350".
                    if (eCPM != -1) {
                        adPrice = adPrice + eCPM;
                    }
                    // Exposure reports to the server pass 2 as the last argument, and click
                    // reports pass 3.
                    reportToServer(activity, aid, appId, adPositionId, positionId, adSource, price, adPrice, 2);
                }

                // 广告加载成功时的回调
                @Override
                public void onADLoad() {
                    AdLogger.logDebugGated(true, "优量汇激励视频广告 onADLoad！");
                    if (callBack != null) {
                        // Load success notifies the preload callback and then the listener, and
                        // after that sends two separate reports in this order.
                        callBack.onSuccess(5, null);
                    }
                    dispatchAdLoad(listener);
                    dispatchReport(activity, "rads", obvaDexAd, dataBean, "", "", adSource, extraInfo);
                    dispatchReport(activity, "radd", obvaDexAd, dataBean, "", "", adSource, extraInfo);
                }

                // 激励视频广告播放完成时的回调
                @Override
                public void onVideoComplete() {
                    AdLogger.logDebugGated(true, "优量汇激励视频广告  Cache onVideoComplete");
                    dispatchVideoComplete(listener);
                    dispatchReport(activity, "exadvs", obvaDexAd, dataBean, "", "", adSource, extraInfo);
                }

                // 激励视频广告被点击时的回调
                @Override
                public void onADClick() {
                    AdLogger.logDebugGated(true, "优量汇激励视频广告  Cache onADClick");
                    dispatchAdVideoBarClick(listener);
                    dispatchReport(activity, "ckads", obvaDexAd, dataBean, "", "", adSource, extraInfo);
                    String adPrice = "";
                    // If getECPM throws, the click is still reported to the server with an empty
                    // price.
                    try {
                        int eCPM = tencentAd.getECPM();
                        adPrice = adPrice + eCPM;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    reportToServer(activity, aid, appId, adPositionId, positionId, adSource, price, adPrice, 3);
                }

                // 激励视频触发奖励时的回调
                @Override
                public void onReward(Map<String, Object> map) {
                    AdLogger.logDebugGated(true, "优量汇激励视频广告  Cache onReward");
                    // Writes adSource into shared AdConfig state before reporting, so later
                    // readers of localeTag see the source of the most recent reward.
                    AdConfig.getInstance().localeTag = adSource;
                    AdHttpUtils.reportRewardVideo(adSource, obvaDexAd.getPositionid());
                    dispatchReport(activity, "adreward", obvaDexAd, dataBean, "", "", adSource, extraInfo);
                    // This SDK's reward callback carries no verification flag, so the reward is
                    // always dispatched as verified.
                    dispatchRewardVerify(true, listener);
                }

                @Override
                public void onVideoCached() {
                    AdLogger.logDebugGated(true, "优量汇激励视频广告  onVideoCached！");
                    if (callBack != null) {
                        // The preload callback is told of success here as well as in onADLoad, so
                        // it can be called twice for one load.
                        callBack.onSuccess(5, null);
                    }
                    dispatchVideoCached(listener);
                }
            }, AdConfig.getInstance().gdtRewardVideoVolumeOn);
            tencentAd.loadAD();

        } catch (Throwable e) {
            e.printStackTrace();
            String msg = e.getMessage();
            if (callBack != null) {
                callBack.onError(index, 10002, msg);
            }
            dispatchReport(activity, "rade", obvaDexAd, dataBean, 10002 + "", msg, adSource, extraInfo);
        }
    }

    public void showAd() {
        AdLogger.logDebugGated(true, "调用优量汇激励视频的show 方法");
        if (tencentAd != null) {
            // The validity check only logs its result; showAD is called in every case, including
            // SHOWED and OVERDUE.
            VideoAdValidity videoAdValidity = tencentAd.checkValidity();
            switch (videoAdValidity) {
                case SHOWED:
                    AdLogger.logDebugGated(true, "优量汇激励视频广告已经展示过，请再次请求广告");
                    break;
                case OVERDUE:
                    AdLogger.logDebugGated(true, "优量汇激励视频广告已经过期，请再次请求广告");
                    break;
                case NONE_CACHE:
                    AdLogger.logDebugGated(true, "优量汇激励视频广告没有本地缓存，可以在线播放");
                    break;
                case VALID:
                    AdLogger.logDebugGated(true, "优量汇激励视频广告合法 可以展示");
                    break;
            }
            tencentAd.showAD();
        } else {
            AdLogger.logDebugGated(true, "优量汇激励视频rewardVideoAD对象为null");
        }
    }
}
