/*
 * Unlike ZKNativeFeedAd, this ad draws its own layout. render reports through the listener from
 * setInfoTemplateListener, and onRenderSuccess carries the view and its height.
 */
package com.obvadex.zkad.bean;

import android.view.View;

/**
 * 一条直客信息流模板广告。
 */
public interface ZkFeedTemplateAd {
    void setInfoTemplateListener(InfoTempAdInteractionListener listener);

    void render();

    View getAdView();

    void destroy();

    interface InfoTempAdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdClose();

        void onError(String msg);

        void onRenderSuccess(View view, int height);

        void onRenderFail(String msg, int code);
    }
}
