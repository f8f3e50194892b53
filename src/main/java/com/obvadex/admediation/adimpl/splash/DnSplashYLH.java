/*
 * Loads a GDT splash ad through SplashAD, fetching it during loadSplash and displaying it later in
 * showSplash. loadSplash starts the SDK if needed, picks the position id, creates splashAD with a
 * listener and the request timeout from AdConfig, then calls fetchAdOnly. The listener sends load
 * results to the preload callback under channel code 5, or 0 for alliance-bidding errors, and
 * passes display events to the splash listener. The countdown from onADTick is kept in
 * gdtDimissTime and read on dismissal to decide whether to report a skip.
 */
package com.obvadex.admediation.adimpl.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.GdtSdkManager;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.ad.config.AdConfig;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class DnSplashYLH extends DnBaseSplash {
    public SplashAD splashAD;

    private ObvaDexAdNative.SplashListener splashListener;
    private Activity mActivity;

    /**
     * Holds the latest countdown value from onADTick; its starting value of 100 means a dismissal
     * before any tick is not reported as a skip.
     */
    private long gdtDimissTime = 100;
    /**
     * ECPM text captured in onADLoaded under binding type 2 and sent with the exposure report; it
     * stays empty otherwise.
     */
    private String mECPMValue = "";
    private DnPreloadAdCallBack mDnLoadAdListener;

    private int mAlliance_bidding_type;
    private String mPositionId;

    @Override
    public void loadSplash(final Activity activity, final NewAdInfo.DataBean dataBean, ObvaDexAD ad, final ObvaDexAdNative.SplashListener splashListener, String traceId, final int autoClick, DnPreloadAdCallBack dnLoadAdListener) {
        this.splashListener = splashListener;
        this.mDnLoadAdListener = dnLoadAdListener;
        this.mActivity = activity;
        initData(activity, ad, dataBean, traceId, autoClick);
        UpLoadBI(activity, "radac", obvaDexAD, dataBean, "", "", traceId, extendInfo, 1);
        try {
            if (!GdtSdkManager.getInstance().initialized) {
                GdtSdkManager.getInstance().init(activity, appId);
            }

            // A null dataBean throws here and ends in the catch below as error 10002.
            mAlliance_bidding_type = dataBean.getAlliance_bidding_type();
            // The aggregation place id is used only when autoClick is 2 and the bidding type is 1;
            // for example, autoClick 2, type 1 and an empty allianceAggregationPlaceId falls back
            // to positionId through the next check.
            mPositionId = autoClick == 2 && mAlliance_bidding_type == 1 ? allianceAggregationPlaceId : positionId;
            if (TextUtils.isEmpty(mPositionId)) {
                mPositionId = positionId;
            }
            AdLogger.logDebugGated(true, "YLH Splash positionId : " + mPositionId);
            splashAD = new SplashAD(activity, mPositionId, new SplashADListener() {
                @Override
                public void onADClicked() {    //点击监听
                    // A click also sets isHavePlay, so a later onNoAD goes to the splash listener
                    // instead of the preload callback.
                    isHavePlay = true;
                    AdLogger.logDebugGated(true, "优量汇开屏广告 preload onAdClicked");
                    SplashOnClicked(splashListener);
                    UpLoadBI(activity, "ckads", obvaDexAD, dataBean, "", "", traceId, extendInfo, 1);
                }

                @Override
                public void onADDismissed() {  //消失监听
                    AdLogger.logDebugGated(true, "优量汇开屏广告 preload onADDismissed");
                    SplashOnADDismissed(splashListener);

                    // 剩余时间大于1000毫秒时关闭，上报跳过
                    if (gdtDimissTime > 1000) {
                        UpLoadBI(activity, "adskip", obvaDexAD, dataBean, "", "", traceId, extendInfo, 1);
                    }
                }

                @Override
                public void onADExposure() {  //成功曝光
                    isHavePlay = true;
                    AdLogger.logDebugGated(true, "优量汇开屏广告 preload onAdPresent: " + (dataBean.getAlliance_bidding_type() == 1 ?
                            allianceAggregationPlaceId : positionId));
                    SplashOnPresent(splashListener);
                    UpLoadBI(activity, "exads", obvaDexAD, dataBean, "", "", traceId, extendInfo, 1);
                    // The server report uses positionId, not mPositionId, together with the ECPM
                    // captured at load.
                    UpLoadSever(activity, aid, appId, codeId, positionId, traceId, price, mECPMValue, 2, 1);
                }

                @Override
                public void onADLoaded(long expireTimestamp) {    //加载成功
                    AdLogger.logDebugGated(true, "优量汇开屏广告 preload onADLoaded: " + expireTimestamp);
                    // Under binding type 2, a positive ECPM replaces the price in dataBean before
                    // onSuccess; a zero or negative ECPM leaves the price unchanged.
                    if (mBindingType == 2) {
                        String ecpm = null;
                        if (splashAD.getECPM() > 0) {
                            ecpm = String.valueOf(splashAD.getECPM());
                            if (!TextUtils.isEmpty(ecpm)) {
                                mECPMValue = ecpm;
                                dataBean.setPrice(mECPMValue);
                            } else if (TextUtils.isEmpty(dataBean.getPrice())) {
                                dataBean.setPrice("0");
                            }
                        }
                        AdLogger.logDebugGated(true, "优量汇开屏广告 preload ecpm : " + ecpm);
                    }
                    // The preload callback hears of every load under channel code 5, whatever the
                    // binding type.
                    if (mDnLoadAdListener != null) {
                        mDnLoadAdListener.onSuccess(5, dataBean);
                    }
                    if (mBindingType == 1) {
                        SplashOnAdLoad(splashListener);
                        UpLoadBI(activity, "radd", obvaDexAD, dataBean, "", "", traceId, extendInfo, 1);
                    }
                    UpLoadBI(activity, "rads", obvaDexAD, dataBean, "", "", traceId, extendInfo, 1);
                }

                @Override
                public void onADTick(long tickTime) {    //倒计时监听
                    // Overwritten on each tick, so onADDismissed sees the last value; for example,
                    // closing with 3000 left reports "adskip", closing at 800 does not.
                    gdtDimissTime = tickTime;
                }

                @Override
                public void onADPresent() {  //广告对象曝光
                    AdLogger.logDebugGated(true, "优量汇开屏广告 preload onAdShow:" + System.currentTimeMillis());
                    SplashExtendExtra("5", splashListener);
                    SplashOnShow(splashListener);
                }

                @Override
                public void onNoAD(AdError adError) {      //请求失败监听回调
                    // Used when adError is null, so the callback and report get code 0 and an
                    // empty message.
                    int code = 0;
                    String msg = "";
                    if (adError != null) {
                        code = adError.getErrorCode();
                        msg = "" + adError.getErrorMsg();
                    }
                    AdLogger.logDebugGated(true, "优量汇开屏广告 preload  onNoAD: mPositionId:" + mPositionId);
                    AdLogger.logDebugGated(true, "优量汇开屏广告 preload  onNoAD: errCode:" + code + ",errMsg: " + msg);
                    if (isHavePlay) {
                        SplashNoAD(splashListener, msg);
                    } else {
                        if (mDnLoadAdListener != null) {
                            // With alliance bidding type 1, errors are reported under channel code
                            // 0 instead of 5.
                            if (mAlliance_bidding_type == 1) {
                                mDnLoadAdListener.onError(0, code, msg);
                            } else {
                                mDnLoadAdListener.onError(5, code, msg);
                            }
                        }
                    }
                    UpLoadBI(activity, "rade", obvaDexAD, dataBean, "" + code, "" + msg, traceId, extendInfo, 1);
                }
            }, AdConfig.getInstance().gdtSplashRequestTimeOut);
            // Only fetches the ad; nothing is displayed until showSplash calls showAd.
            splashAD.fetchAdOnly(); //得到开屏Ad
        } catch (Throwable e) {
            e.printStackTrace();
            String msg = e.getMessage();
            if (mDnLoadAdListener != null) {
                mDnLoadAdListener.onError(5, 10002, msg);
            }
            UpLoadBI(activity, "rade", obvaDexAD, dataBean, "10002", "" + msg, traceId, extendInfo, 1);
        }


    }

    @Override
    public void showSplash(final Activity activity, ViewGroup contentViewGroup) {
        AdLogger.logDebug("YLH Splash Ad showSplash");
        // Only logs; the show continues, since showAd takes the container rather than mActivity.
        if (mActivity == null) {
            AdLogger.logDebug("YLH Splash Ad showSplash activity is null");
        }
        // If loadSplash threw before splashAD was assigned, or destroy has run, this call does
        // nothing and no listener callback fires.
        if (null != splashAD) {
            isHavePlay = true;
            splashAD.showAd(contentViewGroup);
        }

    }


    @Override
    public void destroy() {
        if (splashAD != null) {
            // Drops the SDK object, so a later showSplash does nothing.
            splashAD = null;
        }
    }


}
