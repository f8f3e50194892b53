/*
 * Loads and shows one express banner through the TTAdNative SDK for a single source entry,
 * reporting to a DnPreloadAdCallBack and to the app's banner listener. loadAd initialises the SDK
 * through CsjSdkManager and only then calls loadExpressAd, which requests one banner sized from
 * obvaDexAD, attaches interaction and dislike listeners and renders it into obvaDexAD's view. The
 * inherited flags isHavePlay and isHaveError are shared by the callbacks so that at most one load
 * or render failure reaches callBack, and none after a show or click. destroy releases the loaded
 * ad.
 */
package com.obvadex.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obvadex.admediation.base.DnBaseUnionAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnCsjInitCallBack;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.CsjSdkManager;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

import java.util.List;

/**
 * <pre>
 *     @describe : 穿山甲的Banner广告的adapter
 * </pre>
 */
public class CsjBannerAd extends DnBaseUnionAd {

    private TTAdNative mTTAdNative;
    /**
     * Stays null until a load delivers an ad, which is why destroy and the dislike handler check
     * it.
     */
    private TTNativeExpressAd mTTAd;
    private ObvaDexAdNative.ObvaDexBannerADListener bannerListener;


    public CsjBannerAd(Activity activity, ObvaDexAD obvaDexAD, ObvaDexAdNative.ObvaDexBannerADListener listener, NewAdInfo.DataBean bean, int loadType, String reqid) {
        bannerListener = listener;
        initData(activity, obvaDexAD, bean, reqid, 1);
    }

    /**
     * Must run only after SDK initialisation, which is why loadAd calls it from initSuccesss.
     */
    private void loadExpressAd(DnPreloadAdCallBack callBack) {
        mTTAdNative = CsjSdkManager.getAdManager().createAdNative(context);

        AdSlot adSlot;
        // The two slots differ only in setDownloadType: a downloadTip of 0 gives download type 0,
        // any other value gives 1; both ask for one ad at the size obvaDexAD supplies.
        if (downloadTip == 0) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setSupportDeepLink(AdConfig.getInstance().supportDeepLink)
                    .setExpressViewAcceptedSize(obvaDexAD.getExpressViewWidth(), obvaDexAD.getExpressViewHeight())
                    .setAdCount(1)
                    .setDownloadType(0)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();

        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setSupportDeepLink(AdConfig.getInstance().supportDeepLink)
                    .setExpressViewAcceptedSize(obvaDexAD.getExpressViewWidth(), obvaDexAD.getExpressViewHeight())
                    .setAdCount(1)
                    .setDownloadType(1)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();

        }

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logDebugGated(true, "穿山甲Banner广告 onError: " + message);
                // callBack hears the error only if nothing was shown and no error was reported
                // yet, so a late error cannot start another source; the BI event and destroy still
                // run every time.
                if (!isHavePlay && !isHaveError) {
                    isHaveError = true;
                    if (callBack != null) {
                        callBack.onError(listPosition, code, message);
                    }
                }
                UpLoadBI(context, "rade", obvaDexAD, dataBean, code + "", message + "", reqid, extendInfo, 8);

