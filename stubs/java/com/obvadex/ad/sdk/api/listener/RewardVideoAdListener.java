// Stand-in for the "Opt" ad SDK (com.obvadex.ad.sdk): only what the mediation code calls.
package com.obvadex.ad.sdk.api.listener;

import com.obvadex.ad.sdk.api.AdError;

public interface RewardVideoAdListener {
    void onAdClicked();

    void onAdDismissed();

    void onAdError(AdError error);

    void onAdExposure();

    void onAdLoaded();

    void onAdReward();

    void onAdShow();

    void onAdStatus(int status, Object info);

    void onAdVideoCompleted();
}
