/*
 * Wraps a ZkFeedTemplateAd as an ObvaDexNativeExpressAd. The view, render and destroy are all
 * taken from the template ad. setExpressInteractionListener registers a template listener that
 * passes render success or failure, click, show and close on to the caller's listener. The click,
 * show and close paths also send BI reports, and click and show send server reports too. render
 * saves the actual feed position and then calls the template render. Setting the listener before
 * render lets the render result reach the caller.
 */
package com.obvadex.ad.express;

import android.app.Activity;
import android.view.View;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.b.main.DNSDK;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;
import com.obvadex.zkad.bean.ZkFeedTemplateAd;

/**
 * Zk模板广告
 */
public class ZkNativeExpressAd extends BaseExpressAd implements ObvaDexNativeExpressAd {

    /**
     * Every view, render and interaction in this class goes through this object.
     */
    private ZkFeedTemplateAd zkFeedTemplateAd;

    public ZkNativeExpressAd(Activity activity, ZkFeedTemplateAd feedTemplateAd, ObvaDexAD obvaDexAd, NewAdInfo.DataBean dataBean, String agId) {
        this.zkFeedTemplateAd = feedTemplateAd;
        // Order matches the other wrappers: the ad is stored first, then bindAd runs.
        bindAd(activity, obvaDexAd, dataBean, agId);
    }

    @Override
    public void setView(View view) {

    }

    @Override
    public View getExpressAdView() {
        // Returns the template ad's own view rather than a stored one.
        return zkFeedTemplateAd.getAdView();
    }

    @Override
    public int getListPosition() {
        int pos = 0;
        // Copies the inherited field so the null check and the read use the same reference.
        ObvaDexAD obvaDexAd = obvaDexAD;
        if (obvaDexAd != null) {
            pos = obvaDexAd.getExpected_feed_position();
        }
        return pos;
    }

    @Override
    public int getAdFrom() {
        // Fixed source value for this wrapper.
        return 0;
    }

    @Override
    public ExpressAdInteractionListener getExpressAdInteractionListener() {
        // The listener is captured only inside the template listener, so nothing is returned here.
        return null;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener expressInteractionListener) {
        // All forwarding to the caller depends on this registration.
        zkFeedTemplateAd.setInfoTemplateListener(new ZkFeedTemplateAd.InfoTempAdInteractionListener() {
            @Override
            public void onRenderSuccess(View view, int type) {
                AdLogger.logDebug("DnSdk Zk FeedTemplate onRenderSuccess");
                // Only the success signal is passed on; the view and type arguments are dropped.
                expressInteractionListener.onRenderSuccess();
            }

            @Override
            public void onRenderFail(String msg, int code) {
                AdLogger.logDebug("DnSdk Zk FeedTemplate onRenderFail:" + msg);
                // Passes the message and code on in the listener's order, not the SDK's (msg,
                // code).
                expressInteractionListener.onRenderFail(msg, code);
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onAdClick() {
                // Any Throwable from the caller's listener or the reporting is printed here
                // instead of reaching the template ad.
                try{
                    AdLogger.logDebug("DnSdk Zk FeedTemplate onAdClicked");
                    if (expressInteractionListener != null) {
                        expressInteractionListener.onAdClicked();
                    }

                    // 点击上报
                    reportBI(activity, "ckads", obvaDexAD, dataBean, "", "", reqid,dataBean.getExtra_info());
                    // The server report ends in 3 for a click and in 2 for a show, with the same
                    // ids otherwise.
                    reportServer(activity, aid, appId, positionId, codeId, reqid, price, "", 3);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdShow() {
                try{
                    AdLogger.logDebug("DnSdk Zk FeedTemplate onAdShow");
                    if (expressInteractionListener != null) {
                        expressInteractionListener.onAdShow();
                    }
                    // 曝光上报
                    reportBI(activity, "exads", obvaDexAD, dataBean, "", "", reqid,dataBean.getExtra_info());
                    // Sent only after the caller's onAdShow returns; if that throws, the catch
                    // skips both reports.
                    reportServer(activity, aid, appId, positionId, codeId, reqid, price, "", 2);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClose() {
                try{
                    // A close sends feedCloseBIReport and the "adclose" BI event, but no server
                    // report.
                    AdLogger.logDebug("DnSdk Zk FeedTemplate onAdClose");
                    if (expressInteractionListener != null) {
                        expressInteractionListener.onAdClose();
                    }
                    DNSDK.feedCloseBIReport(activity, positionId);
                    // 关闭上报
                    reportBI(activity, "adclose", obvaDexAD, dataBean, "", "", reqid,dataBean.getExtra_info());
                }catch (Throwable e){
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void setVideoAdListener(ExpressVideoAdListener videoAdListener) {

    }

    @Override
    public int getInteractionType() {
        // Always 0 for this wrapper.
        return 0;
    }

    @Override
    public void render(int factPosition) {
        AdLogger.logDebug("DnSdk Zk FeedTemplate render");
        // The position is saved before rendering starts, so it is already on the data bean by the
        // time any render callback arrives.
        if (null != dataBean){
            dataBean.setFact_feed_position(factPosition);
        }
        zkFeedTemplateAd.render();
    }

    @Override
    public void destroy() {
        // Releases the template ad.
        zkFeedTemplateAd.destroy();
    }
}
