/*
 * Loads Kuaishou native feed ads for one strategy entry and passes non-empty results straight to
 * the native listener. After storing the listener, initializing the base data and reporting
 * "radac", it initializes the Kuaishou SDK if needed and builds a scene from positionId and
 * mAdCount. It then requests native ads. Errors go to the preload callback with platform id 16,
 * along with a "rade" event. Loaded ads are wrapped one per KuaishouNativeAd and go to Success
 * whatever the binding type.
 */
package com.obvadex.admediation.adimpl.feed;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.KsSdkManager;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.feedads.KuaishouNativeAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手的feed广告
 */
public class DnKSFeedAd extends DnBaseFeed {

    private ObvaDexAdNative.ObvaDexNativesListener mObvaDexNativesListener;

    /**
     * 加载Feed广告
     * @param activity 上下文  activity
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

        this.mObvaDexNativesListener = mObvaDexNativesListener;
        //初始化数据
        initData(activity, mObvaDexAD, dataBean, reqid, bindingType);
        //上报事件 请求广告
        UpLoadBI(activity, "radac", mObvaDexAD, dataBean, "", "", reqid, extendInfo, 5);
        try {
            // The initialized flag is read from KsSdkManager and not set here.
            if (!KsSdkManager.getInstance().initialized){
                KsSdkManager.getInstance().init(activity, appId);
            }
            // A non-numeric positionId makes Long.parseLong throw, which the catch below reports
            // as code 10002.
            KsScene scene = new KsScene.Builder(Long.parseLong(positionId))
                    .adNum(mAdCount) // 请求广告的数量
                    .build();


            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            loadManager.loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                @Override
                public void onError(int code, String msg) {
                    AdLogger.logDebugGated(true,"DnSdk KS Feed Ad onError,errmsg:" +msg+"code:"+code);
                    if (dnPreloadAdCallBack != null){
                          // Only the preload callback hears of this error; the native listener is
                          // not called.
                          dnPreloadAdCallBack.onError(16, code, msg);
                    }
                    //上报事件 广告请求错误
                    UpLoadBI(activity, "rade", mObvaDexAD, dataBean, "" + code, "" + msg, reqid, extendInfo, 5);
                }

                @Override
                public void onNativeAdLoad(List<KsNativeAd> adList) {
                    AdLogger.logDebugGated(true,"DnSdk KS Feed Ad onNativeAdLoad");
                    // An empty result goes only to OnFailed and never to the preload callback, so
                    // in DnFeedAd's waterfall it does not advance to the next entry.
                    if (adList == null || adList.isEmpty()) {
                        if (DnKSFeedAd.this.mObvaDexNativesListener != null) {
                            //回调分发
                            DnKSFeedAd.this.mObvaDexNativesListener.OnFailed("联盟服务器返回的数据列表为空!");
                        }
                        return;
                    }
                    List<ObvaDexAdNativeData> obvaDexNativeDataList = new ArrayList<>();
                    for (KsNativeAd ksNativeAd : adList) {
                        KuaishouNativeAd kuaishouNativeAd = new KuaishouNativeAd(activity, ksNativeAd, mObvaDexAD, dataBean, reqid);
                        obvaDexNativeDataList.add(kuaishouNativeAd);
                    }
                    // Unlike the Baidu class, delivery does not depend on the binding type.
                    if (DnKSFeedAd.this.mObvaDexNativesListener !=null){
                        DnKSFeedAd.this.mObvaDexNativesListener.Success(obvaDexNativeDataList);
                    }
                    //上报事件
                    UpLoadBI(activity, "rads", mObvaDexAD, dataBean, "", "", reqid, extendInfo, 5);
                    // Both "rads" and "radd" are reported for every non-empty load.
                    UpLoadBI(activity, "radd", mObvaDexAD, dataBean, "", "", reqid, extendInfo, 5);
                }
            });
        } catch (Throwable e){
            // Any throwable during setup, such as SDK init or scene building, is reported with
            // code 10002 and the exception message, which may be null.
            e.printStackTrace();
            String msg = e.getMessage();
              if (dnPreloadAdCallBack != null){
                    dnPreloadAdCallBack.onError(16,10002, msg);
                }
                //上报事件 广告请求错误
                UpLoadBI(activity, "rade", mObvaDexAD, dataBean,"10002", msg, reqid, extendInfo, 5);
        }
    }

}
