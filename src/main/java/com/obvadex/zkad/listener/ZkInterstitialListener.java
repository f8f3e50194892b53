/*
 * Follows one interstitial from load or error through show, exposure, click and close.
 */
package com.obvadex.zkad.listener;

public interface ZkInterstitialListener {
    void onAdLoad();

    void onAdError(int code, String msg);

    void onAdShow();

    void onAdExposed();

    void onAdClicked();

    void onAdClosed();
}
