/*
 * Loads a CSJ splash ad for the mediation layer and shows it by attaching the SDK's splash view to
 * a caller's container. loadSplash starts SDK init asynchronously. Only initSuccesss runs
 * loadSplashAd, which builds an AdSlot from the configured size and download setting.
 * onSplashAdLoad stores the loaded TTSplashAd, and showSplash needs that object, so it only works
 * after a successful load. The interaction listener is attached in showSplash, so show, click,
 * skip and time-over events are forwarded only after the view is shown. Load results go to the
 * preload callback with code 3.
 */
package com.obvadex.admediation.adimpl.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnCsjInitCallBack;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.DeviceInfo;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.CsjSdkManager;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.ad.config.AdConfig;

public class DnSplashCSJ extends DnBaseSplash {

    /**
     * Created by loadSplashAd once init succeeds; destroy only nulls it and calls no SDK release
     * method.
     */
    private TTAdNative mTTAdNative;
    /**
     * Set by onSplashAdLoad; showSplash does nothing while it is null.
     */
    private TTSplashAd ttSplashAd;
    private ObvaDexAdNative.SplashListener splashListener;

    private DnPreloadAdCallBack mDnLoadAdListener;

    @Override
    public void destroy() {
        if (null != mTTAdNative) {
            mTTAdNative = null;
        }

        if (null != ttSplashAd) {
            ttSplashAd = null;
        }
    }

