/*
 * Loads and shows one full-screen video ad through the TTAdNative SDK for a single server entry,
 * reporting to both the request's preload callback and the app's listener. preload must run first:
 * it initializes the SDK through CsjSdkManager, and only on success does loadAd build an AdSlot
 * and request the ad. The ad is kept in fullScreenVideoAd, and preload success is signalled to the
 * callback only once the video is cached, which is what lets the request call show. The isHavePlay
 * and isHaveError flags decide whether a later error goes to the callback or to the listener.
 */
package com.obvadex.ad.fullscreen;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obvadex.admediation.base.DnBaseUnionAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnCsjInitCallBack;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.CsjSdkManager;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

/**
 * 全屏视频 穿山甲
 */
public class FullScreenVideoUnionAd extends DnBaseUnionAd {

    /**
     * Created in loadAd from the manager that CsjSdkManager holds after initialization.
     */
    private TTAdNative adNative;
    /**
     * Set when the ad loads and replaced when it is cached; show does nothing while it is null.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    private ObvaDexAdNative.FullSreenVideoListener listener;

    public FullScreenVideoUnionAd(Activity activity, ObvaDexAD obvaDexAD, ObvaDexAdNative.FullSreenVideoListener listener, NewAdInfo.DataBean dataBean, int listPosition, String reqid) {
        this.listener = listener;
        // The listPosition argument is not stored here; the callbacks below pass the listPosition
        // held by the base class.
        initData(activity, obvaDexAD, dataBean, reqid, 1);
    }

    public void preload(DnPreloadAdCallBack callback) {
        // The request event is sent before SDK init, so it is recorded even when init fails or
        // throws.
        UpLoadBI(context, "radac", obvaDexAD, dataBean, "", "", reqid, extendInfo, 3);
        try {
            // Loading starts only inside initSuccesss, so no ad is requested before the SDK
            // reports it is initialized.
            CsjSdkManager.init(context, appId, new DnCsjInitCallBack() {
                @Override
                public void initSuccesss() {
                    AdLogger.logDebugGated(true, "穿山甲初始化成功");
                    loadAd(callback);
                }

                @Override
                public void initFail(String errmsg) {
                    AdLogger.logDebugGated(true, "穿山甲初始化失败：onError:" + errmsg);
                    if (callback != null) {
                        // Init failure reaches the callback as code 10003, while the uploaded
                        // event carries 10018.
                        callback.onError(listPosition, 10003, errmsg);
                    }
                    UpLoadBI(context, "rade", obvaDexAD, dataBean, "10018", "" + errmsg, reqid, extendInfo, 3);
                }
            });
        } catch (Throwable e) {
            // Anything thrown while starting init is reported as 10002 with the exception's
            // message, which may be null.
            e.printStackTrace();
            String err = e.getMessage();
            if (callback != null) {
                callback.onError(listPosition, 10002, err);
            }
            UpLoadBI(context, "rade", obvaDexAD, dataBean, "10002", "" + err, reqid, extendInfo, 3);
        }

    }

    private void loadAd(DnPreloadAdCallBack callback) {
        adNative = CsjSdkManager.getAdManager().createAdNative(context);
        //创建广告请求参数
        AdSlot adSlot;
        // The two branches differ only in setDownloadType: 1 when downloadTip is non-zero, 0
        // otherwise. The accepted express size comes from the reward video values in AdConfig.
        if (downloadTip != 0) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(AdConfig.getInstance().rewardVideoExpressVideSizeV1, AdConfig.getInstance().rewardVideoExpressVideSizeV2)
                    .setOrientation(rewardOrientation)
                    .setDownloadType(1)
                    .build();

        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(AdConfig.getInstance().rewardVideoExpressVideSizeV1, AdConfig.getInstance().rewardVideoExpressVideSizeV2)
                    .setOrientation(rewardOrientation)
                    .setDownloadType(0)
                    .build();
        }

        //请求广告
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logDebugGated(true, "穿山甲全屏视频广告 onError: " + "s:" + message + "  code值为：" + code);
                // Only the first error before any playback goes to the preload callback, so the
                // request moves to its next entry just once. A repeated error, or one after a
                // show, click, completion or skip, goes to the listener through FSVideoError
                // instead.
                if (!isHavePlay && !isHaveError) {
                    isHaveError = true;
                    if (callback != null) {
                        callback.onError(listPosition, code, message);
                    }
                } else {
                    FSVideoError(code, message, listener);
                }
                UpLoadBI(context, "rade", obvaDexAD, dataBean, code + "", message, reqid, extendInfo, 3);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AdLogger.logDebugGated(true, "穿山甲全屏视频广告 ：onFullScreenVideoAdLoad ");
                fullScreenVideoAd = ad;
                // The listener hears of the load here, but the callback is not told of success
                // until the cached callback below, so the request keeps refusing show until then.
                FSVideoAdLoad(listener);
                UpLoadBI(context, "radd", obvaDexAD, dataBean, "", "", reqid, extendInfo, 3);
                UpLoadBI(context, "rads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 3);
            }

            @Override
            public void onFullScreenVideoCached() {
                AdLogger.logDebugGated(true, "穿山甲全屏视频广告：onFullScreenVideoCached ");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                AdLogger.logDebugGated(true, "穿山甲全屏视频广告：onFullScreenVideoCached new");
                fullScreenVideoAd = ad;
                // The type 3 passed here is what the request stores in adNum to route show to this
                // class; no DataBean is passed.
                if (callback != null) {
                    callback.onSuccess(3, null);
                }
                FSVideoAdCached(listener);
            }
        });

    }

    public void show() {
        if (fullScreenVideoAd != null) {
            //设置广告互动监听回调
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    AdLogger.logDebugGated(true, "穿山甲全屏视频广告 onAdShow");
                    // Marking playback sends any later SDK error to the listener rather than the
                    // preload callback.
                    isHavePlay = true;
                    FSVideoAdShow(listener);
                    UpLoadBI(context, "exads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 3);
                    // UpLoadSever is given 2 here and 3 on a click, with the other arguments the
                    // same.
                    UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 2, 3);
                }

                @Override
                public void onAdVideoBarClick() {
                    AdLogger.logDebugGated(true, "穿山甲全屏视频广告 onAdClick");
                    isHavePlay = true;
                    FSVideoAdClick(listener);
                    UpLoadBI(context, "ckads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 3);
                    UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 3, 3);
                }

                @Override
                public void onAdClose() {
                    AdLogger.logDebugGated(true, "穿山甲全屏视频广告 onAdClose");
                    // Closing does not set isHavePlay, unlike the show, click, completion and skip
                    // callbacks.
                    FSVideoAdClose(listener);
                    UpLoadBI(context, "adclose", obvaDexAD, dataBean, "", "", reqid, extendInfo, 3);
                }

                @Override
                public void onVideoComplete() {
                    AdLogger.logDebugGated(true, "穿山甲全屏视频广告 onVideoComplete");
                    isHavePlay = true;
                    FSVideoAdComplete(listener);
                    UpLoadBI(context, "exadvs", obvaDexAD, dataBean, "", "", reqid, extendInfo, 3);
                }

                @Override
                public void onSkippedVideo() {
                    AdLogger.logDebugGated(true, "穿山甲全屏视频广告 onSkippedVideo");
                    isHavePlay = true;
                    FSVideoSkip(listener);
                    UpLoadBI(context, "adskip", obvaDexAD, dataBean, "", "", reqid, extendInfo, 3);
                }
            });

            fullScreenVideoAd.showFullScreenVideoAd(context);
        }
    }


    @Override
    public void destroy() {

    }

}
