/*
 * Loads one com.qq.e native express feed ad for a single DataBean and reports the outcome to both
 * the requester's preload callback and the app's template listener. loadExpressFeedAd fixes the
 * size, initializes the SDK if needed and requests one ad. The loaded view is then rendered,
 * immediately for image ads or after its video is cached. Render success hands the view to the
 * app, while render failure, no fill or a thrown exception go to callBack.onError so the requester
 * can try its next source. Exposure, click and close are forwarded to the app listener and
 * uploaded through UpLoadBI and UpLoadSever.
 */
package com.obvadex.ad.feedtemplate;

import android.app.Activity;
import android.view.View;

import com.obvadex.admediation.base.DnBaseUnionAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.GdtSdkManager;
import com.obvadex.b.main.DNSDK;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * des 优量汇信息流模板广告
 */
public class GdtFeedTemplateAd extends DnBaseUnionAd {
    /**
     * Kept as a field rather than a local, so the request object stays reachable after
     * loadExpressFeedAd returns.
     */
    private NativeExpressAD expressAd;
    private ObvaDexAdNative.ObvaDexTemplateListener templateListener;
    /**
     * First view from onADLoaded; null until then, and the one object destroy releases.
     */
    private NativeExpressADView expressView;

    /**
     * position is ignored; positionId, appId, mWidth and the other values used later are
     * base-class fields.
     */
    public GdtFeedTemplateAd(Activity mActivity, final ObvaDexAD obvaDexAD, ObvaDexAdNative.ObvaDexTemplateListener templateListener, final NewAdInfo.DataBean dataBean, int position, String mRequestId) {
        this.templateListener = templateListener;
        initData(mActivity, obvaDexAD, dataBean, mRequestId, 1);
    }

