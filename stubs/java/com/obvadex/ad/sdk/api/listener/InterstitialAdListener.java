// Stand-in for the "Opt" ad SDK (com.obvadex.ad.sdk): only what the mediation code calls.
package com.obvadex.ad.sdk.api.listener;

import com.obvadex.ad.sdk.api.AdError;

public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdError(AdError error);

    void onAdExposure();

    void onAdClicked();

    void onAdShow();

    void onAdDismissed();

    void onAdStatus(int status, Object info);
}
