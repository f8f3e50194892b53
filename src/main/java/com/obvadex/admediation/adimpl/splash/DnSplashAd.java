/*
 * Runs one splash-ad request over the server's config list, either as a waterfall that tries
 * channels in order or by handing the whole list to SplashBidding. loadSplashAd stores the
 * listener and calls initData from DnBaseRequestAd, and the overridden requestServerSuccess
 * consumes dataBeanList. Because this class is the DnPreloadAdCallBack of each channel, a
 * channel's onError re-enters requestServerSuccess to try the next config. showSplash later routes
 * to whichever object was loaded. mIsBidding, mAlreadyCheckBinding, dataBeanList and errorMsg are
 * inherited and shared across these calls.
 */
package com.obvadex.admediation.adimpl.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.obvadex.admediation.base.DnBaseRequestAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.DnReflectUtils;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.feed.bidding.SplashBidding;
import com.obvadex.ad.config.AdConfig;

import java.util.List;

/**
 * 开屏广告请求：瀑布流按渠道依次加载，或交由竞价流程处理
 */
public class DnSplashAd extends DnBaseRequestAd implements DnPreloadAdCallBack {

    /**
     * The caller's listener, passed to each channel and to SplashBidding; it also receives onNoAD
     * directly from this class.
     */
    private ObvaDexAdNative.SplashListener mSplashListener;
    /**
     * Set only in bidding mode; showSplash uses it when mIsBidding is true.
     */
    private SplashBidding mDnBindingSplash;


    public void loadSplashAd(Activity activity, ObvaDexAD obvaDexAD, ObvaDexAdNative.SplashListener
            splashListener) {
        this.mSplashListener = splashListener;
        initData(activity, obvaDexAD, 1, 2, 1);
    }

    @Override
    public void onError(int adPlatForm, int errorCode, String errorMsg) {
        // In waterfall mode the message is saved and the next config is tried. For example, with
        // configs of ad_from 3 then 5, a CSJ failure loads YLH, and if that also fails the list is
        // empty, so the listener gets onNoAD with YLH's message. In bidding mode failures are only
        // logged.
        if (!mIsBidding) {
            AdLogger.logDebugGated(true, "DnSplash ad load fail,begin waterfall, "+
                    " errMsg:" + errorMsg + " adPlatFormNum: " + adPlatForm);
            //瀑布流：当前渠道失败后继续加载下一个
            this.errorMsg = errorMsg;
            requestServerSuccess();
        } else {
            AdLogger.logDebugGated(true, "DnSplash binding ad load fail, " + " errMsg:" + errorMsg +
                    " adPlatFormNum: " + adPlatForm);
        }
    }


    @Override
    public void onSuccess(int adPlatForm, NewAdInfo.DataBean rspBean) {
        AdLogger.logDebug("Splash ad loadSuccess adPlatFormNum:" + adPlatForm + ",mIsBinding==" + mIsBidding);
        // adNum only feeds the show log; bidding results never set it.
        if (!mIsBidding) {
            this.adNum = adPlatForm;
        }
    }

    @Override
    protected void requestServerFail(String errorMsg) {
        AdLogger.logDebug("Splash ad requestServerFail:" + errorMsg);
        if (mSplashListener != null) {
            mSplashListener.onNoAD(errorMsg);
        }
    }

