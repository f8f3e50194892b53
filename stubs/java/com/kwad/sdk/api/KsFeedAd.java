// Stand-in for the Kuaishou ad SDK: only what the mediation code calls.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adnetworks.StandIn;

/** getFeedView answers a placeholder whose click fires onAdClicked; onAdShow follows on the main thread. */
public class KsFeedAd {
    private AdInteractionListener listener;

    KsFeedAd() {
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        return StandIn.placeholder(context, "ks", v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
