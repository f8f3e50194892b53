/*
 * Loads and at once shows one interstitial from the zkad SDK for a single source entry. loadAd
 * builds a ZKAdRequest from positionId, adding obvaDexAD's annotation when present, creates a
 * ZKAdNative through ZKAdManagerHolder and starts the load; the SDK listener drives the rest.
 * Exposure, show, click and close are forwarded to the app's interstitial listener and reported
 * through UpLoadBI and UpLoadSever. Failures, whether reported by the SDK or thrown while starting
 * the request, go to the DnPreloadAdCallBack so its caller can try another source.
 */
package com.obvadex.ad.interstitial;

import android.app.Activity;

import com.obvadex.admediation.base.DnBaseUnionAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.zkad.api.ZKAdManagerHolder;
import com.obvadex.zkad.api.ZKAdNative;
import com.obvadex.zkad.bean.ZKAdRequest;
import com.obvadex.zkad.listener.ZkInterstitialListener;

/**
 * <pre>
 *     @describe : 直客的插屏广告
 * </pre>
 */
public class ZkInterstitialAd extends DnBaseUnionAd {

    private ZKAdRequest zkAdRequest;
    /**
     * Kept in a field because onAdLoad calls showInterstitial on the same instance that did the
     * load.
     */
    private ZKAdNative zkAdNative;
    private ObvaDexAdNative.ObvadexInterstitialADListener interstitialListener;

    public ZkInterstitialAd(Activity activity, ObvaDexAD obvaDexAD, ObvaDexAdNative.ObvadexInterstitialADListener listener, NewAdInfo.DataBean dataBean, int loadType, String reqid) {
        interstitialListener = listener;
        initData(activity, obvaDexAD, dataBean, reqid, 1);
    }


    public void loadAd(DnPreloadAdCallBack callBack) {
        UpLoadBI(context, "radac", this.obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);

        try {
            //创建插屏广告请求
            if (obvaDexAD.getAnnotation() != null) {
                zkAdRequest = new ZKAdRequest.Builder()
                        .setPositionId(positionId)
                        .setAnnotation(obvaDexAD.getAnnotation())
                        .build();
            } else {
                zkAdRequest = new ZKAdRequest.Builder()
                        .setPositionId(positionId)
                        .build();
            }
            zkAdNative = ZKAdManagerHolder.get().createZKAdNative();
            zkAdNative.loadInterstitialAd(context, zkAdRequest, new ZkInterstitialListener() {
                @Override
                public void onAdExposed() {
                    AdLogger.logDebug("Acme插屏广告 onAdExposed");
                    InterstitalExposure(interstitialListener);

                    UpLoadBI(context, "exads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                    //曝光回传给服务端
                    UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 2, 9);

                }


                @Override
                public void onAdClosed() {
                    AdLogger.logDebug("Acme插屏广告 onAdClosed");
                    InterstitalClosed(interstitialListener);
                    UpLoadBI(context, "adclose", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                }


                @Override
                public void onAdError(int code, String message) {
                    AdLogger.logDebug("Acme插屏广告 onAdError:" + message);
                    // No played or error flags guard this path, unlike the banner adapter, so
                    // every SDK error is forwarded to callBack.
                    if (callBack != null) {
                        callBack.onError(listPosition, code, message);
                    }

                    UpLoadBI(context, "rade", obvaDexAD, dataBean, code + "", message, reqid, extendInfo, 9);
                }


                @Override
                public void onAdLoad() {
                    AdLogger.logDebug("Acme插屏广告 onAdLoad");
                    // Shows as soon as loading finishes; the caller has no separate show step.
                    zkAdNative.showInterstitial(context);
                }


                @Override
                public void onAdShow() {
                    AdLogger.logDebug("Acme插屏广告 onAdShow");
                    // This callback sends only BI events; the server upload is tied to
                    // onAdExposed.
                    InterstitalShow(interstitialListener);
                    UpLoadBI(context, "radd", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                    UpLoadBI(context, "rads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);

                }


                @Override
                public void onAdClicked() {
                    AdLogger.logDebug("Acme插屏广告 onAdClicked");
                    InterstitalClick(interstitialListener);
                    UpLoadBI(context, "ckads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                    //点击回传给服务端
                    UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 3, 9);
                }

            });
        } catch (Throwable e) {
            // The catch covers failures thrown while building the request or starting the load;
            // such a failure is reported with code 10002 to callBack and the BI event, and
            // getMessage() is passed on as it is, even when null.
            e.printStackTrace();
            String errormsg = e.getMessage();
            if (callBack != null) {
                callBack.onError(listPosition, 10002, errormsg);
            }

            UpLoadBI(context, "rade", obvaDexAD, dataBean, "10002", errormsg, reqid, extendInfo, 9);
        }

    }


}