    @Override
    protected void requestServerSuccess() {
        AdLogger.logDebugGated(true, "DnSdk Splash requestServerSuccess");
        // Reached on the first load and after every waterfall failure, so an empty list means no
        // configs are left. In that case onNoAD is posted to the main handler rather than called
        // on the current thread.
        if (dataBeanList == null || dataBeanList.size() == 0) {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mSplashListener != null) {
                        mSplashListener.onNoAD(errorMsg);
                    }
                }
            });
        } else {
            // The scan runs once per request: a single config with bidding type 1 switches the
            // whole flow to bidding, and later calls skip the scan.
            if (!mAlreadyCheckBinding) {
                for (NewAdInfo.DataBean bean : dataBeanList) {
                    //如果有一个配置信息为竞价类型，就认定整个流程为竞价
                    if (bean.getAlliance_bidding_type() == 1) {
                        mIsBidding = true;
                    }
                }
                mAlreadyCheckBinding = true;
            }

            if (mIsBidding) {
                AdLogger.logDebugGated( true, "DnSdk Splash begin bidding ad");
                // SplashBidding receives every remaining config and the caller's listener
                // directly; this class is not passed to it as a callback.
                mDnBindingSplash = new SplashBidding(mActivity, dataBeanList, mObvaDexAD, reqid,
                        mSplashListener);
                mDnBindingSplash.loadAds();
            } else {
                //取出下一个要加载的配置
                dataBean = dataBeanList.get(0);
                //移除已取出的配置
                dataBeanList.remove(0);
                String mUniteBean = "";
                //瀑布流根据渠道来
                switch (dataBean.getAd_from()) {
                    case 0:
                        AdLogger.logDebugGated( true, "DnSdk Splash begin ZK ad");
                        mUniteBean = "com.obvadex.admediation.adimpl.splash.DnSplashZK";
                        mDnBaseSplash = (DnBaseSplash) DnReflectUtils.getClassInstance(mUniteBean);
                        break;
                    case 1:
                        AdLogger.logDebugGated( true, "DnSdk Splash begin BD ad");
                        mUniteBean = "com.obvadex.admediation.adimpl.splash.DnSplashBD";
                        mDnBaseSplash = (DnBaseSplash) DnReflectUtils.getClassInstance(mUniteBean);
                        break;
                    case 3:
                        AdLogger.logDebugGated( true, "DnSdk Splash begin CSJ ad");
                        mUniteBean = "com.obvadex.admediation.adimpl.splash.DnSplashCSJ";
                        mDnBaseSplash = (DnBaseSplash) DnReflectUtils.getClassInstance(mUniteBean);
                        break;
                    case 5:
                        AdLogger.logDebugGated( true, "DnSdk Splash begin YLH ad");
                        mUniteBean = "com.obvadex.admediation.adimpl.splash.DnSplashYLH";
                        mDnBaseSplash = (DnBaseSplash) DnReflectUtils.getClassInstance(mUniteBean);
                        break;
                    // An unknown ad_from such as 2 or 4 leaves mDnBaseSplash null, so the branch
                    // below reports onNoAD and the remaining configs are not tried.
                    default:
                        mDnBaseSplash = null;
                        break;
                }
                if (mDnBaseSplash != null) {
                    // This object is the channel's preload callback, so the channel's failure
                    // comes back to onError and continues the waterfall.
                    mDnBaseSplash.loadSplash(mActivity, dataBean, mObvaDexAD, mSplashListener, reqid,
                            1, this);
                } else {
                    if(mSplashListener!=null){
                        mSplashListener.onNoAD("服务器返回的联盟Id错误");
                    }
                }
            }
        }
    }

    public void showSplash(Activity activity, ViewGroup container) {
        // Bidding mode checks only the SplashBidding object; the null check on container applies
        // to waterfall mode only.
        if (mIsBidding) {
            AdLogger.logDebug("Splash begin show bidding ad ");
            if (mDnBindingSplash != null) {
                mDnBindingSplash.showSplash(activity, container);
            } else {
                AdLogger.logDebug("Splash bidding ad show go wrong " +
                        " Splash Object is null or containView is null");
                if (mSplashListener != null) {
                    mSplashListener.onNoAD("广告没有加载完，请等加载完成后再调用广告show的方法!");
                }
            }
        } else {
            if (mDnBaseSplash != null && container != null) {
                AdLogger.logDebug("Splash begin show ad: " + adNum);
                mDnBaseSplash.showSplash(activity, container);
            } else {
                AdLogger.logDebug("Splash ad show go wrong " +
                        " Splash Object is null or containView is null");
                if (mSplashListener != null) {
                    mSplashListener.onNoAD("广告没有加载完，请等加载完成后再调用广告show的方法!");
                }
            }
        }
    }

}
