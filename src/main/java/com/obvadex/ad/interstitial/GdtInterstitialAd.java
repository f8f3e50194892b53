/*
 * Loads one interstitial from the GDT UnifiedInterstitialAD SDK and shows it as soon as it
 * renders. loadAd initializes the SDK through GdtSdkManager when needed, builds the ad with an
 * event listener and a video media listener, sets muted autoplay options and starts the load.
 * Render success reports success to the DnPreloadAdCallBack and shows the ad, while a no-ad result
 * or a render failure reports an error and calls destroy. Exposure, click and close events reach
 * the app listener through the inherited Interstital helpers and are reported with UpLoadBI, and
 * exposure and click are also reported with UpLoadSever.
 */
package com.obvadex.ad.interstitial;

import android.app.Activity;

import com.obvadex.admediation.base.DnBaseUnionAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.GdtSdkManager;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public class GdtInterstitialAd extends DnBaseUnionAd {

    private UnifiedInterstitialAD interstitialAd;
    /**
     * The app listener is kept because the show, exposure, click and close callbacks pass it to
     * the inherited Interstital helpers.
     */
    private ObvaDexAdNative.ObvadexInterstitialADListener adListener;

    public GdtInterstitialAd(Activity activity, ObvaDexAD obvaDexAD, ObvaDexAdNative.ObvadexInterstitialADListener adListener, NewAdInfo.DataBean dataBean, int listPosition, String reqid) {
        this.adListener = adListener;
        initData(activity, obvaDexAD, dataBean, reqid, 1);
    }

    public void loadAd(final DnPreloadAdCallBack callBack) {
        // The "radac" report goes out before any SDK work, so it is recorded even when
        // initialization or construction throws.
        UpLoadBI(context, "radac", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
        try {
            // The SDK is initialized only when GdtSdkManager says it has not been, so repeated
            // loads reuse one initialization.
            if (!GdtSdkManager.getInstance().initialized) {
                GdtSdkManager.getInstance().init(context, appId);
            }
            // The listener methods below fire after loadAD, by which time this field holds the ad,
            // which is why they can call getECPM and show on it.
            interstitialAd = new UnifiedInterstitialAD(context, positionId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    AdLogger.logDebugGated(true, "优量汇插屏 onADReceive: ");
                }

                @Override
                public void onVideoCached() {
                    AdLogger.logDebugGated(true, "优量汇插屏 onVideoCached: ");
                }

                @Override
                public void onNoAD(AdError adError) {
                    // A null AdError leaves the message empty and the code 0, so the callback
                    // still receives values.
                    String error = "";
                    int errorCode = 0;
                    if (adError != null) {
                        error = adError.getErrorMsg();
                        errorCode = adError.getErrorCode();
                    }
                    AdLogger.logDebugGated(true, "优量汇插屏 onNoAD: " + error);
                    if (callBack != null) {
                        // When the caller is InterstitialRequestAd, this onError makes it move on
                        // to its next ad entry.
                        callBack.onError(listPosition, errorCode, error);
                    }
                    UpLoadBI(context, "rade", obvaDexAD, dataBean, "10003", error + "", reqid, extendInfo, 9);
                    // The ad object is released after a no-ad result because it will not be shown.
                    destroy();
                }

                @Override
                public void onADOpened() {
                    AdLogger.logDebugGated(true, "优量汇插屏 onADOpened: ");
                }

                @Override
                public void onADExposure() {
                    AdLogger.logDebugGated(true, "优量汇插屏 onADExposure");
                    InterstitalExposure(adListener);
                    UpLoadBI(context, "exads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                    // A value of -1 is sent as an empty string, and any other value as its decimal
                    // text, so 250 becomes "250".
                    int ecpm = interstitialAd.getECPM();
                    String ecpmStr = "";
                    if (ecpm != -1) {
                        ecpmStr = ecpm + "";
                    }
                    // The second-last argument is 2 for this exposure report and 3 for the click
                    // report in onADClicked.
                    UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, ecpmStr, 2, 9);
                }

                @Override
                public void onADClicked() {
                    AdLogger.logDebugGated(true, "优量汇插屏 onADClicked");
                    InterstitalClick(adListener);
                    UpLoadBI(context, "ckads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                    String ecpmStr = "";
                    // Here getECPM is wrapped so a throw leaves ecpmStr empty and the click report
                    // still goes out; a -1 result is sent as "-1".
                    try {
                        ecpmStr = interstitialAd.getECPM() + "";
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, ecpmStr, 3, 9);
                }

                @Override
                public void onADLeftApplication() {
                    AdLogger.logDebugGated(true, "优量汇插屏 onADLeftApplication!");
                }

                @Override
                public void onADClosed() {
                    AdLogger.logDebugGated(true, "优量汇插屏 onADClosed!");
                    InterstitalClosed(adListener);
                    UpLoadBI(context, "adclose", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                }

                @Override
                public void onRenderSuccess() {
                    AdLogger.logDebugGated(true, "优量汇插屏 onRenderSuccess");
                    if (callBack != null) {
                        // The ad-from value 5 matches the GDT branch in InterstitialRequestAd,
                        // which stores it as adNum; no DataBean is passed.
                        callBack.onSuccess(5, null);
                    }
                    if (interstitialAd != null) {
                        // The ad is shown right after rendering, with no separate show call from
                        // the app; AdConfig's gdtInstiMask chooses between show() and
                        // showAsPopupWindow().
                        if (AdConfig.getInstance().gdtInstiMask) {
                            interstitialAd.show();
                        } else {
                            interstitialAd.showAsPopupWindow();
                        }
                    }
                    InterstitalShow(adListener);
                    // Both "radd" and "rads" are reported here at render time, not when the ad is
                    // received.
                    UpLoadBI(context, "radd", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                    UpLoadBI(context, "rads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                }

                @Override
                public void onRenderFail() {
                    // Only one party hears about a render failure: the preload callback when it is
                    // present, otherwise the app listener directly.
                    if (callBack != null) {
                        callBack.onError(listPosition, 10003, "插屏广告渲染错误！");
                    } else if (adListener != null) {
                        adListener.onAdError("插屏广告渲染错误！");
                    }
                    destroy();
                }
            });
            interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                @Override
                public void onVideoInit() {
                    AdLogger.logDebugGated(true, "优量汇插屏 onVideoInit");
                }

                @Override
                public void onVideoLoading() {
                    AdLogger.logDebugGated(true, "优量汇插屏 onVideoLoading");
                }

                @Override
                public void onVideoReady(long duration) {
                    AdLogger.logDebugGated(true, "优量汇插屏 onVideoReady:" + duration);
                }

                @Override
                public void onVideoStart() {
                    AdLogger.logDebugGated(true, "优量汇插屏 onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    AdLogger.logDebugGated(true, "优量汇插屏 onVideoPause");
                }

                @Override
                public void onVideoComplete() {
                    AdLogger.logDebugGated(true, "优量汇插屏 onVideoComplete");
                }

                @Override
                public void onVideoError(AdError adError) {
                    if (adError != null) {
                        AdLogger.logDebugGated(true, "优量汇插屏 onVideoError:" + adError.getErrorMsg());
                    }
                }

                @Override
                public void onVideoPageOpen() {
                    AdLogger.logDebugGated(true, "优量汇插屏 onVideoPageOpen");
                }

                @Override
                public void onVideoPageClose() {
                    AdLogger.logDebugGated(true, "优量汇插屏 onVideoPageClose");
                }
            });
            VideoOption.Builder builder = new VideoOption.Builder();
            VideoOption option = builder.build();
            // These options are set after the listeners and before loadAD, so they apply to this
            // load: muted autoplay, autoplay policy 1 and sound on the detail page.
            option = builder.setAutoPlayMuted(true)
                    .setAutoPlayPolicy(1)
                    .setDetailPageMuted(false).build();
            interstitialAd.setVideoOption(option);
            interstitialAd.loadAD();
        } catch (Throwable e) {
            e.printStackTrace();
            String errMag = e.getMessage();
            if (callBack != null) {
                callBack.onError(listPosition, 10002, errMag);
            }
            UpLoadBI(context, "rade", obvaDexAD, dataBean, "10002", errMag + "", reqid, extendInfo, 9);
        }
    }

    /**
     * The null check lets this run before loadAd, or after construction threw, when no ad exists;
     * onNoAD and onRenderFail both call it.
     */
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }


}
