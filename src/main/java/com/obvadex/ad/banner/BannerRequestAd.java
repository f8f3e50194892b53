/*
 * Runs a banner fallback chain. loadBanner stores the listener and calls initData.
 * requestServerSuccess then takes the first entry of dataBeanList, removes it and starts the
 * matching adapter with this object as its callback. An adapter failure lands in onError, which
 * calls requestServerSuccess again, so sources are tried in list order until one works or the list
 * is empty. Then the last errorMsg goes to the banner listener.
 */
package com.obvadex.ad.banner;

import android.app.Activity;

import com.obvadex.admediation.base.DnBaseRequestAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

/**
 * <pre>
 *     @describe : 所有Banner 每次请求一次
 * </pre>
 */
public class BannerRequestAd extends DnBaseRequestAd implements DnPreloadAdCallBack {

    // 直客   优量汇  穿山甲 的banner 广告加载结果回调
    protected ObvaDexAdNative.ObvaDexBannerADListener bannerListener;


    public void loadBanner(Activity activity, ObvaDexAD obvaDexAD, ObvaDexAdNative.ObvaDexBannerADListener listener) {
        // Stored before initData so every adapter built later, and the final error report, use
        // this listener.
        bannerListener = listener;


        initData(activity, obvaDexAD, 3, 2, 8);


    }


    // 加载banner的回调 显示成功
    @Override
    public void onSuccess(int list_position, NewAdInfo.DataBean dataBean) {
        AdLogger.logDebugGated(true, "Banner加载成功：" + list_position);
        // CsjBannerAd calls onSuccess(3, null) after rendering, so in that case adNum becomes 3.
        adNum = list_position;

    }

    // 加载banner的回调 加載失敗
    @Override
    public void onError(int list_position, int code, String message) {
        AdLogger.logDebugGated(true, "DnBanner onError errmsg:" + message + " position: " + list_position);
        // Set before moving on so that, if this was the last entry, the empty-list branch reports
        // this message.
        errorMsg = message;
        requestServerSuccess();
    }

    @Override
    protected void requestServerSuccess() {

        //取第一个集合
        if (dataBeanList == null || dataBeanList.size() == 0) {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (bannerListener != null) {
                        bannerListener.onAdError(errorMsg);
                    }
                }
            });
            return;
        }

        dataBean = dataBeanList.get(0);
        // Removing the entry before loading means a later onError retry moves to the next source
        // instead of repeating this one.
        dataBeanList.remove(0);//移除第一个
        int dataType = dataBean.getAd_from();
        switch (dataType) {
            case 3:
                AdLogger.logDebugGated(true, "穿山甲Banner加载");
                mDnCSJBannerAd = new CsjBannerAd(mActivity, mObvaDexAD, bannerListener, dataBean, 0, reqid);
                mDnCSJBannerAd.loadAd(this);
                break;
            case 5:
                AdLogger.logDebugGated(true, "优量汇Banner加载");
                mDnYLHBannerAd = new QqBannerAdapter(mActivity, mObvaDexAD, bannerListener, dataBean, 0, reqid);
                mDnYLHBannerAd.loadAd(this);
                break;
            case 0:
                AdLogger.logDebugGated(true, "直客Banner加载");
                mDnZKBannerAd = new ZkBannerAdapter(mActivity, mObvaDexAD, bannerListener, dataBean, 0, reqid);
                mDnZKBannerAd.loadAd(this);
                break;
            // An unrecognised ad_from value skips to the next entry; each pass removes one entry,
            // so this recursion ends at the empty-list branch.
            default:
                requestServerSuccess();
                break;
        }

    }

    @Override
    protected void requestServerFail(String msg) {
        errorMsg = msg;
        AdLogger.logDebugGated(true, "DnBanner onError errmsg:" + msg);
        if (bannerListener != null) {
            bannerListener.onAdError(errorMsg);
        }
    }

}
