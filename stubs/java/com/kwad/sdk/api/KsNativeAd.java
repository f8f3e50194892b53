// Stand-in for the Kuaishou ad SDK: only what the mediation code calls.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import adnetworks.StandIn;

/** A single-image ad: registering its views fires onAdShow; a click on one fires onAdClicked. */
public class KsNativeAd {
    private final String posId;
    private final int index;

    KsNativeAd(String posId, int index) {
        this.posId = posId;
        this.index = index;
    }

    public int getMaterialType() { return 2; }
    public String getProductName() { return StandIn.title("ks", posId); }
    public String getAdDescription() { return StandIn.desc("ks", posId); }
    public String getAppIconUrl() { return StandIn.image("ks", posId, index); }
    public List<KsImage> getImageList() { return Collections.singletonList(new KsImage(StandIn.image("ks", posId, index))); }
    public int getVideoDuration() { return 0; }
    public float getAppScore() { return 0; }
    public int getECPM() { return StandIn.ecpm("ks"); }
    public void setVideoPlayListener(VideoPlayListener listener) { }
    public View getVideoView(Context context, KsAdVideoPlayConfig config) { return null; }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                           final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, KsNativeAd.this);
                }
            });
        }
        // onAdShow is posted once, right after registering, whether or not the views are on
        // screen; the SDK reports a show only when the ad is exposed.
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(KsNativeAd.this);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);
    }
}
