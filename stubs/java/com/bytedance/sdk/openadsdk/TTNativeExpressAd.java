// Stand-in for the CSJ (Pangle) ad SDK: only what the mediation code calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adnetworks.StandIn;

/**
 * render() answers onRenderSuccess with a placeholder view, then onAdShow; a click fires onAdClicked;
 * an interstitial shown is dismissed after standin.splash.ms.
 */
public class TTNativeExpressAd {
    private final View view;
    private ExpressAdInteractionListener listener;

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

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
    }

    public int getInteractionType() {
        return 2;
    }

    public java.util.Map<String, Object> getMediaExtraInfo() {
        return java.util.Collections.<String, Object>singletonMap("request_id", "csj-" + hashCode());
    }

    /** The interstitial is dismissed after standin.splash.ms. */
    public void showInteractionExpressAd(Activity activity) {
        // Nothing is displayed here; only onAdDismiss follows after the delay, whereas the real
        // SDK shows the interstitial over the activity.
        StandIn.postDelayed(() -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        }, StandIn.splashMillis());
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
                    // Reports a size of 0 by 0, whereas the real SDK passes the rendered width and
                    // height.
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

    public interface ExpressVideoAdListener {
        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoError(int code, int extra);

        void onVideoLoad();

        void onVideoAdComplete();

        void onClickRetry();
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
