/*
 * Wraps a KsFeedAd as an ObvaDexNativeExpressAd. getExpressAdView asks the feed ad for its view on
 * every call, using the bound activity. render only saves the actual feed position. Event wiring
 * happens in setExpressInteractionListener, which posts onRenderSuccess to the main handler one
 * second later, sets the video play config, and registers a callback. That callback passes click,
 * show and dislike on to the listener and sends the matching reports. Without that call, no render
 * success or event is delivered.
 */
package com.obvadex.ad.express;

import android.app.Activity;
import android.view.View;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.b.main.DNSDK;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;

/**
 * 快手模板广告
 */
public class KsNativeExpressAd extends BaseExpressAd implements ObvaDexNativeExpressAd {

    /**
     * Source of the view and of every interaction event.
     */
    private KsFeedAd ksFeedAd;

    public KsNativeExpressAd(Activity activity, KsFeedAd ksFeedAd, ObvaDexAD obvaDexAd, NewAdInfo.DataBean dataBean, String agId) {
        this.ksFeedAd = ksFeedAd;
        // The reports later read fields that this class does not set, such as activity, dataBean,
        // reqid and positionId.
        bindAd(activity,obvaDexAd,dataBean,agId);

    }

    @Override
    public void setView(View view) {

    }

    @Override
    public View getExpressAdView() {
        // Returns whatever the feed ad builds for the activity field on each call.
        return ksFeedAd.getFeedView(activity);
    }

    @Override
    public int getListPosition() {
        int pos = 0;
        ObvaDexAD obvaDexAd = obvaDexAD;
        if (obvaDexAd != null) {
            pos = obvaDexAd.getExpected_feed_position();
        }
        return pos;
    }

    @Override
    public int getAdFrom() {
        // Fixed source value for this wrapper.
        return 16;
    }

    @Override
    public ExpressAdInteractionListener getExpressAdInteractionListener() {
        // The listener given to setExpressInteractionListener is captured only by the callbacks,
        // so nothing is returned here.
        return null;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener expressInteractionListener) {
        // 延迟一秒回调渲染成功
        AdConfig.getInstance().mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                expressInteractionListener.onRenderSuccess();
            }
        }, 1*1000);
        // The video plays with sound off and dataFlowAutoStart enabled.
        KsAdVideoPlayConfig configBuilder = new KsAdVideoPlayConfig.Builder()
                .videoSoundEnable(false)
                .dataFlowAutoStart(true)
                .build();

        ksFeedAd.setVideoPlayConfig(configBuilder);
        ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                // logDebugGated is given true, so these logs pass that gate.
                AdLogger.logDebugGated(true,"DnSdk KS FeedTemplate onAdClicked");

                if (expressInteractionListener != null) {
                    expressInteractionListener.onAdClicked();
                }

                // 点击上报
                reportBI(activity, "ckads", obvaDexAD, dataBean, "", "", reqid,dataBean.getExtra_info());
                // The server report ends in 3 for a click and in 2 for a show; the other ids are
                // the same.
                reportServer(activity, aid, appId, positionId, codeId, reqid, price, "", 3);
            }

            @Override
            public void onAdShow() {
                AdLogger.logDebugGated(true,"DnSdk KS FeedTemplate onAdShow");
                if (expressInteractionListener != null) {
                    expressInteractionListener.onAdShow();
                }
                // 曝光上报
                reportBI(activity, "exads", obvaDexAD, dataBean, "", "", reqid,dataBean.getExtra_info());
                // The BI event is "exads" here and "ckads" for a click.
                reportServer(activity, aid, appId, positionId, codeId, reqid, price, "", 2);
            }

            // Download-tip dialog events are ignored.
            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDislikeClicked() {
                // A dislike counts as a close: listener, then feedCloseBIReport, then the
                // "adclose" BI event, with no server report.
                AdLogger.logDebugGated(true,"DnSdk KS FeedTemplate onAdClose");
                if (expressInteractionListener != null) {
                    expressInteractionListener.onAdClose();
                }
                DNSDK.feedCloseBIReport(activity, positionId);
                // 关闭上报
                reportBI(activity, "adclose", obvaDexAD, dataBean, "", "", reqid,dataBean.getExtra_info());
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
        // No render is requested from the feed ad here; the success signal comes from the delayed
        // post.
        if (null != dataBean){
            dataBean.setFact_feed_position(factPosition);
        }
    }

    @Override
    public void destroy() {

    }
}
