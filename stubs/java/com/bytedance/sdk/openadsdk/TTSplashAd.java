// Stand-in for the CSJ (Pangle) ad SDK: only what the mediation code calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import adnetworks.StandIn;

/** Once its listener is set, the splash fires onAdShow, then onAdTimeOver when its time is up. */
public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = StandIn.placeholder(context, "csj", v -> {
            if (listener != null) {
                listener.onAdClicked(v, 2);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setNotAllowSdkCountdown() {
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        this.listener = listener;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(view, 2);
            }
        });
        StandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        }, StandIn.splashMillis());
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
