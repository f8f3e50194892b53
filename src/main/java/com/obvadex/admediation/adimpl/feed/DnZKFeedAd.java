/*
 * Loads native feed ads through the ZK SDK for one server config, wraps each result as a
 * ZkNativeAd, and reports through UpLoadBI events and either the preload callback or the caller's
 * listener. loadFeedAd runs initData and the "radac" upload, builds a ZKAdRequest for a single ad,
 * and starts the load on a ZKAdNative obtained from ZKAdManagerHolder. The anonymous
 * ZkFeedListener then handles the result, filling mObvaDexAdNativeDataList on success. Exceptions
 * thrown during setup are caught and reported as code 10002.
 */
package com.obvadex.admediation.adimpl.feed;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.feedads.ZkNativeAd;
import com.obvadex.zkad.api.ZKAdManagerHolder;
import com.obvadex.zkad.api.ZKAdNative;
import com.obvadex.zkad.bean.ZKAdRequest;
import com.obvadex.zkad.bean.ZKNativeFeedAd;
import com.obvadex.zkad.listener.ZkFeedListener;

import java.util.ArrayList;
import java.util.List;

public class DnZKFeedAd extends DnBaseFeed {

    /**
     * Rebuilt on every loadFeedAd call, and always with a count of 1.
     */
    private ZKAdRequest zkAdRequest;
    /**
     * Public result list, replaced on each non-empty load and left unchanged on errors.
     */
    public List<ObvaDexAdNativeData> mObvaDexAdNativeDataList;
    private ObvaDexAdNative.ObvaDexNativesListener mObvaDexNativesListener;
    /**
     * Created anew for each load from ZKAdManagerHolder.get().
     */
    private ZKAdNative zkAdNative;

    @Override
    public void loadFeedAd(Activity activity, ObvaDexAD obvaDexAD, ObvaDexAdNative.ObvaDexNativesListener obvaDexNativesListener
            , NewAdInfo.DataBean dataBean, String reqId, int bindingType, DnPreloadAdCallBack preloadCallBack) {
        this.mObvaDexNativesListener = obvaDexNativesListener;
        //初始化value数据
        initData(activity, obvaDexAD, dataBean, reqId, bindingType);
        //上报开始请求
        UpLoadBI(activity, "radac", obvaDexAD, dataBean, "", "", reqId, extendInfo, 5);
        try {
            // The annotation is set on the request only when the ObvaDexAD carries one.
            if (obvaDexAD.getAnnotation() != null) {
                zkAdRequest = new ZKAdRequest.Builder()
                        .setPositionId(positionId)
                        .setAnnotation(obvaDexAD.getAnnotation())
                        .setCount(1)
                        .build();
            } else {
                zkAdRequest = new ZKAdRequest.Builder()
                        .setPositionId(positionId)
                        .setCount(1)
                        .build();
            }
            zkAdNative = ZKAdManagerHolder.get().createZKAdNative();
            zkAdNative.loadFeedAd(activity, zkAdRequest, new ZkFeedListener() {
                @Override
                public void onAdLoad(List<ZKNativeFeedAd> list) {
                    AdLogger.logDebug("DnSdk ZK Feed Ad onAdLoad");
                    // An empty list goes to the preload callback when one is set, and otherwise
                    // to the listener. There is no "rade" upload.
                    if (list == null || list.size() == 0) {
                        if (preloadCallBack != null) {
                            // Error paths in this class report platform 0 to the preload callback,
                            // while onSuccess below reports 5.
                            preloadCallBack.onError(0, 10003, "联盟服务器返回的数据列表为空!");
                        } else if (mObvaDexNativesListener != null) {
                            mObvaDexNativesListener.OnFailed("联盟服务器返回的数据列表为空!");
                        }
                    } else {
                        // Success is signaled before the list is built, so at that moment
                        // mObvaDexAdNativeDataList still holds the previous load's list, or null.
                        if (preloadCallBack != null) {
                            preloadCallBack.onSuccess(5, dataBean);
                        }

                        mObvaDexAdNativeDataList = new ArrayList<>();
                        for (ZKNativeFeedAd zkNativeFeedAd : list) {
                            ZkNativeAd zkFeedAdData = new ZkNativeAd(activity, zkNativeFeedAd, obvaDexAD, dataBean, reqId);
                            mObvaDexAdNativeDataList.add(zkFeedAdData);
                        }
                        // Only bindingType 1 hands the list to the listener directly. Otherwise it
                        // stays in mObvaDexAdNativeDataList.
                        if (mBindingType == 1) {
                            if (mObvaDexNativesListener != null) {
                                mObvaDexNativesListener.Success(mObvaDexAdNativeDataList);
                            }
                            UpLoadBI(activity, "radd", obvaDexAD, dataBean, "", "", reqId, extendInfo, 5);
                        }
                        // "rads" is uploaded for each non-empty result whatever the binding type,
                        // after "radd" when that one is sent.
                        UpLoadBI(activity, "rads", obvaDexAD, dataBean, "", "", reqId, extendInfo, 5);
                    }
                }

                // Only the preload callback and the "rade" upload see this error; the listener is
                // not called from here.
                @Override
                public void onAdError(int code, String msg) {
                    AdLogger.logDebug("DnSdk ZK feed Ad onAdError:" + msg);
                    if (preloadCallBack != null) {
                        preloadCallBack.onError(0, code, msg);
                    }
                    UpLoadBI(activity, "rade", obvaDexAD, dataBean, "" + code, msg, reqId, extendInfo, 5);
                }
            });
        } catch (Throwable throwable) {
            // Catches failures from building the request, getting the ad manager or starting the
            // load; the message may be null.
            throwable.printStackTrace();
            String errMsg = throwable.getMessage();
            //错误回调
            if (preloadCallBack != null) {
                preloadCallBack.onError(0, 10002, errMsg);
            }
            UpLoadBI(activity, "rade", obvaDexAD, dataBean, "10002", errMsg, reqId, extendInfo, 5);
        }
    }

    public void destroy() {

    }
}
