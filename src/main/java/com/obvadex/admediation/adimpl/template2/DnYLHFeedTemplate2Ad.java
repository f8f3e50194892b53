/*
 * Loads template feed ads through the GDT NativeExpressAD SDK and adapts its callbacks to the
 * mediation layer. loadFeedTemplateAd sets the shared base fields via initData, picks a size and a
 * position id, initialises the SDK if needed, and starts an asynchronous load. The anonymous
 * listener then reports each outcome to the preload callback, the template listener and BI
 * uploads. Loaded views are wrapped into mObvaDexNativeExpressAds, and the render, exposure, click
 * and close events are forwarded to the interaction listener of element 0 of that list. destroy()
 * releases that same first wrapper and is called after a no-ad result or a render failure.
 */
package com.obvadex.admediation.adimpl.template2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.obvadex.ad.express.GdtNativeExpressAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.GdtSdkManager;
import com.obvadex.b.main.DNSDK;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 优量汇广告加载实现类
 */
public class DnYLHFeedTemplate2Ad extends DnBaseFeedTemplate {

    private ObvaDexAdNative.ObvaDexExpressTemplateListener mObvaDexTemplateListener;
    /**
     * eCPM of the first loaded view, as a string. It is set only when a bindingType 2 load returns
     * a positive eCPM and is passed unchanged to the exposure and click server uploads.
     */
    private String mEcpm;
    private NativeExpressAD nativeExpressAD;
    private int mAlliance_bidding_type;
    /**
     * Position id actually requested, resolved in loadFeedTemplateAd and also printed in the no-ad
     * log.
     */
    private String mPositionId;
    /**
     * First view of the latest load. Only this view's eCPM is read and reported as the price.
     */
    public NativeExpressADView mNativeExpressADView;
    public List<ObvaDexNativeExpressAd> mObvaDexNativeExpressAds;


    /**
     * Destroys only the first wrapper, the one every interaction callback forwards to. Does
     * nothing when no ad has loaded yet or the list is empty.
     */
    public void destroy() {
        if (mObvaDexNativeExpressAds != null && mObvaDexNativeExpressAds.size() > 0) {
            mObvaDexNativeExpressAds.get(0).destroy();
        }
    }

