/*
 * Receives the express ad's click, show and render callbacks and turns each into client
 * notifications, reports and, where needed, cleanup on the CsjTemplateAd it reaches through the
 * shared AdLoadListener. The client sees a successful render as a load, because the rendered view
 * is delivered through onADLoaded. Show callbacks are deduplicated per position: the last request
 * id seen from the ad network is kept in AdConfig.extraParams, so repeated shows of the same ad
 * raise the client exposure only once. A render failure reports the error and destroys the express
 * ad.
 */
package com.obvadex.ad.feedtemplate;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.ad.config.AdConfig;

import java.util.ArrayList;
import java.util.List;

class AdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    /**
     * Gives access to the owning template ad and the preload callback; DislikeCallback shares the
     * same instance.
     */
    final AdLoadListener loadListener;

    AdInteractionListener(AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        AdLogger.logDebugGated(true, "穿山甲信息流模板广告 onClicked");
        // The client click notification comes before both reports; the server report here passes 3
        // as its second-to-last argument, where onAdShow passes 2.
        loadListener.templateAd.TempADClicked(loadListener.templateAd.listener);
        loadListener.templateAd.UpLoadBI(loadListener.templateAd.context, "ckads", loadListener.templateAd.obvaDexAD,
                loadListener.templateAd.dataBean, "", "", loadListener.templateAd.reqid, loadListener.templateAd.extendInfo, 4);
        loadListener.templateAd.UpLoadSever(loadListener.templateAd.context, loadListener.templateAd.aid, loadListener.templateAd.appId,
                loadListener.templateAd.codeId, loadListener.templateAd.positionId, loadListener.templateAd.reqid,
                loadListener.templateAd.price, "", 3, 4);

    }

    @Override
    public void onAdShow(View view, int type) {

        // Request id the ad network gave this ad instance, read from its media extra info; it is
        // compared against the id last stored for this position.
        String csjRequestId = (String) loadListener.templateAd.expressAd.getMediaExtraInfo().get("request_id");
        String requestId = AdConfig.extraParams.get(loadListener.templateAd.positionId);
        AdLogger.logDebugGated(true, "穿山甲信息流模板广告 show requestId:" + requestId);
        AdLogger.logDebugGated(true, "穿山甲信息流模板广告 show csjRequestId:" + csjRequestId);
        // Example: with no stored id, the exposure fires and "a" is stored; a later show with "a"
        // skips both branches; a show with "b" fires and stores "b". An empty network id never
        // enters the second branch.
        if (TextUtils.isEmpty(requestId)) {
            AdLogger.logDebugGated(true, "穿山甲信息流模板广告 onADExposure");
            loadListener.templateAd.TempADExposure(loadListener.templateAd.listener);
            AdConfig.extraParams.put(loadListener.templateAd.positionId, csjRequestId);
            loadListener.templateAd.UpLoadBI(loadListener.templateAd.context, "exads", loadListener.templateAd.obvaDexAD,
                    loadListener.templateAd.dataBean, "", "", loadListener.templateAd.reqid, loadListener.templateAd.extendInfo, 4);
        } else if (!TextUtils.isEmpty(csjRequestId) && !requestId.equals(csjRequestId)) {
            AdLogger.logDebugGated(true, "穿山甲信息流模板广告 onADExposure1");
            loadListener.templateAd.TempADExposure(loadListener.templateAd.listener);
            AdConfig.extraParams.put(loadListener.templateAd.positionId, csjRequestId);
            loadListener.templateAd.UpLoadBI(loadListener.templateAd.context, "exads", loadListener.templateAd.obvaDexAD,
                    loadListener.templateAd.dataBean, "", "", loadListener.templateAd.reqid, loadListener.templateAd.extendInfo, 4);
        }
        // The server report runs on every show, including repeat shows that skipped the exposure
        // branch.
        loadListener.templateAd.UpLoadSever(loadListener.templateAd.context, loadListener.templateAd.aid, loadListener.templateAd.appId,
                loadListener.templateAd.codeId, loadListener.templateAd.positionId, loadListener.templateAd.reqid,
                loadListener.templateAd.price, "", 2, 4);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        AdLogger.logDebugGated(true, "穿山甲信息流模板广告 渲染失败！ code is：" + code + "  msg: " + msg);
        // The preload callback gets the SDK render error keyed by list position, but the BI report
        // records the fixed code 10003 instead.
        if (loadListener.callBack != null) {
            loadListener.callBack.onError(loadListener.templateAd.listPosition, code, msg);
        }
        loadListener.templateAd.UpLoadBI(loadListener.templateAd.context, "rade", loadListener.templateAd.obvaDexAD,
                loadListener.templateAd.dataBean, "10003", "TT 信息流渲染失败", loadListener.templateAd.reqid, loadListener.templateAd.extendInfo, 4);
        // A failed render releases the express ad, so it is not shown afterwards.
        loadListener.templateAd.destroy();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        AdLogger.logDebugGated(true, "穿山甲信息流模板广告 广告渲染成功！：");
        if (loadListener.callBack != null) {
            loadListener.callBack.onSuccess(3, null);
        }

        // The list holds a single view because the slot requests one ad and AdLoadListener keeps
        // only the first.
        List<View> list = new ArrayList<>();
        list.add(loadListener.templateAd.expressAd.getExpressAdView());
        //穿山甲广告中，模板广告渲染成功即为加载成功
        if (loadListener.templateAd.listener != null) {
            loadListener.templateAd.listener.onADLoaded(list);
            // "radd" is sent only when a client listener exists, while "rads" below is sent on
            // every render success.
            loadListener.templateAd.UpLoadBI(loadListener.templateAd.context, "radd", loadListener.templateAd.obvaDexAD,
                    loadListener.templateAd.dataBean, "", "", loadListener.templateAd.reqid, loadListener.templateAd.extendInfo, 4);
        }
        loadListener.templateAd.UpLoadBI(loadListener.templateAd.context, "rads", loadListener.templateAd.obvaDexAD,
                loadListener.templateAd.dataBean, "", "", loadListener.templateAd.reqid, loadListener.templateAd.extendInfo, 4);
    }

}
