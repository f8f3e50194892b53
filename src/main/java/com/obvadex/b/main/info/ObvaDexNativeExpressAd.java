/*
 * Offers calls to attach interaction and video listeners, render at a list position, get or set
 * the ad's view, and destroy the ad. The two nested listener interfaces carry click, show, render
 * success or failure and close events, and video playback steps such as start, pause, resume,
 * load, error, completion and retry clicks.
 */
package com.obvadex.b.main.info;

import android.view.View;

/**
 * 模板信息流广告对象。
 */
public interface ObvaDexNativeExpressAd {
    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    ExpressAdInteractionListener getExpressAdInteractionListener();

    void setVideoAdListener(ExpressVideoAdListener listener);

    View getExpressAdView();

    int getInteractionType();

    void setView(View view);

    void render(int position);

    void destroy();

    int getAdFrom();

    int getListPosition();

    interface ExpressAdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onRenderFail(String msg, int code);

        void onRenderSuccess();

        void onAdClose();
    }

    interface ExpressVideoAdListener {
        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoError(int code, String msg);

        void onVideoLoad();

        void onVideoAdComplete();

        void onClickRetry();
    }
}
