/*
 * Handles the result of the express-ad load request that CsjTemplateAd starts. Failures and empty
 * results go to the preload callback. A returned ad is stored on the template ad, wired to
 * interaction and dislike listeners that share this instance, and rendered. Rendering finishes
 * asynchronously in AdInteractionListener.
 */
package com.obvadex.ad.feedtemplate;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;

import java.util.List;

class AdLoadListener implements TTAdNative.NativeExpressAdListener {

    final CsjTemplateAd templateAd;
    /**
     * May be null; every use of it is guarded.
     */
    final DnPreloadAdCallBack callBack;

    AdLoadListener(CsjTemplateAd templateAd, DnPreloadAdCallBack callBack) {
        this.templateAd = templateAd;
        this.callBack = callBack;
    }

    @Override
    public void onError(int code, String message) {
        AdLogger.logDebugGated(true, "穿山甲信息流模板广告 加载失败：code，" + code + " errMsg，" + message);
        if (callBack != null) {
            callBack.onError(templateAd.listPosition, code, message);
        }
        templateAd.UpLoadBI(templateAd.context, "rade", templateAd.obvaDexAD,
                templateAd.dataBean, "" + code, "" + message, templateAd.reqid,
                templateAd.extendInfo, 4);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        AdLogger.logDebugGated(true, "穿山甲信息流模板广告 list:" + (ads == null ? 0 : ads.size()));
        // A null or empty list goes to the callback with code 10003 but, unlike onError, sends no
        // BI report.
        if (ads == null || ads.size() == 0) {
            if (callBack != null) {
                callBack.onError(templateAd.listPosition, 10003, "联盟服务器返回的数据列表为空!");
            }
            return;
        }
        // Only the first ad is used, matching the single ad the slot asks for.
        templateAd.expressAd = ads.get(0);
        if (templateAd.expressAd != null) {
            // Listeners are attached before render() so the render outcome reaches
            // AdInteractionListener.
            templateAd.expressAd.setExpressInteractionListener(new AdInteractionListener(this));
            templateAd.expressAd.setDislikeCallback(templateAd.context, new DislikeCallback(this));
            // 调用render开始渲染广告
            templateAd.expressAd.render();
        }
    }

}
