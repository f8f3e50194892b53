// Stand-in for the GDT (YLH) ad SDK: only what the mediation code calls.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;
import java.util.List;

import adnetworks.StandIn;

/** One image ad: exposure fires once it is bound to a view, a click on a clickable view fires onADClicked. */
public class NativeUnifiedADData {
    private final String posId;
    private final int index;
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId, int index) {
        this.posId = posId;
        this.index = index;
    }

    public int getECPM() { return StandIn.ecpm("gdt"); }
    public String getECPMLevel() { return "" + StandIn.ecpm("gdt"); }
    public void sendWinNotification(int price) { }
    public void sendLossNotification(int price, int reason, String adnId) { }
    /**
     * Always pattern 1 here, whatever the ad.
     */
    public int getAdPatternType() { return 1; }
    public List<String> getImgList() { return Collections.singletonList(getImgUrl()); }
    public String getImgUrl() { return StandIn.image("gdt", posId, index); }
    public String getTitle() { return StandIn.title("gdt", posId); }
    public String getDesc() { return StandIn.desc("gdt", posId); }
    public String getIconUrl() { return getImgUrl(); }
    public int getVideoDuration() { return 0; }
    public int getAppScore() { return 0; }
    /**
     * Loads nothing into the views here, unlike the SDK.
     */
    public void bindImageViews(List<ImageView> views, int defaultRes) { }
    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) { }
    public void resume() { }
    public void destroy() { }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onADClicked();
                    }
                }
            });
        }
        // Exposure fires right after binding here, visible or not; the SDK waits until the ad is
        // shown.
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADExposed();
                }
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }
}
