/*
 * Loads an interstitial through the ADSDK API. preload reports "radac", initializes ADSDK while
 * AdConfig's optSdkInitialized flag is false, and calls loadAd either from the init success
 * callback or directly. loadAd builds an AdRequest from buildRequestJson, the code id and the
 * express view size. It registers a listener that forwards exposure, click, show and close to the
 * app listener and reports them with UpLoadBI and UpLoadSever. Load errors, init failures and
 * thrown exceptions go to DnPreloadAdCallBack.onError.
 */
package com.obvadex.ad.interstitial;

import android.app.Activity;

import com.obvadex.ad.sdk.api.ADSDK;
import com.obvadex.ad.sdk.api.AdError;
import com.obvadex.ad.sdk.api.AdRequest;
import com.obvadex.ad.sdk.api.listener.InterstitialAdListener;
import com.obvadex.admediation.base.DnBaseUnionAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.DeviceInfo;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptInterstitialAd extends DnBaseUnionAd {

    private ObvaDexAdNative.ObvadexInterstitialADListener adListener;
    private String adLabel;

    public OptInterstitialAd(Activity activity, ObvaDexAD obvaDexAD, ObvaDexAdNative.ObvadexInterstitialADListener adListener, NewAdInfo.DataBean dataBean, int listPosition, String reqid) {
        this.adListener = adListener;
        initData(activity, obvaDexAD, dataBean, reqid, 1);
        // adFrom 11 gives "Opt优量汇", and any other value, including 12, gives "Opt穿山甲".
        adLabel = adFrom == 11 ? "Opt优量汇" : "Opt穿山甲";
    }

    /**
     * 开始加载广告
     *
     * @param callBack 广告回调
     */
    public void preload(final DnPreloadAdCallBack callBack) {
        UpLoadBI(context, "radac", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
        try {
            // optSdkInitialized is set to true only after a successful init, so later instances skip
            // init and load at once.
            if (!AdConfig.getInstance().optSdkInitialized) {
                //初始化SDK
                ADSDK.init(context, new ADSDK.InitListener() {
                    @Override
                    public void initSuccess() {
                        AdLogger.logDebugGated(true, "Opt插屏广告 初始化成功");
                        // setAdGlobalData runs before the first load starts.
                        AdConfig.getInstance().optSdkInitialized = true;
                        AdConfig.setAdGlobalData();
                        // Loading waits for this callback, so on first use the ad request starts
                        // only after init has succeeded.
                        loadAd(callBack);
                    }

                    @Override
                    public void initFailed(int err, String errorMsg) {
                        AdLogger.logDebugGated(true, "Opt插屏广告 初始化错误:" + errorMsg);
                        // Leaving the flag false means the next preload tries init again.
                        AdConfig.getInstance().optSdkInitialized = false;
                        if (callBack != null) {
                            callBack.onError(listPosition, err, errorMsg);
                        }
                        // This report passes null for the ad and the data, unlike the load-error
                        // report, and carries the SDK's own code instead of 10003.
                        UpLoadBI(context, "rade", null, null, err + "", errorMsg, reqid, extendInfo, 9);
                    }
                });
            } else {
                loadAd(callBack);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Errors thrown while starting init or the load are reported with code 10002.
            String errMag = e.getMessage();
            if (callBack != null) {
                callBack.onError(listPosition, 10002, errMag);
            }
            UpLoadBI(context, "rade", null, null, "10002", errMag, reqid, extendInfo, 9);
        }
    }

    /**
     * 广告加载
     *
     * @param callBack 广告回调
     */
    private void loadAd(DnPreloadAdCallBack callBack) {
        AdRequest.Builder requestBuilder = new AdRequest.Builder(context);
        // The JSON array is sent as text through setAdData. If the view-size getters return a
        // fraction, the (int) casts drop it, so 320.6 would become 320.
        AdRequest adParam = requestBuilder.setAdData(buildRequestJson().toString())
                .setCodeId(codeId)
                .setViewAcceptedWidth((int) obvaDexAD.getExpressViewWidth())
                .setViewAcceptedHeight((int) obvaDexAD.getExpressViewHeight())
                .build();
        ADSDK.loadInterstitialAd(adParam, new InterstitialAdListener() {

            @Override
            public void onAdLoaded() {
                AdLogger.logDebugGated(true, adFrom == 11 ? "Opt优量汇插屏广告 onAdLoaded: " : "Opt穿山甲插屏广告 onAdLoaded: ");
                // Load success sends only the "rads" and "radd" reports; the app listener is first
                // told in onAdShow or onAdExposure.
                UpLoadBI(context, "rads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                UpLoadBI(context, "radd", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
            }

            @Override
            public void onAdError(AdError adError) {
                // A null AdError leaves an empty message and code 0, and the callback then lets
                // InterstitialRequestAd try its next entry.
                String errorMsg = "";
                int errorCode = 0;
                if (adError != null) {
                    errorMsg = adError.getErrorMessage();
                    errorCode = adError.getErrorCode();
                }
                AdLogger.logDebugGated(true, adFrom == 11 ? "Opt优量汇插屏广告 adError: errorMsg:" + errorMsg + "_errorCode: " + errorCode : "Opt穿山甲插屏广告 adError: errorMsg:" + errorMsg + "_errorCode: " + errorCode);
                if (callBack != null) {
                    callBack.onError(listPosition, errorCode, errorMsg);
                }
                UpLoadBI(context, "rade", obvaDexAD, dataBean, "10003", errorMsg + "", reqid, extendInfo, 9);

            }

            @Override
            public void onAdExposure() {
                AdLogger.logDebugGated(true, adFrom == 11 ? "Opt优量汇插屏广告 onAdExposure" : "Opt穿山甲插屏广告 onAdExposure");
                InterstitalExposure(adListener);
                UpLoadBI(context, "exads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                // The ecpm argument is always empty here; 2 marks the exposure and 3 marks the
                // click below.
                UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 2, 9);
            }

            @Override
            public void onAdClicked() {
                AdLogger.logDebugGated(true, adFrom == 11 ? "Opt优量汇插屏广告 onAdClicked" : "Opt穿山甲插屏广告 onAdClicked");
                InterstitalClick(adListener);
                UpLoadBI(context, "ckads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
                UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 3, 9);
            }

            @Override
            public void onAdShow() {
                AdLogger.logDebugGated(true, adFrom == 11 ? "Opt优量汇插屏广告 onAdShow" : "Opt穿山甲插屏广告 onAdShow");
                // Show is passed to the app listener without an UpLoadBI report.
                InterstitalShow(adListener);
            }


            @Override
            public void onAdDismissed() {
                AdLogger.logDebugGated(true, adFrom == 11 ? "Opt优量汇插屏广告 onADClosed" : "Opt穿山甲插屏广告 onADClosed");
                InterstitalClosed(adListener);
                UpLoadBI(context, "adclose", obvaDexAD, dataBean, "", "", reqid, extendInfo, 9);
            }

            @Override
            public void onAdStatus(int code, Object obj) {
                // Status codes are only logged.
                AdLogger.logDebugGated(true, adFrom == 11 ? "OPT优量汇 插屏 onAdStatus: Code：" + code : "OPT穿山甲 插屏 onAdStatus: Code：" + code);
            }

        });
    }

    /**
     * 构建广告请求参数
     *
     * @return 请求参数数组，出错时为 null
     */
    public JSONArray buildRequestJson() {
        // Builds a one-element array holding an object with appid, adId, adPlatform (the adFrom
        // value), pkgName and requestId.
        try {
            JSONArray ja = new JSONArray();
            JSONObject jo = new JSONObject();
            try {
                jo.put("appid", appId);
                jo.put("adId", positionId);
                jo.put("adPlatform", adFrom);
                jo.put("pkgName", DeviceInfo.getPackageName(context));
                jo.put("requestId", reqid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ja.put(jo);
            return ja;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // This is reached only when a Throwable escapes the inner block.
        return null;
    }
}
