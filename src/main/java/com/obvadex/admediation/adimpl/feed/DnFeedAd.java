/*
 * Starts a feed ad request and works through the server's strategy list. loadFeedAd stores the
 * listener and calls the base initData. requestServerSuccess, which onError also calls, hands the
 * whole list to FeedBidding if any entry has bidding type 1. Otherwise it removes the first entry,
 * creates the matching DnBaseFeed by class name and loads it with this object as the preload
 * callback. In waterfall mode each platform error re-enters requestServerSuccess for the next
 * entry, until an empty list sends errorMsg to OnFailed.
 */
package com.obvadex.admediation.adimpl.feed;

import android.app.Activity;

import com.obvadex.admediation.base.DnBaseRequestAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.DnReflectUtils;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.feed.bidding.FeedBidding;
import com.obvadex.ad.config.AdConfig;

/**
 * 聚合feed广告 input
 */
public class DnFeedAd extends DnBaseRequestAd implements DnPreloadAdCallBack {

    private ObvaDexAdNative.ObvaDexNativesListener mObvaDexNativesListener;

    private FeedBidding mDnBiddingFeed;

    /**
     * 加载Feed广告
     *
     * @param activity               上下文  activity
     * @param mObvaDexAD                新闻广告对象
     * @param mObvaDexNativesListener   广告回调监听
     */
    public void loadFeedAd(Activity activity, ObvaDexAD mObvaDexAD, ObvaDexAdNative.ObvaDexNativesListener mObvaDexNativesListener) {
        this.mObvaDexNativesListener = mObvaDexNativesListener;
        initData(activity, mObvaDexAD, 2, 1, 5);
    }

    /**
     * 预加载失败回调监听
     *
     * @param adPlatFormId 平台id
     * @param errorCode    错误码
     * @param errorMsg     错误信息
     */
    @Override
    public void onError(int adPlatFormId, int errorCode, String errorMsg) {
        // Stored so that, when the list runs out, OnFailed carries the most recent failure
        // message.
        this.errorMsg = errorMsg;
        // In bidding mode the error is only logged, and no next entry is requested here.
        if (!mIsBidding) {
            AdLogger.logDebugGated(true, "DnSdk Feed Ad  onError,begin waterfall, adPlatFormId:" + adPlatFormId + ",errMsg: " + errorMsg);
            //waterfall 策略
            requestServerSuccess();
        } else {
            AdLogger.logDebugGated(true, "DnSdk Feed Ad  onError, adPlatFormId:" + adPlatFormId + ",errMsg: " + errorMsg);
        }
    }

    /**
     * 预加载成功回调监听
     *
     * @param adPlatFormId 平台id
     * @param dataBean     联盟策略对象
     */
    @Override
    public void onSuccess(int adPlatFormId, NewAdInfo.DataBean dataBean) {
        // Only logs; delivery to the listener happens inside the platform class.
        AdLogger.logDebugGated(true, "DnSdk Feed Ad  success, adPlatFormId:" + adPlatFormId);
    }

    /**
     * 请求服务器数据异常
     * @param errMsg        错误信息
     */
    @Override
    protected void requestServerFail(String errMsg) {
        AdLogger.logDebugGated(true, "DnSdk Feed Ad server fail, errMsg: " + errMsg);
        if (mObvaDexNativesListener != null) {
            //回调分发
            mObvaDexNativesListener.OnFailed(errMsg);
        }
    }

    /**
     * 服务器请求成功 处理数据 分发具体联盟广告
     * 要主线程回调
     * Feed  策略会调用的方法
     */
    @Override
    protected void requestServerSuccess() {
        // A missing or exhausted list ends the waterfall; OnFailed is posted through AdConfig's
        // mainHandler instead of being called directly.
        if (dataBeanList == null || dataBeanList.size() == 0) {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mObvaDexNativesListener != null) {
                        mObvaDexNativesListener.OnFailed(errorMsg);
                    }
                }
            });
            return;
        }

        //判断是否有竞价  默认没竞价 遍历后赋值
        if (!mAlreadyCheckBinding) {
            // The scan runs once, on the first pass; a single entry with bidding type 1 switches
            // the whole request to bidding, and nothing here resets the flag.
            for (NewAdInfo.DataBean dataBean : dataBeanList) {
                if (dataBean.getAlliance_bidding_type() == 1) {
                    mIsBidding = true;
                }
            }
            mAlreadyCheckBinding = true;
        }
        if (mIsBidding) {
            //预加载竞价结算
            mDnBiddingFeed = new FeedBidding(mActivity, dataBeanList, mObvaDexAD, reqid, mObvaDexNativesListener);
            mDnBiddingFeed.startBidding();
        } else {
            //预加载 waterfall 顺序
            AdLogger.logDebugGated(true, "DnSdk load feed listsize: " + dataBeanList.size());
            //正常流程下 返回的是不为空 可以强判
            dataBean = dataBeanList.get(0);
            // Removing the head before loading makes a later onError start at the next entry; with
            // ad_from 1 then 5, a Baidu error leads straight to the YLH entry.
            dataBeanList.remove(0);
            //分发得到实际的 广告 实例
            switch (dataBean.getAd_from()) {
                case 0:
                    AdLogger.logDebugGated(true, "DnSdk load feed ZK");
                    mDnBaseFeed = (DnBaseFeed) DnReflectUtils.getClassInstance("com.obvadex.admediation.adimpl.feed.DnZKFeedAd");
                    break;
                case 1:
                    //百度
                    AdLogger.logDebugGated(true, "DnSdk load feed GDT");
                    // ad_from 1 maps to the Baidu class.
                    mDnBaseFeed = (DnBaseFeed) DnReflectUtils.getClassInstance("com.obvadex.admediation.adimpl.feed.DnBDFeedAd");
                    break;
                case 5:
                    //优量汇
                    AdLogger.logDebugGated(true, "DnSdk load feed YLH");
                    mDnBaseFeed = (DnBaseFeed) DnReflectUtils.getClassInstance("com.obvadex.admediation.adimpl.feed.DnYLHFeedAd");
                    // Other ad_from values skip to the next entry.
                    break;
                default:
                    AdLogger.logDebugGated(true, "DnSdk load feed unknown ad_from: " + dataBean.getAd_from());
                    // Each recursive call consumes one entry, so a list holding only unknown
                    // values ends in the empty-list branch.
                    requestServerSuccess();
                    return;
            }
            //调用feed 实例的loadFeed
            if (mDnBaseFeed != null) {
                //绑定的是展示
                mDnBaseFeed.loadFeedAd(mActivity, mObvaDexAD, mObvaDexNativesListener, dataBean, reqid, 1, this);
            }
        }
    }

}
