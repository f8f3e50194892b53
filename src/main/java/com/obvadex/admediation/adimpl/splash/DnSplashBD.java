/*
 * Loads a Baidu splash ad for the mediation layer and later shows it in a container the caller
 * supplies. loadSplash saves the listeners and reports a "radac" BI event. It then initialises the
 * SDK and builds one SplashInteractionListener that turns SDK events into mediation callbacks and
 * BI/server reports. Load results go to the preload callback with code 1, and events after showing
 * go to the splash listener. The isHavePlay flag, set by showSplash, decides which side gets a
 * failure. Failure paths call destroy, which clears splashAd, so showSplash only does something
 * after a successful load.
 */
package com.obvadex.admediation.adimpl.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.BaiduAdManager;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.ad.config.AdConfig;

/**
 * 百度开屏广告
 */
public class DnSplashBD extends DnBaseSplash {
    /**
     * Preload callback that gets load success or failure with code 1; it is replaced on each
     * loadSplash call and read from the SDK listener callbacks.
     */
    private DnPreloadAdCallBack mDnLoadAdListener;
    /**
     * ECPM level from the last load that returned a non-empty one; it is passed to UpLoadSever on
     * show and click and stays null otherwise.
     */
    private String mECPMValue;
    public SplashAd splashAd;
    private SplashInteractionListener splashInteractionListener;
    private ObvaDexAdNative.SplashListener splashListener;

    // 是否下载弹框
    private boolean mIsHaveDownLoadDialog = false;

    /**
     * Releases the SDK ad and nulls the reference; the failure paths rely on this to turn a later
     * showSplash into a no-op.
     */
    @Override
    public void destroy() {
        if (null != splashAd) {
            splashAd.destroy();
            splashAd = null;
        }
    }

