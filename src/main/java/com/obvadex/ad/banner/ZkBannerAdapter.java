/*
 * Loads a banner through the ZK ad SDK in two stages: loadBannerAd returns a list of ads, and the
 * first one gets an interaction listener and is then rendered. Only a successful render puts the
 * ad view into the host container and tells the preload callback of success. Load, render and
 * runtime errors go to the callback or, in some cases, to the banner listener. Each event is also
 * reported through the inherited UpLoadBI and UpLoadSever calls.
 */
package com.obvadex.ad.banner;

import android.app.Activity;
import android.view.View;

import com.obvadex.admediation.base.DnBaseUnionAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.zkad.api.ZKAdManagerHolder;
import com.obvadex.zkad.bean.ZKAdRequest;
import com.obvadex.zkad.bean.ZKBannerAd;
import com.obvadex.zkad.listener.ZkBannerListener;

import java.util.List;

public class ZkBannerAdapter extends DnBaseUnionAd {
    private ObvaDexAdNative.ObvaDexBannerADListener bannerListener;
    /**
     * Kept as a field, though only loadAd reads it, when handing it to loadBannerAd.
     */
    private ZKAdRequest adRequest;

    /**
     * loadType is not used here; initData receives reqid and the fixed value 1, as in
     * QqBannerAdapter.
     */
    public ZkBannerAdapter(Activity context, ObvaDexAD obvaDexAD, ObvaDexAdNative.ObvaDexBannerADListener listener, NewAdInfo.DataBean dataBean, int loadType, String reqid) {
        this.bannerListener = listener;
        this.initData(context, obvaDexAD, dataBean, reqid, 1);
    }

    public void loadAd(final DnPreloadAdCallBack callback) {
        // Sent before the request is built, so it is recorded even if building or loading throws.
        UpLoadBI(context, "radac", obvaDexAD, dataBean, "", "", reqid, extendInfo, 8);
        try {
            // The annotation is set on the request only when the host supplied one; otherwise the
            // same builder calls are made without it.
            if (obvaDexAD.getAnnotation() != null) {
                adRequest = new ZKAdRequest.Builder()
                        .setPositionId(positionId) //广告位id
                        .setExpressViewWidth(obvaDexAD.getExpressViewWidth())
                        .setExpressViewHeight(obvaDexAD.getExpressViewHeight())
                        .setAnnotation(obvaDexAD.getAnnotation())
                        .build();
            } else {
                adRequest = new ZKAdRequest.Builder()
                        .setPositionId(positionId) //广告位id
                        .setExpressViewWidth(obvaDexAD.getExpressViewWidth())
                        .setExpressViewHeight(obvaDexAD.getExpressViewHeight())
                        .build();
            }
            // A new native loader is obtained from ZKAdManagerHolder.get() on each call, and the
            // results come back asynchronously through this listener.
            ZKAdManagerHolder.get().createZKAdNative().loadBannerAd(context, adRequest, new ZkBannerListener() {
                // The callback gets the fixed code 10003, while the "rade" report carries the
                // SDK's own errCode and errMsg.
                @Override
                public void onAdError(int errCode, String errMsg) {
                    AdLogger.logDebug("多牛Banner广告 onAdError:" + errMsg);
                    if (callback != null) {
                        callback.onError(listPosition, 10003, errMsg);
                    }
                    UpLoadBI(context, "rade", obvaDexAD, dataBean, errCode + "", errMsg, reqid, extendInfo, 8);
                }

                @Override
                public void onAdLoad(List<ZKBannerAd> ads) {
                    // Only the first ad of the list is used; a null first entry ends the handler
                    // without any callback or report.
                    ZKBannerAd zKBannerAd = ads.get(0);
                    if (zKBannerAd != null) {
                        zKBannerAd.setBannerListener(new ZKBannerAd.BannerAdInteractionListener() {
                            // Click and exposure reports pass an empty string where
                            // QqBannerAdapter passes "0", with type 3 for a click and 2 for an
                            // exposure.
                            @Override
                            public void onAdClick() {
                                AdLogger.logDebug("多牛Banner广告onAdClicked");
                                BannerADClicked(bannerListener);
                                UpLoadBI(context, "ckads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 8);
                                UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 3, 8);
                            }

                            @Override
                            public void onAdClose() {
                                AdLogger.logDebug("多牛Banner广告 onAdClosed");
                                BannerADClosed(bannerListener);
                                UpLoadBI(context, "adclose", obvaDexAD, dataBean, "", "", reqid, extendInfo, 8);
                            }

                            @Override
                            public void onAdShow() {
                                AdLogger.logDebug("多牛Banner广告 onAdExposed");
                                BannerADExposure(bannerListener);
                                UpLoadBI(context, "exads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 8);
                                UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 2, 8);
                            }

                            @Override
                            public void onError(String msg) {
                                BannerError(msg, bannerListener);
                            }

                            // A render failure goes to the callback when there is one, else to the
                            // banner listener, so exactly one of them hears it.
                            @Override
                            public void onRenderFail(String msg, int code) {
                                if (callback != null) {
                                    callback.onError(listPosition, code, msg);
                                } else {
                                    BannerError(msg, bannerListener);
                                }
                            }

                            @Override
                            public void onRenderSuccess(View view, int widthDp) {
                                AdLogger.logDebug("多牛Banner广告 onAdShow:" + System.currentTimeMillis());
                                AdLogger.logDebugGated(true, "多牛Banner广告 onAdShow");
                                if (obvaDexAD.getView() != null) {
                                    obvaDexAD.getView().removeAllViews();
                                    obvaDexAD.getView().addView(view);
                                }
                                BannerShowAd(bannerListener);
                                if (callback != null) {
                                    callback.onSuccess(0, null);
                                }
                                UpLoadBI(context, "rads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 8);
                                UpLoadBI(context, "radd", obvaDexAD, dataBean, "", "", reqid, extendInfo, 8);
                            }
                        });
                        //开始渲染广告
                        zKBannerAd.render();
                    }

                }
            });
        } catch (Throwable throwable) {
            // Only synchronous failures while building the request or starting the load land here;
            // the callback gets 10003 and the report gets "10002".
            throwable.printStackTrace();
            AdLogger.logDebug("多牛Banner广告 onAdError:" + throwable.getMessage());
            if (callback != null) {
                callback.onError(listPosition, 10003, throwable.getMessage());
            }
            UpLoadBI(context, "rade", obvaDexAD, dataBean, "10002", throwable.getMessage(), reqid, extendInfo, 8);
        }
    }

    /**
     * Has nothing to release, because the loaded ad is held only in a local variable of onAdLoad.
     */
    public void destroy() {

    }
}
