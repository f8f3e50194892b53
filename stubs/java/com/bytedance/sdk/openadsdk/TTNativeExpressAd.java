// Stand-in for the CSJ (Pangle) ad SDK: only what the mediation code calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adnetworks.StandIn;

/** render() answers onRenderSuccess with a placeholder view, then onAdShow; a click fires onAdClicked. */
public class TTNativeExpressAd {
    private final View view;
    private AdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        view = StandIn.placeholder(context, "csj", v -> {
            if (listener != null) {
                listener.onAdClicked(v, 2);
            }
        });
    }

    public void setSlideIntervalTime(int ms) {
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRenderSuccess(view, 0, 0);
                    listener.onAdShow(view, 2);
                }
            }
        });
    }

    public void destroy() {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
