/*
 * Loads template feed ads through the ZK ad manager and adapts its callbacks to the mediation
 * layer. loadFeedTemplateAd sets the shared base fields via initData, builds a ZKAdRequest from
 * positionId and the express view size held in mObvaDexAD, and starts the load. Each returned ad
 * is wrapped as a ZkNativeExpressAd in mObvaDexNativeExpressAds. The preload callback, the
 * template listener and BI uploads are then told the outcome. Errors from onAdError or from setup
 * go to the preload callback and BI.
 */
package com.obvadex.admediation.adimpl.template2;

import android.app.Activity;

import com.obvadex.ad.express.ZkNativeExpressAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;
import com.obvadex.zkad.api.ZKAdManagerHolder;
import com.obvadex.zkad.bean.ZKAdRequest;
import com.obvadex.zkad.bean.ZkFeedTemplateAd;
import com.obvadex.zkad.listener.ZkTemplateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 多牛广告加载实现类
 */
public class DnZKFeedTemplate2Ad extends DnBaseFeedTemplate {
    private ObvaDexAdNative.ObvaDexExpressTemplateListener mObvaDexTemplateListener;
    /**
     * Wrappers from the latest non-empty load, replaced on each one.
     */
    public List<ObvaDexNativeExpressAd> mObvaDexNativeExpressAds;
    private ZKAdRequest zkAdRequest;

    public void destroy() {

    }

    @Override
    public void loadFeedTemplateAd(Activity mContext, ObvaDexAD mObvaDexAD, final NewAdInfo.DataBean mBean, final String reqid, int bindingType, ObvaDexAdNative.ObvaDexExpressTemplateListener mObvaDexTemplateListener, DnPreloadAdCallBack preloadAdCallBack) {
        this.mObvaDexTemplateListener = mObvaDexTemplateListener;
        initData(mContext, mObvaDexAD, mBean, reqid, bindingType);

        UpLoadBI(mContext, "radac", mObvaDexAD, mBean, "", "", reqid, extendInfo, 4);

        try {
            // The two builders differ only in the annotation, which is added only when it is
            // non-null. Width and height pass through unchanged, with no fallback for 0.
            if (mObvaDexAD.getAnnotation() != null) {
                zkAdRequest = new ZKAdRequest.Builder()
                        .setPositionId(positionId)
                        .setExpressViewWidth(mObvaDexAD.getExpressViewWidth())
                        .setExpressViewHeight(mObvaDexAD.getExpressViewHeight())
                        .setAnnotation(mObvaDexAD.getAnnotation())
                        .build();
            } else {
                zkAdRequest = new ZKAdRequest.Builder()
                        .setPositionId(positionId)
                        .setExpressViewWidth(mObvaDexAD.getExpressViewWidth())
                        .setExpressViewHeight(mObvaDexAD.getExpressViewHeight())
                        .build();
            }

            // Both callbacks use the mContext, mBean, reqid and preloadAdCallBack of this call.
            ZKAdManagerHolder.get().createZKAdNative().loadInfoTemplateAd(mContext, zkAdRequest, new ZkTemplateListener() {
                @Override
                public void onAdError(int code, String msg) {
                    AdLogger.logDebugGated(true,"多牛信息流模板广告 请求失败！ code is：" + code + "  msg: " + msg);
                    if (preloadAdCallBack != null) {
                        // The preload callback always receives 10002, whatever the ZK code. The BI
                        // event keeps the raw code, so code 40001 is sent to BI as "40001".
                        preloadAdCallBack.onError(0, 10002, msg);
                    }
                    UpLoadBI(mContext, "rade", mObvaDexAD, mBean, code + "", msg, reqid, extendInfo, 4);
                }

                /**
                 * 广告加载回调
                 */
                @Override
                public void onAdLoad(List<ZkFeedTemplateAd> ads) {
                    // A throw while wrapping or notifying is caught here and only printed.
                    try {
                        // An empty list goes to the preload callback when one is set, and
                        // otherwise to the template listener.
                        if (ads == null || ads.size() == 0) {
                            if (preloadAdCallBack != null) {
                                preloadAdCallBack.onError(0, 10003, "联盟服务器返回的数据列表为空!");
                            } else if (DnZKFeedTemplate2Ad.this.mObvaDexTemplateListener != null) {
                                DnZKFeedTemplate2Ad.this.mObvaDexTemplateListener.onAdError("联盟服务器返回的数据列表为空!");
                            }
                            UpLoadBI(mContext, "rade", mObvaDexAD, mBean, "10003", "联盟服务器返回的数据列表为空!", reqid, extendInfo, 4);
                            return;
                        }
                        AdLogger.logDebugGated(true,"直客信息流模板广告  记载成功 adList:" + ads.size());
                        mObvaDexNativeExpressAds = new ArrayList<>();
                        // Each returned ad gets its own wrapper, in the order returned.
                        for (ZkFeedTemplateAd ad : ads) {
                            ZkNativeExpressAd mObvaDexAd = new ZkNativeExpressAd(mContext, ad, mObvaDexAD, mBean, reqid);
                            mObvaDexNativeExpressAds.add(mObvaDexAd);
                        }
                        if (preloadAdCallBack != null) {
                            // The first argument is 0 in every preload callback of this class.
                            preloadAdCallBack.onSuccess(0, mBean);
                        }
                        // Only bindingType 1 delivers ads straight to the template listener. Other
                        // types only keep them in mObvaDexNativeExpressAds.
                        if (mBindingType == 1) {
                            if (DnZKFeedTemplate2Ad.this.mObvaDexTemplateListener != null) {
                                DnZKFeedTemplate2Ad.this.mObvaDexTemplateListener.onADLoaded(mObvaDexNativeExpressAds);
                                UpLoadBI(mContext, "radd", mObvaDexAD, mBean, "", "", reqid, extendInfo, 4);
                            }
                        }
                        // Sent for every non-empty load, whether or not the ads were delivered.
                        UpLoadBI(mContext, "rads", mObvaDexAD, mBean, "", "", reqid, extendInfo, 4);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            // Covers exceptions from building the request or starting the load. The message,
            // possibly null, goes unchanged to both the preload callback and BI.
            String emsg = e.getMessage();
            if (preloadAdCallBack != null) {
                preloadAdCallBack.onError(0, 10002, emsg);
            }
            UpLoadBI(mContext, "rade", mObvaDexAD, mBean, "10002", emsg, reqid, extendInfo, 4);
        }
    }
}