    @Override
    public void loadSplash(Activity activity, NewAdInfo.DataBean dataBean, ObvaDexAD ad, ObvaDexAdNative.SplashListener splashListener, String reqid, int bindType, DnPreloadAdCallBack mDnLoadAdListener) {
        this.splashListener = splashListener;
        this.mDnLoadAdListener = mDnLoadAdListener;
        initData(activity, ad, dataBean, reqid, bindType);    // 初始化数据
        // Reported before SDK init starts, so "radac" is sent even when init fails or throws.
        UpLoadBI(activity, "radac", this.obvaDexAD, dataBean, "", "", reqid, extendInfo, 1);

        try {
            // Init reports back through this callback: the ad request starts only in initSuccesss,
            // and an init failure is reported as 10018 with code 3.
            CsjSdkManager.init(activity, appId, new DnCsjInitCallBack() {
                @Override
                public void initSuccesss() {
                    AdLogger.logDebugGated(true, "穿山甲初始化成功:" + System.currentTimeMillis());
                    loadSplashAd();
                }

                @Override
                public void initFail(String onError) {
                    AdLogger.logDebugGated(true, "穿山甲初始化失败：onError:" + onError);
                    if (null != mDnLoadAdListener) {
                        mDnLoadAdListener.onError(3,10018,onError);
                    }
                    UpLoadBI(activity, "rade", obvaDexAD, dataBean, "10018", onError + "", reqid, extendInfo, 1);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            String message = e.getMessage();
            if (null != mDnLoadAdListener) {
                // Synchronous exceptions from starting init are reported as 10002; the
                // asynchronous callbacks above are not involved.
                mDnLoadAdListener.onError(3,10002,message);
            }
            UpLoadBI(activity, "rade", obvaDexAD, dataBean, "10002", message + "", reqid, extendInfo, 1);
        }
    }

    /**
     * 自主展示开屏，把SplashView添加到传入的ViewGroup中
     */
    @Override
    public void showSplash(Activity activity, ViewGroup adContainer) {
        AdLogger.logDebugGated(true, "CSJ Splash Ad showSplash");
        if (ttSplashAd != null) {
            // Set before attaching, so later load errors are routed to the splash listener by
            // onError.
            isHavePlay = true;
            //获取SplashView
            if (adContainer!=null) {
                // Existing children are removed so the splash view is the container's only child;
                // a null container skips attaching, but the interaction listener is still set.
                adContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                adContainer.addView(ttSplashAd.getSplashView());
            }
            if (obvaDexAD.getSkipView()!=null){
                ttSplashAd.setNotAllowSdkCountdown();// 使用自定义跳过按钮时关闭SDK倒计时
            }
            //设置SplashView的交互监听器
            mAdInteractionListener=new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    AdLogger.logDebugGated(true, "穿山甲开屏广告 preload onAdClicked: " + type);
                    SplashOnClicked(splashListener);
                    UpLoadBI(activity, "ckads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 1);
                    // Server reports from this adapter pass an empty ECPM value; clicks use event
                    // code 3 and shows use 2.
                    UpLoadSever(activity, aid, appId, codeId, positionId, reqid,price,"", 3, 1);
                }

                @Override
                public void onAdShow(View view, int type) {
                    AdLogger.logDebugGated(true, "穿山甲开屏广告  preload onPresent");
                    // "3" is the same code this adapter passes to the preload callback.
                    SplashExtendExtra("3",splashListener);
                    SplashOnShow(splashListener);
                    SplashOnPresent(splashListener);
                    UpLoadBI(activity, "exads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 1);
                    UpLoadSever(activity, aid, appId, codeId, positionId, reqid,price,"", 2, 1);
                }

                @Override
                public void onAdSkip() {
                    AdLogger.logDebugGated(true, "穿山甲开屏广告  preload onAdClosed");
                    // Skip and time-over both end in the dismissed callback, but only a skip is
                    // also reported to BI as "adskip".
                    SplashOnADDismissed(splashListener);
                    UpLoadBI(activity, "adskip", obvaDexAD, dataBean, "", "", reqid, extendInfo, 1);
                }

                @Override
                public void onAdTimeOver() {
                    AdLogger.logDebugGated(true, "穿山甲开屏广告 preload onAdTimeOver: ");
                    SplashOnADDismissed(splashListener);
                }

            };
            ttSplashAd.setSplashInteractionListener(mAdInteractionListener);
            AdLogger.logDebugGated(true, "穿山甲开屏广告 preload onShow:");
        }

    }

    private TTSplashAd.AdInteractionListener mAdInteractionListener;

    /**
     * 加载穿山甲广告资源
     */
    private void loadSplashAd() {
        // Uses the context field rather than the activity passed to loadSplash.
        mTTAdNative = CsjSdkManager.getAdManager().createAdNative(context);
        //穿山甲加载开屏广告超时时间
        int mTTSplashAdLoadTimeOut = AdConfig.getInstance().ttSplashRequestTimeOut;
        // 宽高设置
        if (mHeight == 0) {
            // A height of 0 becomes 1920 and a width of 0 becomes the screen width, so an unset
            // size on a 1080-px-wide screen requests 1080 x 1920.
            mHeight = 1920;
        }
        if (mWidth == 0) {
            mWidth = DeviceInfo.getScreenWidth(context);
        }
        AdLogger.logDebug("height: " + mHeight + "width: " + mWidth);

        AdSlot adSlot;
        // The two slots differ only in download type: downloadTip 0 gives 0, and any other value
        // gives 1.
        if (downloadTip == 0) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(mWidth, mHeight)
                    .setSplashButtonType(2)
                    .setDownloadType(0)
                    .setAdLoadType(TTAdLoadType.LOAD)//标注此次的广告请求用途为预加载
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(mWidth, mHeight)
                    .setSplashButtonType(2)
                    .setDownloadType(1)
                    .setAdLoadType(TTAdLoadType.LOAD)//标注此次的广告请求用途为预加载
                    .build();
        }

        // The timeout from AdConfig.ttSplashRequestTimeOut is passed as the last argument; error,
        // timeout and load results all arrive on this listener.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logDebugGated(true, "穿山甲开屏广告 Preload Splash onError: code:" + code + " msg:" + message);
                // After showSplash the error goes to the splash listener; before it, the SDK's own
                // code and message go to the preload callback with code 3.
                if (isHavePlay) {
                    SplashNoAD(splashListener, message);
                } else {
                    if (null != mDnLoadAdListener) {
                        mDnLoadAdListener.onError(3,code, message);
                    }
                }
                UpLoadBI(context, "rade", obvaDexAD, dataBean, code + "", message + "", reqid, extendInfo, 1);
            }

            @Override
            public void onTimeout() {
                AdLogger.logDebugGated(true, "穿山甲开屏广告 Preload Splash onTimeout: 广告请求超时");
                // A timeout always goes to the preload callback as 10004, whether or not
                // showSplash has run, and the splash listener is not told.
                if (null != mDnLoadAdListener) {
                    mDnLoadAdListener.onError(3,10004, "广告请求超时");
                }
                UpLoadBI(context, "rade", obvaDexAD, dataBean, "10004", "广告请求超时", reqid, extendInfo, 1);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                AdLogger.logDebugGated(true, "穿山甲开屏广告 Preload Splash onSplashAdLoad");

                // Stored first, so showSplash can use the ad as soon as any listener is notified.
                ttSplashAd = ad;

                if (null != mDnLoadAdListener) {
                    // The price defaults to "0" only when a preload callback is present.
                    if (TextUtils.isEmpty(dataBean.getPrice())) {
                        dataBean.setPrice("0");
                    }
                    mDnLoadAdListener.onSuccess(3,dataBean);
                }
                // Only bind type 1 also tells the splash listener about the load and reports
                // "radd"; "rads" is reported for every load.
                if (mBindingType==1) {
                    SplashOnAdLoad(splashListener);
                    UpLoadBI(context, "radd", obvaDexAD, dataBean, "", "", reqid, extendInfo, 1);
                }
                UpLoadBI(context, "rads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 1);
            }
        },mTTSplashAdLoadTimeOut);
    }
}
