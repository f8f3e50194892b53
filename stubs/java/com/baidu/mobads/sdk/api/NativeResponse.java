// Stand-in for the Baidu ad SDK: only what the mediation code calls.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.Collections;
import java.util.List;

import adnetworks.StandIn;

/** A single-image ad: registering its views fires onADExposed; a click on one fires onAdClick. */
public class NativeResponse {
    private final String posId;

    NativeResponse(String posId) {
        this.posId = posId;
    }

    public String getECPMLevel() { return "" + StandIn.ecpm("baidu"); }
    public String getImageUrl() { return StandIn.image("baidu", posId, 0); }
    public String getTitle() { return StandIn.title("baidu", posId); }
    public String getDesc() { return StandIn.desc("baidu", posId); }
    public String getIconUrl() { return getImageUrl(); }
    public String getBaiduLogoUrl() { return StandIn.image("baidu", "logo", 0); }
    public List<String> getMultiPicUrls() { return Collections.singletonList(getImageUrl()); }
    public MaterialType getMaterialType() { return MaterialType.NORMAL; }
    public int getDuration() { return 0; }
    public void biddingSuccess(String price) { }
    public void biddingFail(String reason) { }

    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClick();
                }
            });
        }
        // Exposure is reported on the next post whether or not the view is on screen, and
        // container and creativeViews are ignored; the real SDK reports exposure once the ad is
        // actually shown.
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onADExposed();
            }
        });
    }

    public enum MaterialType {
        NORMAL, VIDEO, HTML
    }

    public interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
