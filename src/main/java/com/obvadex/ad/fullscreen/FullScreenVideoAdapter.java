/*
 * Wraps a KsAdSDK full-screen video ad in the DnBaseUnionAd mediation base. load makes sure the
 * SDK is initialised, requests an ad for the numeric position id in dataBean, keeps the first ad
 * returned, and tells the preload callback whether it succeeded. show attaches an interaction
 * listener and plays that ad, turning each playback event into FSVideo* helper calls for the app
 * listener plus UpLoadBI and UpLoadSever reports. load must succeed before show, or show reports
 * error 10001 to the listener. The isHavePlay and isHaveError flags, shared with the base class,
 * decide whether a load error goes to the preload callback or to the listener.
 */
package com.obvadex.ad.fullscreen;

import android.app.Activity;

import com.obvadex.admediation.base.DnBaseUnionAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.KsSdkManager;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

/**
 * Description:快手全屏视频广告
 */
public class FullScreenVideoAdapter extends DnBaseUnionAd {
    /**
     * Set only in onFullScreenVideoAdLoad when the list is non-empty and never cleared in this
     * class, so it keeps the last ad loaded; show checks it for null.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    /**
     * App-side listener that receives every FSVideo* helper call made from load and show; this
     * class keeps it itself rather than passing it to initData.
     */
    private ObvaDexAdNative.FullSreenVideoListener listener;

    public FullScreenVideoAdapter(Activity activity, ObvaDexAD obvaDexAD, ObvaDexAdNative.FullSreenVideoListener listener, NewAdInfo.DataBean splash, int index, String listPosition) {
        this.listener = listener;
        // The activity, ad config, data bean and list position go to initData along with the value
        // 1; the adapter's shared fields used below come from the base class.
        initData(activity, obvaDexAD, splash, listPosition, 1);
    }

