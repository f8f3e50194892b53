/*
 * Loads one ad-network feed ad in template (express) form for a client slot. loadAd sends a
 * request report and initialises the network SDK. On success it builds an ad slot sized to mWidth
 * by mHeight and starts the load. AdLoadListener and AdInteractionListener then drive rendering,
 * client callbacks and reports by reading this object's package-visible fields. Initialisation
 * problems reach the preload callback as 10003 (init failure) or 10002 (thrown exception).
 */
package com.obvadex.ad.feedtemplate;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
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

/**
 * 穿山甲信息流模板渲染
 */
public class CsjTemplateAd extends DnBaseUnionAd {

    /**
     * Created anew from the SDK ad manager on each showTTTemplate call.
     */
    private TTAdNative adNative;
    /**
     * Client listener passed to the base-class notification methods; may be null.
     */
    ObvaDexAdNative.ObvaDexTemplateListener listener;
    /**
     * Set by AdLoadListener once a load returns ads and null until then, which destroy() allows
     * for.
     */
    TTNativeExpressAd expressAd;

    public CsjTemplateAd(Activity activity, ObvaDexAD obvaDexAD, ObvaDexAdNative.ObvaDexTemplateListener listener,
                         NewAdInfo.DataBean dataBean, int listPosition, String requestId) {
        this.listener = listener;
        initData(activity, obvaDexAD, dataBean, requestId, 1);
    }

    private void showTTTemplate(final DnPreloadAdCallBack callBack) {
        adNative = CsjSdkManager.getAdManager().createAdNative(context);
        AdSlot adSlot;
        // A downloadTip of 0 selects download type 0 and any other value selects 1; the two slots
        // are otherwise identical and each requests a single ad.
        if(downloadTip == 0) {
            adSlot = new AdSlot.Builder().setCodeId(positionId)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(mWidth, mHeight)
                    .setSupportDeepLink(AdConfig.getInstance().supportDeepLink)
                    .setDownloadType(0)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();
        } else {
            adSlot = new AdSlot.Builder().setCodeId(positionId)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(mWidth, mHeight)
                    .setSupportDeepLink(AdConfig.getInstance().supportDeepLink)
                    .setDownloadType(1)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();
        }
        // Results arrive in AdLoadListener, which keeps references to this object and the
        // callback.
        adNative.loadNativeExpressAd(adSlot, new AdLoadListener(this, callBack));
    }

    public void loadAd(final DnPreloadAdCallBack callBack) {
        // The request report goes out before SDK initialisation, so it is recorded even when init
        // fails.
        UpLoadBI(context, "radac", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);

        AdLogger.logDebugGated(true, "TT appid:" + appId);
        AdLogger.logDebugGated(true, "TT position:" + positionId);
        AdLogger.logDebugGated(true, "TT downloadTip:" + downloadTip);
        try {
            // showTTTemplate runs only after init succeeds; an init failure sends code 10003 to
            // the callback but records 10018 in the BI report.
            CsjSdkManager.init(context, appId, new DnCsjInitCallBack() {
                @Override
                public void initFail(String error) {
                    AdLogger.logDebugGated(true, "穿山甲初始化失败：onError:" + error);
                    if (callBack != null) {
                        callBack.onError(listPosition, 10003, error);

                    }
                    UpLoadBI(context, "rade", obvaDexAD, dataBean, "10018", "" + error,
                            reqid, extendInfo, 4);
                }

                @Override
                public void initSuccesss() {
                    AdLogger.logDebugGated(true, "穿山甲初始化成功");
                    showTTTemplate(callBack);
                }
            });
        } catch (Throwable e) {
            // Anything thrown while starting init, errors included, is caught and reported with
            // code 10002 to both the callback and BI.
            e.printStackTrace();
            String errMsg = e.getMessage();
            if (callBack != null) {
                callBack.onError(listPosition, 10002, errMsg);
            }
            UpLoadBI(context, "rade", obvaDexAD, dataBean, "10002", "" + errMsg,
                    reqid, extendInfo, 4);
        }

    }

    @Override
    public void destroy() {
        // expressAd stays null if no load has returned an ad, so destroy() can be called at any
        // time.
        if(expressAd != null) {
            expressAd.destroy();
        }
    }

}