    @Override
    public void loadFeedTemplateAd(Activity mContext, ObvaDexAD mObvaDexAD, final NewAdInfo.DataBean mBean, final String reqid, int bindingType, ObvaDexAdNative.ObvaDexExpressTemplateListener mObvaDexTemplateListener, DnPreloadAdCallBack preloadAdCallBack) {
        this.mObvaDexTemplateListener = mObvaDexTemplateListener;

        initData(mContext, mObvaDexAD, mBean, reqid, bindingType);

        // The request-start BI event goes out before any setup, so it is reported even when the
        // try block below throws.
        UpLoadBI(mContext, "radac", mObvaDexAD, mBean, "", "", reqid, extendInfo, 4);

        try {
            // A size of 0 means none was given. Height then falls back to WRAP_CONTENT (-2) and
            // width to MATCH_PARENT (-1) before ADSize is built.
            if (mHeight == 0) {
                mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (mWidth == 0) {
                mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            //平台初始化
            if (!GdtSdkManager.getInstance().initialized) {
                // Skipped when the manager already reports itself initialized.
                GdtSdkManager.getInstance().init(mContext, appId);
            }
            mAlliance_bidding_type = mBean.getAlliance_bidding_type();
            // The aggregation place id is used only for bindingType 2 with alliance bidding type
            // 1. Example: bindingType 2, bidding type 1 and an empty allianceAggregationPlaceId
            // give an empty id, which the check below resets to positionId.
            if (bindingType == 2 && mAlliance_bidding_type == 1) {
                mPositionId = allianceAggregationPlaceId;
            } else {
                mPositionId = positionId;
            }
            if (TextUtils.isEmpty(mPositionId)) {
                mPositionId = positionId;
            }
            AdLogger.logDebug("YLH FeedTemplate PositionId: " + mPositionId);
            nativeExpressAD = new NativeExpressAD(mContext, new ADSize(mWidth, mHeight), mPositionId, new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    // These defaults survive a null AdError, giving code 0 and an empty message.
                    int errCode = 0;
                    String errMsg = "";
                    if (adError != null) {
                        errMsg = adError.getErrorMsg();
                        errCode = adError.getErrorCode();
                    }
                    AdLogger.logDebugGated(true,"DnSdk YLH Feed Template Ad positionId: " + mPositionId + ",errCode: " + errCode + ",errMsg:" + errMsg);
                    if (preloadAdCallBack != null) {
                        // With alliance bidding type 1 the SDK code is replaced by 0, so SDK code
                        // 123 reaches the preload callback as 0. The BI event below always uses
                        // 10003 with the SDK message.
                        if (mAlliance_bidding_type == 1) {
                            preloadAdCallBack.onError(5, 0, errMsg);
                        } else {
                            preloadAdCallBack.onError(5, errCode, errMsg);
                        }
                    }
                    UpLoadBI(mContext, "rade", mObvaDexAD, mBean, "10003", "" + errMsg, reqid, extendInfo, 4);
                    // Here destroy() only has an effect if wrappers remain from an earlier load of
                    // this instance.
                    destroy();
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    AdLogger.logDebugGated(true,"优量汇信息流模板广告 onADLoaded：" + (adList != null ? adList.size() : 0));
                    // An empty list is reported to the preload callback when one is set, and
                    // otherwise to the template listener, and sent as a failure report.
                    if (adList == null || adList.size() == 0) {
                        if (preloadAdCallBack != null) {
                            preloadAdCallBack.onError(5, 10003, "联盟服务器返回的数据列表为空!");
                        } else if (DnYLHFeedTemplate2Ad.this.mObvaDexTemplateListener != null) {
                            DnYLHFeedTemplate2Ad.this.mObvaDexTemplateListener.onAdError("联盟服务器返回的数据列表为空!");
                        }
                        UpLoadBI(mContext, "rade", mObvaDexAD, mBean, "10003", "联盟服务器返回的数据列表为空!", reqid, extendInfo, 4);
                        return;
                    }
                    // Only the first view is inspected for eCPM, but the wrapping loop below
                    // covers every view.
                    mNativeExpressADView = adList.get(0);
                    // For bindingType 2, a positive eCPM overwrites the bean's price. Example:
                    // getECPM() returning 350 gives mEcpm "350" and setPrice("350"). A value of 0
                    // or below leaves both the price and mEcpm untouched.
                    if (mBindingType == 2 && mNativeExpressADView.getECPM() > 0) {
                        mEcpm = String.valueOf(mNativeExpressADView.getECPM());
                        if (!TextUtils.isEmpty(mEcpm)) {
                            mBean.setPrice(mEcpm);
                        }
                        AdLogger.logDebug("YLH FeedTemplate Ad load success，ecpmValues:" + mEcpm);
                    }

                    // A fresh list replaces any earlier one, so the render and interaction
                    // callbacks address wrappers from the latest load.
                    mObvaDexNativeExpressAds = new ArrayList<>();
                    for (NativeExpressADView view : adList) {
                        GdtNativeExpressAd mObvaDexAd = new GdtNativeExpressAd(mContext, view, mObvaDexAD, mBean, reqid);
                        mObvaDexNativeExpressAds.add(mObvaDexAd);
                    }

                    // Preload success is reported before any listener delivery. Only bindingType 1
                    // hands the ads to the template listener here; other types just keep them in
                    // mObvaDexNativeExpressAds.
                    if (preloadAdCallBack != null) {
                        preloadAdCallBack.onSuccess(5, mBean);
                    }

                    if (mBindingType == 1) {
                        if (DnYLHFeedTemplate2Ad.this.mObvaDexTemplateListener != null) {
                            DnYLHFeedTemplate2Ad.this.mObvaDexTemplateListener.onADLoaded(mObvaDexNativeExpressAds);
                            UpLoadBI(mContext, "radd", mObvaDexAD, mBean, "", "", reqid, extendInfo, 4);
                        }
                    }
                    // Sent for every non-empty load, whether or not the ads were delivered to the
                    // listener.
                    UpLoadBI(mContext, "rads", mObvaDexAD, mBean, "", "", reqid, extendInfo, 4);
                }

                @Override
                public void onRenderFail(NativeExpressADView adView) {
                    AdLogger.logDebugGated(true,"DnSdk YLH Feed Template Ad onRenderFail:");
                    // When no wrappers exist, only the BI event and destroy() run.
                    if (mObvaDexNativeExpressAds != null && mObvaDexNativeExpressAds.size() > 0) {
                        ObvaDexNativeExpressAd obvaDexNativeExpressAd = mObvaDexNativeExpressAds.get(0);
                        // The view the SDK passes is attached to wrapper 0 before that wrapper's
                        // listener is notified.
                        obvaDexNativeExpressAd.setView(adView);
                        obvaDexNativeExpressAd.getExpressAdInteractionListener().onRenderFail("渲染失败", 1001);
                    }
                    UpLoadBI(mContext, "rade", mObvaDexAD, mBean, "", "YLH Template RenderFail", reqid, extendInfo, 4);
                    destroy();
                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {
                    AdLogger.logDebugGated(true,"DnSdk YLH Feed Template Ad onRenderSuccess");
                    if (mObvaDexNativeExpressAds != null && mObvaDexNativeExpressAds.size() > 0) {
                        ObvaDexNativeExpressAd obvaDexNativeExpressAd = mObvaDexNativeExpressAds.get(0);
                        // As in onRenderFail, the rendered view replaces wrapper 0's view before
                        // the success is forwarded.
                        obvaDexNativeExpressAd.setView(adView);
                        obvaDexNativeExpressAd.getExpressAdInteractionListener().onRenderSuccess();
                    }
                }

                @Override
                public void onADExposure(NativeExpressADView adView) {
                    // Only the log line depends on the bean's bidding type.
                    if (mBean.getAlliance_bidding_type() == 1) {
                        AdLogger.logDebugGated(true,"DnSdk YLH Feed Template Ad onADExposure: " + allianceAggregationPlaceId);
                    } else {
                        AdLogger.logDebugGated(true,"DnSdk YLH Feed Template Ad onADExposure: " + positionId);
                    }
                    if (mObvaDexNativeExpressAds != null && mObvaDexNativeExpressAds.size() > 0) {
                        mObvaDexNativeExpressAds.get(0).getExpressAdInteractionListener().onAdShow();
                    }
                    // An exposure produces both a BI event and a server upload. The upload carries
                    // mEcpm and 2 as its event argument, while a click sends 3.
                    UpLoadBI(mContext, "exads", mObvaDexAD, mBean, "", "", reqid, extendInfo, 4);

                    //上传服务器的数据
                    UpLoadSever(mContext, aid, appId, codeId, positionId, reqid, price, mEcpm, 2, 4);
                }

                /**
                 * 广告被点击回调
                 */
                @Override
                public void onADClicked(NativeExpressADView adView) {
                    AdLogger.logDebugGated(true,"DnSdk YLH Feed Template Ad onADClicked");
                    if (mObvaDexNativeExpressAds != null && mObvaDexNativeExpressAds.size() > 0) {
                        mObvaDexNativeExpressAds.get(0).getExpressAdInteractionListener().onAdClicked();
                    }
                    UpLoadBI(mContext, "ckads", mObvaDexAD, mBean, "", "", reqid, extendInfo, 4);
                    //上传服务器的数据
                    UpLoadSever(mContext, aid, appId, codeId, positionId, reqid, price, mEcpm, 3, 4);
                }

                @Override
                public void onADLeftApplication(NativeExpressADView adView) {
                    // Only logged; nothing is forwarded to the wrapper or reported.
                    AdLogger.logDebugGated(true,"DnSdk YLH Feed Template Ad onADLeftApplication");
                }

                /**
                 * 广告关闭回调
                 */
                @Override
                public void onADClosed(NativeExpressADView adView) {
                    AdLogger.logDebugGated(true,"DnSdk YLH Feed Template Ad onADClose");
                    if (mObvaDexNativeExpressAds != null && mObvaDexNativeExpressAds.size() > 0) {
                        mObvaDexNativeExpressAds.get(0).getExpressAdInteractionListener().onAdClose();
                    }
                    // Besides this shared BI event, a close is reported a second time through
                    // DNSDK.feedCloseBIReport, keyed by codeId.
                    UpLoadBI(mContext, "adclose", mObvaDexAD, mBean, "", "", reqid, extendInfo, 4);
                    //关闭单独统计
                    DNSDK.feedCloseBIReport(mContext, codeId);
                }
            });
            // Video options must be set before loadAD for this request to use them.
            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0)
                    .setAutoPlayMuted(true)
                    .build());
            // Requests one ad. Results arrive later through the listener above.
            nativeExpressAD.loadAD(1);
        } catch (Throwable e) {
            e.printStackTrace();
            // Any Throwable from setup, SDK init or the load call is reported with 10002. A null
            // message reaches the preload callback as null but becomes the text "null" in the BI
            // event through string concatenation.
            String emsg = e.getMessage();
            if (preloadAdCallBack != null) {
                preloadAdCallBack.onError(5, 10002, emsg);
            }
            UpLoadBI(mContext, "rade", mObvaDexAD, mBean, "10002", "" + emsg, reqid, extendInfo, 4);
        }
    }
}
