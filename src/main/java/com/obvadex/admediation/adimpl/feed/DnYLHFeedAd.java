/*
 * Loads native feed ads through the com.qq.e SDK for one server-supplied config, wraps each
 * returned item as a NativeFeedAd, and reports progress through UpLoadBI events and either a
 * preload callback or the caller's native listener. loadFeedAd first runs initData and the "radac"
 * upload, makes sure the SDK is initialized, picks the placement id, then starts the load. Results
 * arrive later in the anonymous NativeADUnifiedListener, whose branches read the fields set during
 * setup. Successful loads fill mObvaDexAdNativeDataList and mNativeUnifiedADData for other code to
 * read. Any exception thrown during setup is reported as code 10002.
 */
package com.obvadex.admediation.adimpl.feed;

import android.app.Activity;
import android.text.TextUtils;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.GdtSdkManager;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.feedads.NativeFeedAd;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class DnYLHFeedAd extends DnBaseFeed {
    /**
     * Placement id handed to NativeUnifiedAD; onNoAD also writes it into its log line.
     */
    private String mPositionId;
    /**
     * Copied from dataBean in loadFeedAd; onNoAD reads it to decide whether the preload callback
     * gets error code 0 or the SDK's code.
     */
    private int mAlliance_bidding_type;
    /**
     * ECPM as a decimal string, set only when mBindingType is 2 and the SDK reports a positive
     * ECPM.
     */
    private String mEcpm;
    /**
     * Public so callers can read the wrapped ads when the listener is not called directly;
     * replaced on each non-empty load, and null before the first one.
     */
    public List<ObvaDexAdNativeData> mObvaDexAdNativeDataList;
    private ObvaDexAdNative.ObvaDexNativesListener mObvaDexNativesListener;
    private NativeUnifiedAD nativeUnifiedAD;
    /**
     * Holds only the first item of the latest non-empty result; the other items are reachable only
     * through mObvaDexAdNativeDataList.
     */
    public NativeUnifiedADData mNativeUnifiedADData;

    @Override
    public void loadFeedAd(Activity activity, ObvaDexAD obvaDexAD, ObvaDexAdNative.ObvaDexNativesListener
            obvaDexNativesListener, NewAdInfo.DataBean dataBean, String reqId, int bindingType, DnPreloadAdCallBack preloadCallBack) {
        this.mObvaDexNativesListener = obvaDexNativesListener;
        //初始化value数据
        initData(activity, obvaDexAD, dataBean, reqId, bindingType);
        UpLoadBI(activity, "radac", obvaDexAD, dataBean, "", "", reqId, extendInfo, 5);
        try {
            //确保广点通SDK已初始化
            if (!GdtSdkManager.getInstance().initialized) {
                GdtSdkManager.getInstance().init(activity, appId);
            }
            mAlliance_bidding_type = dataBean.getAlliance_bidding_type();
            // The aggregation placement is used only for bidding requests (bindingType 2) whose
            // config has alliance bidding type 1; every other combination uses positionId.
            if (bindingType == 2 && mAlliance_bidding_type == 1) {
                mPositionId = allianceAggregationPlaceId;
            } else {
                mPositionId = positionId;
            }
            // With bindingType 2, bidding type 1 and an empty allianceAggregationPlaceId, this
            // falls back so the request still goes out with positionId.
            if(TextUtils.isEmpty(mPositionId)){
                mPositionId = positionId;
            }
            nativeUnifiedAD = new NativeUnifiedAD(activity, mPositionId, new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    AdLogger.logDebugGated(true, "DnSdk YLH Feed Ad onADLoaded");
                    // An empty list goes to the preload callback when one is set, and otherwise
                    // to the listener. No "rade" is uploaded.
                    if (list == null || list.size() == 0) {
                        //列表为空则通知调用方加载失败
                        if (preloadCallBack != null) {
                            preloadCallBack.onError(5, 10003, "联盟服务器返回的数据列表为空!");
                        } else if (mObvaDexNativesListener != null) {
                            mObvaDexNativesListener.OnFailed("联盟服务器返回的数据列表为空!");
                        }
                    } else {
                        mNativeUnifiedADData = list.get(0);
                        // The price is written into dataBean before onSuccess below, so the
                        // preload callback receives the bean carrying the SDK's ECPM; for example,
                        // getECPM() of 350 stores "350". A zero or negative ECPM leaves the
                        // configured price unchanged.
                        if (mBindingType == 2 && mNativeUnifiedADData.getECPM() > 0) {
                            mEcpm = String.valueOf(mNativeUnifiedADData.getECPM());
                            if (!TextUtils.isEmpty(mEcpm)) {
                                dataBean.setPrice(mEcpm);
                            }
                            AdLogger.logDebug("YLH Feed Ad load success，ecpmValues:" + mEcpm);
                        }

                        if (preloadCallBack != null) {
                            preloadCallBack.onSuccess(5, dataBean);
                        }

                        mObvaDexAdNativeDataList = new ArrayList<>();
                        //将广点通feed广告转换为统一的广告数据
                        for (NativeUnifiedADData nativeUnifiedADData : list) {
                            // Every returned item is wrapped, not just the first, so the list size
                            // matches the SDK result.
                            NativeFeedAd nativeFeedAd = new NativeFeedAd(activity,
                                    nativeUnifiedADData, obvaDexAD, dataBean, reqId);
                            mObvaDexAdNativeDataList.add(nativeFeedAd);
                        }

                        //mBindingType为1时直接回调给调用方并上报
                        if (mBindingType == 1) {
                            if (mObvaDexNativesListener != null) {
                                mObvaDexNativesListener.Success(mObvaDexAdNativeDataList);
                            }
                            UpLoadBI(activity, "radd", obvaDexAD, dataBean, "", "", reqId, extendInfo, 5);
                        }
                        // "rads" is uploaded for every non-empty load. For bindingType other than
                        // 1, the wrapped list is only kept in mObvaDexAdNativeDataList.
                        UpLoadBI(activity, "rads", obvaDexAD, dataBean, "", "", reqId, extendInfo, 5);
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    // Code 0 and an empty message are the values reported when adError is null.
                    String errMsg = "";
                    int errCode = 0;
                    if (adError != null) {
                        errCode = adError.getErrorCode();
                        errMsg = adError.getErrorMsg();
                    }
                    //竞价类型回调上送的errCode为0
                    AdLogger.logDebugGated(true, "DnSdk YLH Feed Ad onNoAD,mPositionId:" + mPositionId + ",errCode: "
                            + errCode + ",errMsg: " + errMsg);
                    // Only the preload callback is told of the failure here; the native listener
                    // gets no call from this path.
                    if (preloadCallBack != null) {
                        if (mAlliance_bidding_type == 1) {
                            preloadCallBack.onError(5, 0, errMsg);
                        } else {
                            preloadCallBack.onError(5, errCode, errMsg);
                        }
                    }
                    // The upload carries the SDK's real errCode even when the preload callback was
                    // given 0.
                    UpLoadBI(activity, "rade", obvaDexAD, dataBean, "" + errCode, errMsg, reqId, extendInfo, 5);
                }
            });
            //拉取广告
            nativeUnifiedAD.loadData(mAdCount);
        } catch (Throwable throwable) {
            // Reached when SDK init, NativeUnifiedAD construction or loadData throws. getMessage()
            // can be null for exceptions built without a message, and the native listener is not
            // called.
            throwable.printStackTrace();
            String errMsg = throwable.getMessage();
            //错误回调
            if (preloadCallBack != null) {
                preloadCallBack.onError(5, 10002, errMsg);
            }
            UpLoadBI(activity, "rade", obvaDexAD, dataBean, "10002", errMsg, reqId, extendInfo, 5);
        }
    }
}
