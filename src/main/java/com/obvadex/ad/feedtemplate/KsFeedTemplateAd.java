/*
 * Loads one Kuaishou template feed ad for a single DataBean and passes its view to the app
 * listener. loadFeedAd initializes the SDK if needed and requests one ad for the numeric
 * positionId. The first returned ad gets a video config and an interaction listener before its
 * view is taken. Success goes to the preload callback with code 16 and to the app listener. SDK
 * errors, an empty list or a setup exception go to callBack.onError so the requester can try its
 * next source.
 */
package com.obvadex.ad.feedtemplate;

import android.app.Activity;
import android.view.View;

import com.obvadex.admediation.base.DnBaseUnionAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.KsSdkManager;
import com.obvadex.b.main.DNSDK;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

/**
 * des 快手信息流模板广告
 */
public class KsFeedTemplateAd extends DnBaseUnionAd {

    /**
     * Receives the loaded view and the click, show and dislike events; may be null.
     */
    private ObvaDexAdNative.ObvaDexTemplateListener templateListener;
    /**
     * Set only in onFeedAdLoad when the returned list is non-empty.
     */
    private KsFeedAd feedAd;

    /**
     * position is ignored; positionId, appId and the other ids used later are base-class fields.
     */
    public KsFeedTemplateAd(final Activity mActivity, final ObvaDexAD obvaDexAD, ObvaDexAdNative.ObvaDexTemplateListener templateListener, final NewAdInfo.DataBean dataBean, int position, String mRequestId) {
        this.templateListener = templateListener;
        initData(mActivity, obvaDexAD, dataBean, mRequestId, 1);
    }

    //加载模板广告
    public void loadFeedAd(final DnPreloadAdCallBack callBack) {
        // Uploaded before the try block, so the attempt is logged even when setup throws.
        UpLoadBI(context, "radac", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
        try {
            // Initializes the SDK only when the manager reports it has not been initialized, using
            // this entry's appId.
            if (!KsSdkManager.getInstance().initialized) {
                KsSdkManager.getInstance().init(context, appId);
            }
            // positionId must parse as a long: a value like "abc" throws NumberFormatException,
            // which the catch below reports as 10002.
            KsScene scene = new KsScene.Builder(Long.parseLong(positionId)).adNum(1).build(); // 此处设置单次拉取的FEED广告的数目
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    AdLogger.logDebugGated(true, "快手信息流模板广告  加载失败:" + msg);
                    if (callBack != null) {
                        // The SDK's code and message are passed on unchanged and reused as the BI
                        // code and text.
                        callBack.onError(listPosition, code, msg);
                    }
                    UpLoadBI(context, "rade", obvaDexAD, dataBean, code + "", msg + "", reqid, extendInfo, 4);
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> list) {
                    if (list.size() > 0) {
                        // Only the first ad is used; an empty list is handled as no fill with code
                        // 10003.
                        feedAd = list.get(0);
                        KsAdVideoPlayConfig mVideoConfig = new KsAdVideoPlayConfig.Builder()
                                .videoSoundEnable(false)//无声音播放
                                .dataFlowAutoStart(false)//非wifi网络，不自动播放
                                .build();
                        // The config and the interaction listener are both set before getFeedView
                        // is called.
                        feedAd.setVideoPlayConfig(mVideoConfig);
                        feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                AdLogger.logDebugGated(true, "快手信息流模板广告onAdClicked");
                                TempADClicked(templateListener);
                                UpLoadBI(context, "ckads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
                                // No ECPM is read from this ad, so click and show upload an empty
                                // price and differ only in the 3 and 2 argument.
                                UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 3, 4);
                            }

                            @Override
                            public void onAdShow() {
                                AdLogger.logDebugGated(true, "快手信息流模板广告onADExposure");
                                TempADExposure(templateListener);
                                UpLoadBI(context, "exads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
                                UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 2, 4);

                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {
                                //隐藏下载提示弹窗
                            }

                            @Override
                            public void onDislikeClicked() {
                                //广告不感兴趣
                                AdLogger.logDebugGated(true, "快手信息流模板广告 onADClosed");
                                TempADClosed(templateListener);
                                UpLoadBI(context, "adclose", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
                                DNSDK.feedCloseBIReport(context, codeId);
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {
                                //显示下载提示弹窗
                            }
                        });
                        List<View> adList = new ArrayList<>();
                        adList.add(feedAd.getFeedView(context));
                        if (callBack != null) {
                            // 16 is the Kuaishou ad_from code, which the requester stores as
                            // adNum.
                            callBack.onSuccess(16, null);
                        }
                        if (templateListener != null) {
                            templateListener.onADLoaded(adList);
                            // radd is uploaded only when a listener took the view; rads is
                            // uploaded either way.
                            UpLoadBI(context, "radd", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
                        }
                        UpLoadBI(context, "rads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);

                    } else {
                        AdLogger.logDebugGated(true, "快手信息流模板广告 加载失败: 返回的数据列表为null");
                        if (callBack != null) {
                            callBack.onError(listPosition, 10003, "联盟服务器返回的数据列表为空!");
                        }
                        UpLoadBI(context, "rade", obvaDexAD, dataBean, "10003", "KS 返回的收据为null", reqid, extendInfo, 4);
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            String msg = e.getMessage();
            if (callBack != null) {
                // Any throwable, such as SDK init failure or an unparsable positionId, becomes
                // code 10002, so the requester still moves to its next source.
                callBack.onError(listPosition, 10002, msg);
            }
            UpLoadBI(context, "rade", obvaDexAD, dataBean, "10002", "" + msg, reqid, extendInfo, 4);
        }

    }

    @Override
    public void destroy() {
    }
}
