/*
 * Loads Baidu native feed ads for one strategy entry and reports the outcome through two channels.
 * loadFeedAd stores the listener, initializes the base data from the entry and reports a "radac"
 * event. It then initializes the Baidu SDK with appId and requests ads for positionId with
 * downloadAppConfirmPolicy 1. In the anonymous listener, a preload callback, when given, receives
 * success with the priced entry or an error with platform id 1. The native listener receives the
 * wrapped ads only for binding type 1, and receives failures only when no preload callback was
 * passed.
 */
package com.obvadex.admediation.adimpl.feed;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.BaiduAdManager;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.feedads.BaiduNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚合 Feed 百度策略 Ad 即：百度 Feed 广告
 */
public class DnBDFeedAd extends DnBaseFeed {


    /**
     * Wrapped ads from the latest non-empty load, one BaiduNativeAd per response; null before the
     * first.
     */
    public List<ObvaDexAdNativeData> mObvaDexAdNativeDataList;

    private ObvaDexAdNative.ObvaDexNativesListener mObvaDexNativesListener;
    private BaiduNativeManager mBaiduNativeManager;
    /**
     * Read only when a preload callback is present; otherwise it keeps its earlier value, null on
     * a first load, and the success log prints that.
     */
    private String mEcpm;
    public NativeResponse mNativeResponse;
    /**
     * 加载Feed广告
     *
     * @param activity                 上下文  activity
     * @param mObvaDexAD                新闻广告对象
     * @param mObvaDexNativesListener   广告回调监听
     * @param dataBean                 聚合广告策略对象
     * @param reqid
     * @param bindingType              是否绑定广告类型
     * @param dnPreloadAdCallBack      预加载广告回调监听
     */
    @Override
    public void loadFeedAd(Activity activity, ObvaDexAD mObvaDexAD, ObvaDexAdNative.ObvaDexNativesListener mObvaDexNativesListener,
                           NewAdInfo.DataBean dataBean, String reqid, int bindingType, DnPreloadAdCallBack dnPreloadAdCallBack) {

        // Kept on the instance because the callbacks below read it through DnBDFeedAd.this.
        this.mObvaDexNativesListener = mObvaDexNativesListener;

        //初始化数据
        initData(activity, mObvaDexAD, dataBean, reqid, bindingType);

        //上报事件 请求广告
        UpLoadBI(activity, "radac", mObvaDexAD, dataBean, "", "", reqid, extendInfo, 5);

        //初始化广告对象
        BaiduAdManager.getInstance().init(activity, appId);
        //构造广告请求类，以请求信息流广告类型为例
        mBaiduNativeManager = new BaiduNativeManager(activity, positionId);

        //构造广告请求参数，可选设置
        RequestParameters parameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();

        //用于获取广告的回调监听
        BaiduNativeManager.FeedAdListener listener = new BaiduNativeManager.FeedAdListener() {

            /**
             * 请求广告正常，若联盟服务器返回数据为空
             * 调用 dnPreloadAdCallBack.onError，无预加载回调时
             * 调用 mObvaDexNativesListener.OnFailed("联盟服务器返回的数据列表为空!");
             * @param list 广告实例
             */
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // A null or empty list goes to the preload callback, which advances the waterfall;
                // without one, to OnFailed.
                AdLogger.logDebugGated(true, "DnSdk BD Feed Ad onNativeLoad");
                if (list == null || list.size() == 0) {
                    if (dnPreloadAdCallBack != null) {
                        // This case uses platform id 1 and code 10003 and, unlike the failure
                        // callbacks, reports no "rade" event.
                        dnPreloadAdCallBack.onError(1, 10003, "联盟服务器返回的数据列表为空!");
                    } else if (DnBDFeedAd.this.mObvaDexNativesListener != null) {
                        DnBDFeedAd.this.mObvaDexNativesListener.OnFailed("联盟服务器返回的数据列表为空!");
                    }
                    return;
                }
                // Only the first response supplies the ECPM used for pricing; every response is
                // wrapped below.
                mNativeResponse = list.get(0);

                //预加载ecpm
                if (dnPreloadAdCallBack != null) {
                    mEcpm = mNativeResponse.getECPMLevel();
                    // Only a non-empty ECPM level overwrites the entry's price; onSuccess is
                    // called either way.
                    if(!TextUtils.isEmpty(mEcpm)){
                        dataBean.setPrice(mEcpm);
                    }
                    dnPreloadAdCallBack.onSuccess(1, dataBean);
                }
                AdLogger.logDebug(("BD Feed Ad load success，ecpmValues:" + mEcpm));

                // A fresh list replaces the previous one in this field on each load.
                mObvaDexAdNativeDataList = new ArrayList<>();
                for (NativeResponse nativeResponse : list) {
                    BaiduNativeAd baiduNativeAd = new BaiduNativeAd(activity, nativeResponse, mObvaDexAD, dataBean, reqid);
                    mObvaDexAdNativeDataList.add(baiduNativeAd);
                }
                //绑定才会调用Success
                if (mBindingType == 1) {

                    // With any binding type other than 1 there is no Success call and no "radd"
                    // event, and the ads stay only in mObvaDexAdNativeDataList; DnFeedAd passes 1.
                    if (DnBDFeedAd.this.mObvaDexNativesListener != null) {
                        //请求广告正常
                        DnBDFeedAd.this.mObvaDexNativesListener.Success(mObvaDexAdNativeDataList);
                    }

                    // "radd" is reported only after delivery, while "rads" below follows every
                    // non-empty load.
                    UpLoadBI(activity, "radd", mObvaDexAD, dataBean, "", "", reqid, extendInfo, 5);
                }

                //上报事件
                UpLoadBI(activity, "rads", mObvaDexAD, dataBean, "", "", reqid, extendInfo, 5);


            }

            /**
             * 请求广告异常
             *
             * @param code 错误码
             * @param msg  错误信息
             */
            @Override
            public void onNativeFail(int code, String msg) {
                // Request errors go to the preload callback, which advances the waterfall in
                // DnFeedAd (or marks the BD load error in FeedBidding); without one, to the listener.
                AdLogger.logDebug("BD Feed Ad load fail，errCode: " + code + "，errMsg: " + msg);

                //预加载失败回调
                if (dnPreloadAdCallBack != null) {
                    dnPreloadAdCallBack.onError(1, code, msg);
                } else if (DnBDFeedAd.this.mObvaDexNativesListener != null) {
                    DnBDFeedAd.this.mObvaDexNativesListener.OnFailed(msg);
                }
                //上报事件 广告请求错误
                UpLoadBI(activity, "rade", mObvaDexAD, dataBean, "" + code, "" + msg, reqid, extendInfo, 5);
            }

            // Only the preload callback hears of a no-ad result; the native listener is not
            // called, and "rade" is reported as for a failure.
            @Override
            public void onNoAd(int code, String msg) {
                AdLogger.logDebug("BD Feed Ad No ad，errCode: " + code + "，errMsg: " + msg);
                //预加载失败回调
                if (dnPreloadAdCallBack != null) {
                    dnPreloadAdCallBack.onError(1, code, msg);
                }
                //上报事件 广告请求错误
                UpLoadBI(activity, "rade", mObvaDexAD, dataBean, "" + code, "" + msg, reqid, extendInfo, 5);
            }

            /**
             * 视频下载失败
             */
            @Override
            public void onVideoDownloadFailed() {
                // Video download and landing-page events are only logged and change no state.
                AdLogger.logDebug("BD Feed Ad onVideoDownloadFailed");
            }


            /**
             * 视频下载完成
             */
            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.logDebug("BD Feed Ad onVideoDownloadSuccess");
            }

            /**
             * 落地页关闭时回调
             */
            @Override
            public void onLpClosed() {
                AdLogger.logDebug("BD Feed Ad  close 落地页  onLpClosed");

            }
        };
        // Outcomes arrive only through the listener above.
        mBaiduNativeManager.loadFeedAd(parameters, listener);
    }


}