    /**
     * callBack may be null; then only a render failure still reaches the app listener, while
     * no-fill and exception paths just upload BI.
     */
    public void loadExpressFeedAd(final DnPreloadAdCallBack callBack) {
        // Sent before the try block, so the attempt is recorded even when setup throws.
        UpLoadBI(context, "radac", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
        try {
            // Only a zero dimension is replaced; a configured nonzero width or height reaches
            // ADSize unchanged.
            if (mHeight == 0) {
                mHeight = -2; // 自适应高度
            }
            if (mWidth == 0) {
                mWidth = -1; // 铺满宽度
            }
            // The SDK is initialized only when the manager reports it is not yet initialized,
            // using this entry's appId.
            if (!GdtSdkManager.getInstance().initialized) {
                GdtSdkManager.getInstance().init(context, appId);
            }
            ADSize size = new ADSize(mWidth, mHeight); // 广告大小
            expressAd = new NativeExpressAD(context, size, positionId, new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> ads) {
                    AdLogger.logDebugGated(true, "优量汇信息流模板1.0广告 onADLoaded：" + ads.size());
                    // Only the first view is used, matching the single ad requested by loadAD(1).
                    expressView = ads.get(0);
                    // 2 为视频广告
                    if (expressView.getBoundData().getAdPatternType() == 2) {
                        AdLogger.logDebugGated(true, "优量汇信息流模板广告 视频广告：");
                        // Video ads are not rendered yet: render is called from onVideoCached once
                        // preloadVideo has cached the video, so onRenderSuccess or onRenderFail
                        // follows caching.
                        expressView.setMediaListener(new NativeExpressMediaListener() {
                            @Override
                            public void onVideoInit(NativeExpressADView adView) {
                                AdLogger.logDebugGated(true, "优量汇信息流模板广告 onVideoInit：");
                            }

                            @Override
                            public void onVideoLoading(NativeExpressADView adView) {
                                AdLogger.logDebugGated(true, "优量汇信息流模板广告 onVideoLoading：");
                            }

                            @Override
                            public void onVideoCached(NativeExpressADView adView) {
                                AdLogger.logDebugGated(true, "优量汇信息流模板1.0广告 加载缓存载成功");
                                if (adView != null) {
                                    adView.render();
                                }
                            }

                            @Override
                            public void onVideoReady(NativeExpressADView adView, long videoDuration) {
                                AdLogger.logDebugGated(true, "优量汇信息流模板广告onVideoReady：");
                            }

                            @Override
                            public void onVideoStart(NativeExpressADView adView) {
                                AdLogger.logDebugGated(true, "优量汇信息流模板广告 onVideoStart：");
                            }

                            @Override
                            public void onVideoPause(NativeExpressADView adView) {
                                AdLogger.logDebugGated(true, "优量汇信息流模板广告 onVideoPause");
                            }

                            @Override
                            public void onVideoComplete(NativeExpressADView adView) {
                                AdLogger.logDebugGated(true, "优量汇信息流模板广告 onVideoComplete");
                            }

                            @Override
                            public void onVideoError(NativeExpressADView adView, AdError error) {
                                AdLogger.logDebugGated(true, "优量汇信息流模板1.0广告 onVideoError：" + error.getErrorMsg() + " :code " + error.getErrorCode());
                            }

                            @Override
                            public void onVideoPageOpen(NativeExpressADView adView) {
                                AdLogger.logDebugGated(true, "优量汇信息流模板广告 onVideoPageOpen");

                            }

                            @Override
                            public void onVideoPageClose(NativeExpressADView adView) {
                                AdLogger.logDebugGated(true, "优量汇信息流模板广告 onVideoPageClose");
                            }
                        });
                        expressView.preloadVideo();

                    } else {
                        AdLogger.logDebugGated(true, "优量汇信息流模板广告 文字图片广告");
                        // Image and text ads render at once, with no caching step.
                        expressView.render();
                    }
                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {
                    AdLogger.logDebugGated(true, "优量汇信息流模板广告 广告渲染成功！：");
                    if (callBack != null) {
                        // 5 is the GDT ad_from code, which the requester stores as adNum; the
                        // callback is told before the app receives the view.
                        callBack.onSuccess(5, null);
                    }
                    final List<View> viewList = new ArrayList<>();
                    // The app listener gets a one-element list holding the rendered view.
                    viewList.add(adView);
                    if (templateListener != null) {
                        templateListener.onADLoaded(viewList);
                        // radd is uploaded only when an app listener received the view, while rads
                        // below is uploaded in every case.
                        UpLoadBI(context, "radd", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
                    }
                    UpLoadBI(context, "rads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
                }

                @Override
                public void onRenderFail(NativeExpressADView adView) {
                    AdLogger.logDebugGated(true, "优量汇信息流模板广告 广告渲染失败！：");
                    // A render failure is reported to callBack, so the requester tries its next
                    // source (without callBack, to the app listener), and the loaded view is
                    // released.
                    if (callBack != null) {
                        callBack.onError(listPosition, 10003, "信息流模板渲染失败");
                    } else if (templateListener != null) {
                        templateListener.onAdError("信息流模板渲染失败");
                    }
                    UpLoadBI(context, "rade", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
                    destroy();
                }

                @Override
                public void onADExposure(NativeExpressADView adView) {
                    AdLogger.logDebugGated(true, "优量汇信息流模板广告 onADExposure");
                    // An ECPM of -1 means no price: getECPM 150 uploads "150", while -1 uploads an
                    // empty string.
                    String tempPrice = "";
                    int eCpm = adView.getECPM();
                    if (eCpm != -1) {
                        tempPrice = eCpm + "";
                    }
                    TempADExposure(templateListener);
                    UpLoadBI(context, "exads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
                    // Same upload as in onADClicked apart from the 2 in place of 3 and the -1
                    // filtering of tempPrice.
                    UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, tempPrice, 2, 4);
                }

                @Override
                public void onADClicked(NativeExpressADView adView) {
                    AdLogger.logDebugGated(true, "优量汇信息流模板广告 Onclick：");
                    TempADClicked(templateListener);
                    UpLoadBI(context, "ckads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
                    String tempPrice = "";
                    // Here -1 is not filtered, so a missing price is uploaded as "-1"; if getECPM
                    // throws, tempPrice stays empty and the upload still runs.
                    try {
                        tempPrice = adView.getECPM() + "";
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, tempPrice, 3, 4);
                }

                @Override
                public void onADClosed(NativeExpressADView adView) {
                    AdLogger.logDebugGated(true, "优量汇信息流模板广告onADClosed！：");
                    TempADClosed(templateListener);
                    UpLoadBI(context, "adclose", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
                    // Besides the BI event, a close also sends a feed close report keyed by
                    // codeId.
                    DNSDK.feedCloseBIReport(context, codeId);
                }

                @Override
                public void onADLeftApplication(NativeExpressADView adView) {
                    AdLogger.logDebugGated(true, "优量汇信息流模板广告 onADLeftApplication！：");
                }

                @Override
                public void onNoAD(AdError error) {
                    // A null error yields code 0 and an empty message, so callBack.onError is
                    // still called and the requester moves on.
                    int aCode = 0;
                    String aErrorMsg = "";
                    if (error != null) {
                        aCode = error.getErrorCode();
                        aErrorMsg = error.getErrorMsg();
                    }
                    AdLogger.logDebugGated(true, "优量汇信息流模板广告 onNoAD: " + aErrorMsg);
                    // Unlike onRenderFail, no app-listener fallback exists here when callBack is
                    // null.
                    if (callBack != null) {
                        callBack.onError(listPosition, aCode, aErrorMsg);
                    }
                    // The BI code is 10003 whatever aCode the SDK returned.
                    UpLoadBI(context, "rade", obvaDexAD, dataBean, "10003", aErrorMsg + "", reqid, extendInfo, 4);
                    destroy();
                }
            });
            // Autoplay policy 0 and muted autoplay are set before loadAD so they apply to this
            // request.
            expressAd.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0)
                    .setAutoPlayMuted(true) // 自动播放时为静音
                    .build());
            // Requests a single ad; results arrive later in the listener above.
            expressAd.loadAD(1);
        } catch (Throwable e) {
            e.printStackTrace();
            String msg = e.getMessage();
            if (callBack != null) {
                // Any throwable from SDK init, construction or loadAD becomes code 10002, so a
                // failed setup still advances the requester's chain.
                callBack.onError(listPosition, 10002, msg);
            }
            UpLoadBI(context, "rade", obvaDexAD, dataBean, "10002", "" + msg, reqid, extendInfo, 4);
        }
    }

    @Override
    public void destroy() {
        // Null when no ad was loaded, making destroy a no-op; it runs after both render failure
        // and no fill.
        if (expressView != null) {
            expressView.destroy();
        }
    }
}