    @Override
    public void loadSplash(Activity activity, NewAdInfo.DataBean dataBean, ObvaDexAD ad, ObvaDexAdNative.SplashListener splashListener, String reqid, int bindType, DnPreloadAdCallBack mDnLoadAdListener) {
        this.splashListener = splashListener;
        this.mDnLoadAdListener = mDnLoadAdListener;
        initData(activity, ad, dataBean, reqid, bindType);    // 初始化数据
        // Reported before SDK init, so "radac" is sent even when init or construction throws
        // below.
        UpLoadBI(activity, "radac", this.obvaDexAD, dataBean, "", "", reqid, extendInfo, 1);
        try {
            //初始化
            BaiduAdManager.getInstance().init(activity, appId);
            // The callbacks capture this call's activity, dataBean and reqid, so every BI report
            // carries the values of the request that started it.
            splashInteractionListener = new SplashInteractionListener() {
                @Override
                public void onADLoaded() {
                    AdLogger.logDebugGated(true, "BD Splash adload success event");
                    if (null != dataBean) {
                        // An ECPM level such as "120" overwrites the price and is kept for server
                        // reports; an empty level keeps any existing price and turns a missing one
                        // into "0".
                        String ecpmLevel = splashAd.getECPMLevel();
                        if (TextUtils.isEmpty(ecpmLevel)) {
                            if (TextUtils.isEmpty(dataBean.getPrice())) {
                                dataBean.setPrice("0");
                            }
                        } else {
                            dataBean.setPrice(ecpmLevel);
                            mECPMValue = ecpmLevel;
                        }
                        AdLogger.logDebugGated(true, "BD Splash adload success ecpm:" + ecpmLevel);
                    }
                    if (null != mDnLoadAdListener) {
                        // Load success reaches the preload callback first, before any bind-type
                        // handling.
                        mDnLoadAdListener.onSuccess(1,dataBean);
                    }
                    // Only bind type 1 also tells the splash listener about the load and reports
                    // "radd"; "rads" is reported for every successful load.
                    if (mBindingType==1) {
                        SplashOnAdLoad(splashListener);
                        UpLoadBI(activity, "radd", obvaDexAD, dataBean, "", "", reqid, extendInfo, 1);
                    }
                    UpLoadBI(activity, "rads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 1);
                }

                @Override
                public void onAdCacheSuccess() {
                    AdLogger.logDebugGated(true, "BD Splash ad onAdCacheSuccess");
                }

                @Override
                public void onAdCacheFailed() {
                    AdLogger.logDebugGated(true, "BD Splash ad onAdCacheFailed");
                    // After this, showSplash does nothing. The error goes to the same callback as
                    // in onAdFailed, and "rade" is reported with 10005.
                    if (isHavePlay) {
                        SplashNoAD(splashListener, "百度开屏缓存回调失败");
                    } else {
                        if (null != mDnLoadAdListener) {
                            mDnLoadAdListener.onError(1,10005,"百度开屏缓存回调失败");
                        }
                    }
                    destroy();
                    UpLoadBI(activity, "rade", obvaDexAD, dataBean, "10005", "百度开屏缓存回调失败", reqid, extendInfo, 1);
                }

                @Override
                public void onAdDismissed() {
                    AdLogger.logDebugGated(true, "BD Splash dismiss event");
                    SplashOnADDismissed(splashListener);
                }

                @Override
                public void onLpClosed() {
                    AdLogger.logDebugGated(true, "BD Splash close event");
                    // The dismiss callback and the landing-page close callback both map to the
                    // same dismissed event.
                    SplashOnADDismissed(splashListener);
                }

                @Override
                public void onAdPresent() {
                    AdLogger.logDebugGated(true, "BD Splash ad  onAdPresent");
                    // "1" is the same code this adapter passes to the preload callback; the show
                    // is then reported to BI as "exads" and to the server with event code 2, while
                    // clicks use 3.
                    SplashExtendExtra("1",splashListener);
                    SplashOnShow(splashListener);
                    SplashOnPresent(splashListener);
                    UpLoadBI(activity, "exads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 1);
                    UpLoadSever(activity, aid, appId, codeId, positionId, reqid,price,mECPMValue,2, 1);
                }

                @Override
                public void onAdClick() {
                    AdLogger.logDebugGated(true, "BD Splash ad  onAdClick");
                    SplashOnClicked(splashListener);
                    UpLoadBI(activity, "ckads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 1);
                    UpLoadSever(activity, aid, appId, codeId, positionId, reqid,price,mECPMValue,3, 1);
                }

                @Override
                public void onAdFailed(String reason) {
                    AdLogger.logDebugGated(true, "BD Splash adload fail :" + reason);
                    // isHavePlay is true once showSplash has run: a failure after showing goes to
                    // the splash listener, and one before goes to the preload callback as 10005.
                    if (isHavePlay) {
                        SplashNoAD(splashListener, reason);
                    } else {
                        if (null != mDnLoadAdListener) {
                            mDnLoadAdListener.onError(1,10005,reason);
                        }
                    }
                    destroy();
                    UpLoadBI(activity, "rade", obvaDexAD, dataBean, "10005", reason + "", reqid, extendInfo, 1);
                }
            };

            // 判断弹框
            if (downloadTip == 1) {
                // Only downloadTip 1 turns the dialog frame on; other values leave the flag as it
                // was.
                mIsHaveDownLoadDialog = true;
            }
            // The timeout comes from AdConfig.baiduScreenTimeOut and is passed as a string extra.
            RequestParameters.Builder builder = new RequestParameters.Builder()
                    .addExtra("timeout", String.valueOf(AdConfig.getInstance().baiduScreenTimeOut))
                    .addExtra("fetchAd", "false")
                    .addExtra("use_dialog_frame", String.valueOf(mIsHaveDownLoadDialog)) //控制是否展示下载弹窗
                    .addExtra("display_region", String.valueOf(true))
                    .addExtra("region_click", String.valueOf(true));
            splashAd = new SplashAd(activity, positionId, builder.build(), splashInteractionListener);
            //加载开屏广告
            splashAd.load();
        } catch (Throwable e) {
            // Exceptions from SDK init, ad construction or load are reported as 10002 to the
            // preload callback whatever isHavePlay is, and the ad is then destroyed.
            e.printStackTrace();
            String message = e.getMessage();
            if (null != mDnLoadAdListener) {
                mDnLoadAdListener.onError(1,10002,message);
            }
            destroy();
            UpLoadBI(activity, "rade", obvaDexAD, dataBean, "10002", message + "", reqid, extendInfo, 1);
        }
    }

    /**
     * 自主展示开屏，参数传入初始化的ViewGroup
     */
    @Override
    public void showSplash(Activity activity, ViewGroup adContainer) {
        AdLogger.logDebug("BD  Splash Ad  showSplash");
        if (null != splashAd) {
            // Set before show, so failures reported during or after showing reach the splash
            // listener instead of the preload callback.
            isHavePlay = true;
            splashAd.show(adContainer);
        }
    }
}
