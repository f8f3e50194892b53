/*
 * Splash ad stages; a load failure has its own message-only callback beside onAdError.
 */
package com.obvadex.zkad.listener;

public interface ZkSplashListener {
    void onAdLoad();

    void onAdLoadFail(String msg);

    void onAdShow();

    void onAdExposed();

    void onAdClicked();

    void onAdDismissed();

    void onAdError(int code, String msg);
}