    public void load(final DnPreloadAdCallBack callback) {
        // The request report goes out before anything inside the try can fail, so SDK init or
        // id-parsing failures still come after a recorded request.
        UpLoadBI(context, "radac", obvaDexAD, dataBean, "", "", reqid, extendInfo, 3);
        try {
            // The SDK is initialised lazily with the appId field on the first load, and later
            // loads skip this once the manager's initialized flag is set.
            if (!KsSdkManager.getInstance().initialized) {
                KsSdkManager.getInstance().init(context, appId);
            }
            // positionId must parse as a long; a value such as "abc", or null, makes
            // Long.parseLong throw, and the catch below turns that into error 10002.
            KsScene scene = new KsScene.Builder((Long.parseLong(dataBean.getUnionInfo().getPositionId()))).build();
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene,
                    new KsLoadManager.FullScreenVideoAdListener() {
                        @Override
                        public void onError(int code, String msg) {
                            AdLogger.logDebugGated(true, "快手全屏视频广告 onError: s:" + msg + "  code值为：" + code);
                            // Routing trace: the first error on a fresh adapter sets isHaveError
                            // and reaches only the preload callback; a second error, or any error
                            // after a click set isHavePlay, goes to the listener through
                            // FSVideoError instead.
                            if (isHavePlay || isHaveError) {
                                FSVideoError(code, msg, listener);
                            } else {
                                isHaveError = true;
                                if (callback != null) {
                                    callback.onError(listPosition, code, msg);
                                }
                            }
                            // The error report is sent whichever of the two paths the error took.
                            UpLoadBI(context, "rade", obvaDexAD, dataBean, "" + code, msg, reqid, extendInfo, 3);
                        }

                        @Override
                        public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                            AdLogger.logDebugGated(true, "快手全屏视频广告：onFullScreenVideoCached ");
                            // Only the first ad in the list is kept; a null or empty list counts
                            // as failure code 10003, which reaches only the preload callback and
                            // not the listener.
                            if (adList != null && adList.size() > 0) {
                                fullScreenVideoAd = adList.get(0);
                                if (callback != null) {
                                    // The preload callback hears of success before the listener
                                    // gets its load and cached events, and both the "rads" and
                                    // "radd" reports follow.
                                    callback.onSuccess(16, null);
                                }
                                FSVideoAdLoad(listener);
                                FSVideoAdCached(listener);
                                UpLoadBI(context, "rads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 3);
                                UpLoadBI(context, "radd", obvaDexAD, dataBean, "", "", reqid, extendInfo, 3);
                            } else {
                                if (callback != null) {
                                    callback.onError(listPosition, 10003, "暂时没有获取到合适的广告，请稍后再试!");
                                }
                                UpLoadBI(context, "rade", obvaDexAD, dataBean, "10003", "暂时没有获取到合适的广告，请稍后再试!", reqid, extendInfo, 3);
                            }
                        }

                        @Override
                        public void onRequestResult(int adNumber) {
                            AdLogger.logDebugGated(true, "快手全屏视频广告 onRequestResult:" + adNumber);
                        }
                    });
        } catch (Throwable e) {
            // Only throws made while starting the request land here, such as init or parse
            // failures; errors that arrive later come through onError. getMessage can be null, and
            // that null is passed on as the message.
            e.printStackTrace();
            String errorMsg = e.getMessage();
            if (callback != null) {
                callback.onError(listPosition, 10002, errorMsg);
            }
            UpLoadBI(context, "rade", obvaDexAD, dataBean, "10002", errorMsg, reqid, extendInfo, 3);
        }
    }

    public void show() {
        if (fullScreenVideoAd != null) {
            KsVideoPlayConfig videoPlayConfig = null;
            // rewardOrientation 1 asks for portrait and 2 for landscape; any other value leaves
            // videoPlayConfig null, and that null is what showFullScreenVideoAd receives.
            if (rewardOrientation == 1) {
                videoPlayConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
            } else if (rewardOrientation == 2) {
                videoPlayConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(true)
                        .build();
            }
            // The interaction listener is set before showFullScreenVideoAd is called, so the
            // playback events that follow the show call reach it.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AdLogger.logDebugGated(true, "快手全屏视频广告 onAdClicked");
                    // After a click, any later load error on this adapter goes to the listener
                    // through FSVideoError rather than to the preload callback.
                    isHavePlay = true;
                    FSVideoAdClick(listener);
                    UpLoadBI(context, "ckads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 3);
                    // A click sends UpLoadSever with 3 as its ninth argument, while playback start
                    // sends 2; both pass the price field from the base class.
                    UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 3, 3);
                }

                @Override
                public void onPageDismiss() {
                    AdLogger.logDebugGated(true, "快手全屏视频广告 onAdClose");
                    FSVideoAdClose(listener);
                    UpLoadBI(context, "adclose", obvaDexAD, dataBean, "", "", reqid, extendInfo, 3);
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    AdLogger.logDebugGated(true, "快手全屏视频广告 onVideoPlayError");
                    FSVideoError(code, "快手视频播放错误", listener);
                }

                @Override
                public void onVideoPlayEnd() {
                    AdLogger.logDebugGated(true, "快手全屏视频广告 onVideoComplete");
                    FSVideoAdComplete(listener);
                    UpLoadBI(context, "exadvs", obvaDexAD, dataBean, "", "", reqid, extendInfo, 3);
                }

                @Override
                public void onVideoPlayStart() {
                    AdLogger.logDebugGated(true, "快手全屏视频广告 onAdShow");
                    FSVideoAdShow(listener);
                    UpLoadBI(context, "exads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 3);
                    UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 2, 3);
                }

                @Override
                public void onSkippedVideo() {
                    AdLogger.logDebugGated(true, "快手全屏视频广告 onSkippedVideo");
                    FSVideoSkip(listener);
                    UpLoadBI(context, "adskip", obvaDexAD, dataBean, "", "", reqid, extendInfo, 3);
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(context, videoPlayConfig);
        } else {
            // Calling show before a successful load, or after a load that returned no ad, ends
            // here with code 10001.
            FSVideoError(10001, "快手全屏视频返回的对象为null", listener);
        }
    }

    @Override
    public void destroy() {

    }
}
