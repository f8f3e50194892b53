// Stand-in for the GDT (YLH) ad SDK: only what the mediation code calls.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import adnetworks.StandIn;

/** loadAD answers onADReceive then onADExposure, or onNoAD when standin.gdt.fill is false. */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, final UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> listener.onADClicked());
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        StandIn.answer("gdt", () -> {
            listener.onADReceive();
            listener.onADExposure();
        }, () -> listener.onNoAD(new AdError(StandIn.NO_FILL, "no fill")));
    }

    public void destroy() {
    }
}