                // Releases any ad already held; mTTAd is still null when the load never delivered
                // one.
                destroy();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // setAdCount(1) asked for one ad, so only the first element is used.
                mTTAd = ads.get(0);
                // A csjRefeshTime of 0 leaves the SDK's own interval; any other value is passed as
                // the slide interval.
                if (AdConfig.getInstance().csjRefeshTime != 0) {
                    mTTAd.setSlideIntervalTime(AdConfig.getInstance().csjRefeshTime);
                }
                if (mTTAd != null) {
                    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked(View view, int type) {
                            AdLogger.logDebugGated(true, "穿山甲Banner广告 点击事件");

                            // Marking the ad as played stops later load or render errors from
                            // reaching callBack.
                            isHavePlay = true;
                            BannerADClicked(bannerListener);
                            UpLoadBI(context, "ckads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 8);
                            //点击回传给服务端
                            UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 3, 8);
                        }

                        @Override
                        public void onAdDismiss() {
                            AdLogger.logDebugGated(true, "穿山甲Banner广告 关闭事件");
                            BannerADClosed(bannerListener);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            AdLogger.logDebugGated(true, "穿山甲Banner广告 曝光事件");
                            isHavePlay = true;
                            BannerADExposure(bannerListener);
                            UpLoadBI(context, "exads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 8);
                            UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 2, 8);
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            AdLogger.logDebugGated(true, "穿山甲Banner广告 onRenderFail: s:" + msg);
                            // Render failure goes to callBack, so BannerRequestAd moves on to the
                            // next source. Without callBack, or after a show or an earlier error,
                            // it goes to bannerListener.
                            if (!isHavePlay && !isHaveError && callBack != null) {
                                isHaveError = true;
                                callBack.onError(listPosition, code, msg);
                            } else if (bannerListener != null) {
                                bannerListener.onAdError(msg);
                            }
                            UpLoadBI(context, "rade", obvaDexAD, dataBean, code + "", msg + "", reqid, extendInfo, 8);
                            destroy();
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            AdLogger.logDebugGated(true, "穿山甲Banner广告 onAdShow:" + System.currentTimeMillis());
                            AdLogger.logDebugGated(true, "穿山甲Banner广告 onAdShow ");
                            // Set before notifying callBack so later errors on this ad are not
                            // treated as a load failure.
                            isHavePlay = true;
                            if (callBack != null) {
                                // BannerRequestAd stores the position argument 3 in adNum; no
                                // DataBean is passed.
                                callBack.onSuccess(3, null);
                            }
                            // Replaces whatever the container held with the rendered view; with no
                            // container the view is not attached, but the show events are still
                            // sent.
                            if (obvaDexAD.getView() != null) {
                                obvaDexAD.getView().removeAllViews();
                                obvaDexAD.getView().addView(view);
                            }

                            BannerShowAd(bannerListener);
                            UpLoadBI(context, "rads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 8);
                            UpLoadBI(context, "radd", obvaDexAD, dataBean, "", "", reqid, extendInfo, 8);
                        }
                    });
                }
                // Rendering starts only after the interaction listener is attached, so
                // onRenderSuccess and onRenderFail reach it.
                mTTAd.render();
                mTTAd.setDislikeCallback(context, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {

                        AdLogger.logDebugGated(true, "穿山甲Banner广告 关闭时候 选择了" + position + " 内容为：" + value);

                        // Choosing a dislike reason closes the banner for the listener, records
                        // adclose and destroys the ad; onShow and onCancel do nothing.
                        BannerADClosed(bannerListener);

                        UpLoadBI(context, "adclose", obvaDexAD, dataBean, "", "", reqid, extendInfo, 8);
                        if (mTTAd != null) {
                            mTTAd.destroy();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });

            }
        });

    }


    public void loadAd(DnPreloadAdCallBack callBack) {
        AdLogger.logDebugGated(true, "CSJ appid:" + appId);
        AdLogger.logDebugGated(true, "CSJ position:" + positionId);

        // Sent before SDK initialisation, so it is recorded even when initialisation fails.
        UpLoadBI(context, "radac", this.obvaDexAD, dataBean, "", "", reqid, extendInfo, 8);
        try {
            // loadExpressAd runs only from initSuccesss; initFail and a thrown exception both give
            // callBack code 10003 while the BI event carries 10018.
            CsjSdkManager.init(context, appId, new DnCsjInitCallBack() {
                @Override
                public void initSuccesss() {
                    AdLogger.logDebugGated(true, "穿山甲初始化成功");
                    loadExpressAd(callBack);

                }

                @Override
                public void initFail(String msg) {
                    AdLogger.logDebugGated(true, "穿山甲初始化失败：onError:" + msg);
                    if (callBack != null) {
                        callBack.onError(listPosition, 10003, msg);
                    }
                    UpLoadBI(context, "rade", obvaDexAD, dataBean, "10018", "" + msg, reqid, extendInfo, 8);
                }

            });

        } catch (Throwable e) {
            e.printStackTrace();

            AdLogger.logDebugGated(true, "穿山甲初始化失败：onError:" + e.getMessage());
            if (callBack != null) {
                callBack.onError(listPosition, 10003, e.getMessage());
            }
            UpLoadBI(context, "rade", obvaDexAD, dataBean, "10018", e.getMessage() + "", reqid, extendInfo, 8);
        }

    }

    /**
     * Does nothing while mTTAd is null, for example when the load failed before an ad arrived.
     */
    public void destroy() {

        if (mTTAd != null) {
            mTTAd.destroy();
        }

    }


}
