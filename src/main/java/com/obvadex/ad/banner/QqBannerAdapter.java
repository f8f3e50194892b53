/*
 * Loads one banner through the com.qq.e UnifiedBannerView and places it in the host's container
 * view. loadAd initialises the GDT SDK if needed, builds the view with a listener, attaches it,
 * sets its refresh interval and starts the load. All later outcomes arrive through that listener,
 * which passes them to the banner listener, to the preload callback when one is given, and to the
 * inherited UpLoadBI and UpLoadSever reports.
 */
package com.obvadex.ad.banner;

import android.app.Activity;

import com.obvadex.admediation.base.DnBaseUnionAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.GdtSdkManager;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class QqBannerAdapter extends DnBaseUnionAd {
    /**
     * Created anew on each loadAd call, and released by destroy, by onNoAD and on close.
     */
    private UnifiedBannerView bannerView;
    private ObvaDexAdNative.ObvaDexBannerADListener bannerListener;

    /**
     * loadType is not used here; initData gets reqid and the fixed last argument 1.
     */
    public QqBannerAdapter(Activity context, ObvaDexAD obvaDexAD, ObvaDexAdNative.ObvaDexBannerADListener listener, NewAdInfo.DataBean dataBean, int loadType, String reqid) {
        this.bannerListener = listener;
        this.initData(context, obvaDexAD, dataBean, reqid, 1);
    }

    public void loadAd(final DnPreloadAdCallBack callback) {
        // The "radac" report is sent before any SDK work, so a request is recorded even when
        // building the view throws.
        UpLoadBI(context, "radac", obvaDexAD, dataBean, "", "", reqid, extendInfo, 8);
        try {
            // Initialisation is skipped when the shared GdtSdkManager instance already reports
            // initialized, and it always comes before the view is built with positionId.
            if (!GdtSdkManager.getInstance().initialized) {
                GdtSdkManager.getInstance().init(context, appId);
            }
            bannerView = new UnifiedBannerView(context, positionId, new UnifiedBannerADListener() {
                // An exposure is reported twice: as a BI "exads" event and as a server report with
                // type 2, where a click below uses type 3.
                @Override
                public void onADExposure() {
                    AdLogger.logDebugGated(true, "优量汇Banner广告 onADExposure:");
                    BannerADExposure(bannerListener);
                    UpLoadBI(context, "exads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 8);
                    UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "0", 2, 8);
                }

                // A received ad counts as loaded, so the callback gets success with the argument 5
                // and the banner listener is told it is shown.
                @Override
                public void onADReceive() {
                    AdLogger.logDebugGated(true, "优量汇Banner广告 onAdShow:" + System.currentTimeMillis());
                    if (callback != null) {
                        callback.onSuccess(5, null);
                    }
                    BannerShowAd(bannerListener);
                    UpLoadBI(context, "rads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 8);
                    UpLoadBI(context, "radd", obvaDexAD, dataBean, "", "", reqid, extendInfo, 8);
                }

                @Override
                public void onNoAD(AdError error) {
                    // These defaults keep the log and report usable when the SDK passes a null
                    // error: code 0 and an empty message.
                    int code = 0;
                    String msg = "";
                    if (error != null) {
                        code = error.getErrorCode();
                        msg = error.getErrorMsg();
                    }
                    AdLogger.logDebugGated(true, "优量汇Banner广告  onNoAD: " + msg);

                    if (bannerView != null) {
                        bannerView.destroy();
                    }
                    // The flags let the callback see at most one error from this handler, even if
                    // onNoAD fires again, and none once isHavePlay is set.
                    if (!isHavePlay && !isHaveError) {
                        isHaveError = true;
                        if (callback != null) {
                            callback.onError(listPosition, code, msg);
                        }
                    }
                    UpLoadBI(context, "rade", obvaDexAD, dataBean, code + "", msg + "", reqid, extendInfo, 8);
                    destroy();
                }

                @Override
                public void onADClicked() {
                    AdLogger.logDebugGated(true, "优量汇Banner广告 onADClicked");
                    BannerADClicked(bannerListener);
                    UpLoadBI(context, "ckads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 8);
                    UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "0", 3, 8);
                }

                @Override
                public void onADLeftApplication() {
                    AdLogger.logDebugGated(true, "优量汇Banner广告 onADLeftApplication: ");
                }

                // Closing destroys the view before telling the banner listener; bannerView keeps
                // the destroyed instance until the next loadAd.
                @Override
                public void onADClosed() {
                    AdLogger.logDebugGated(true, "优量汇Banner广告 onADClosed");
                    if (bannerView != null) {
                        bannerView.destroy();
                    }
                    BannerADClosed(bannerListener);
                    UpLoadBI(context, "adclose", obvaDexAD, dataBean, "", "", reqid, extendInfo, 8);
                }
            });

            // The banner is shown only if the host gave a container, and earlier children are
            // removed so one banner replaces the last.
            if (obvaDexAD.getView() != null) {
                obvaDexAD.getView().removeAllViews();
                obvaDexAD.getView().addView(bannerView);
            }
            //设置轮播时间
            if(AdConfig.getInstance().gdtRefeshTime == 0){
                bannerView.setRefresh(0);
            }else{
                bannerView.setRefresh(AdConfig.getInstance().gdtRefeshTime);
            }

            // loadAD only starts the request; the result comes later through onADReceive or
            // onNoAD.
            bannerView.loadAD();
        } catch (Throwable e) {
            // Any Throwable while building or loading becomes error 10002, and here the "rade"
            // report is sent only when a callback exists.
            e.printStackTrace();
            if (callback != null) {
                callback.onError(listPosition, 10002, e.getMessage());
                UpLoadBI(context, "rade", obvaDexAD, dataBean, "10002", e.getMessage() + "", reqid, extendInfo, 8);
            }
        }
    }

    /**
     * Does nothing before the first loadAd, since bannerView is still null then.
     */
    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
