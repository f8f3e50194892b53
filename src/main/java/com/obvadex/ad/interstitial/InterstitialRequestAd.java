/*
 * Drives one interstitial request by trying the inherited dataBeanList in order. startRequest
 * stores the app listener and calls initData. requestServerSuccess then takes and removes the
 * first entry and hands it, by its ad_from value, to a network-specific loader with this object as
 * the DnPreloadAdCallBack. Each onError records the code and message and calls
 * requestServerSuccess again, so entries are tried until one succeeds or the list is empty, and
 * then the app listener gets the last recorded message.
 */
package com.obvadex.ad.interstitial;

import android.app.Activity;

import com.obvadex.admediation.base.DnBaseRequestAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

/**
 * describe：插屏广告数据请求
 */
public class InterstitialRequestAd extends DnBaseRequestAd implements DnPreloadAdCallBack {

    /**
     * Each field keeps a reference to the most recent loader created for its network.
     */
    private GdtInterstitialAd gdtAd;
    private ZkInterstitialAd directAd;
    private InterstitialExpressAd pangleAd;
    private InterstitialVideoAd pangleRenderAd;
    private OptInterstitialAd optAd;

    private ObvaDexAdNative.ObvadexInterstitialADListener adListener;

    /**
     * 请求广告方法入口
     *
     * @param activity   activity
     * @param obvadexAD   ObvaDexAD
     * @param adListener ObvadexInterstitialADListener
     */
    public void startRequest(Activity activity, ObvaDexAD obvadexAD, ObvaDexAdNative.ObvadexInterstitialADListener adListener) {
        this.adListener = adListener;
        initData(activity, obvadexAD, 4, 2, 9);
    }

    /**
     * 广告加载失败
     *
     * @param listPosition 广告在列表中的position
     * @param errorCode    错误编码
     * @param errorMsg     错误信息
     */
    @Override
    public void onError(int listPosition, int errorCode, String errorMsg) {
        AdLogger.logDebugGated(true, "DnInterstital " + "onError errmsg:" + errorMsg + " position: " + listPosition);
        // The error is kept so that when the list runs out, the app listener gets the message from
        // the last failed entry; if two entries both fail, it is the second one's message.
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        requestServerSuccess();
    }

    /**
     * 广告加载成功
     *
     * @param adFrom      广告来源
     * @param newAdInfoBn 广告信息
     */
    @Override
    public void onSuccess(int adFrom, NewAdInfo.DataBean newAdInfoBn) {
        AdLogger.logDebugGated(true, "插屏加载成功：" + adNum);
        // Unlike onError, success does not call requestServerSuccess, so the remaining entries are
        // left untried.
        this.adNum = adFrom;
    }

    /**
     * 对接SDK进行广告请求
     */
    @Override
    protected void requestServerSuccess() {
        if (dataBeanList == null || dataBeanList.size() == 0) {
            // The empty-list error is posted to AdConfig's mainHandler rather than called inline,
            // and errorMsg is whatever the last onError stored.
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onAdError(errorMsg);
                    }
                }
            });
            return;
        }
        dataBean = dataBeanList.get(0);
        // The entry is removed before dispatch so each retry sees a shorter list and the chain of
        // retries ends.
        dataBeanList.remove(0);
        switch (dataBean.getAd_from()) {
            case 0://直客
                AdLogger.logDebugGated(true, "直客插屏加载");
                directAd = new ZkInterstitialAd(mActivity, mObvaDexAD, adListener, dataBean, 0, reqid);
                directAd.loadAd(this);
                break;
            case 3://穿山甲
                AdLogger.logDebugGated(true, "穿山甲插屏");
                // Render version 0 selects the express loader; any other value selects
                // InterstitialVideoAd.
                if (dataBean.getUnionInfo().getRenderVersion() == 0) {
                    pangleAd = new InterstitialExpressAd(mActivity, mObvaDexAD, adListener, dataBean, 0, reqid);
                    pangleAd.load(this);
                } else {
                    pangleRenderAd = new InterstitialVideoAd(mActivity, mObvaDexAD, adListener, dataBean, 0, reqid);
                    pangleRenderAd.load(this);
                }
                break;
            case 5://优量汇
                AdLogger.logDebugGated(true, "优量汇插屏");
                gdtAd = new GdtInterstitialAd(mActivity, mObvaDexAD, adListener, dataBean, 0, reqid);
                gdtAd.loadAd(this);
                break;
            case 11://OPT优量汇
            // Both OPT sources share one loader, which reads the ad-from value itself to label its
            // logs.
            case 12://OPT穿山甲
                AdLogger.logDebugGated(true, "Opt插屏");
                optAd = new OptInterstitialAd(mActivity, mObvaDexAD, adListener, dataBean, 0, reqid);
                optAd.preload(this);
                break;
            default:
                // Other ad_from values start no load, so the next entry is tried.
                requestServerSuccess();
                break;
        }
    }

    /**
     * 请求服务器错误
     *
     * @param error 错误信息
     */

    @Override
    protected void requestServerFail(String error) {
        AdLogger.logDebugGated(true, "DnInterstital " + "服务器返回数据失败 errmsg:" + error);
        if (adListener != null) {
            // The app listener gets a fixed message; the error argument is only logged.
            adListener.onAdError("SDK服务器返回的数据列表为空!");
        }
    }
}
