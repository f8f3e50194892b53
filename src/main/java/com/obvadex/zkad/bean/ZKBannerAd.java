/*
 * Render results come back through the listener from setBannerListener: onRenderSuccess with the
 * view and its width in dp, or onRenderFail with a message and a code.
 */
package com.obvadex.zkad.bean;

import android.view.View;

/**
 * 一条直客 Banner 广告。
 */
public interface ZKBannerAd {
    void setBannerListener(BannerAdInteractionListener listener);

    void render();

    interface BannerAdInteractionListener {
        void onAdClick();

        void onAdClose();

        void onAdShow();

        void onError(String msg);

        void onRenderFail(String msg, int code);

        void onRenderSuccess(View view, int widthDp);
    }
}
