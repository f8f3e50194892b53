// Stand-in for the Kuaishou ad SDK: only what the mediation code calls.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adnetworks.StandIn;

/** getView gives a placeholder that fires onAdShowStart, then onAdShowEnd when its time is up. */
public class KsSplashScreenAd {
    public int getECPM() {
        return StandIn.ecpm("ks");
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        StandIn.post(listener::onAdShowStart);
        StandIn.postDelayed(listener::onAdShowEnd, StandIn.splashMillis());
        return StandIn.placeholder(context, "ks", v -> listener.onAdClicked());
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
