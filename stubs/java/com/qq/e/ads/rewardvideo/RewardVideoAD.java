// Stand-in for the GDT (YLH) ad SDK: only what the mediation code calls.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.Collections;

import adnetworks.StandIn;

/**
 * loadAD answers onADLoad then onVideoCached, or onError when standin.gdt.fill is false;
 * showAD answers onADShow and onADExpose, then after standin.splash.ms onVideoComplete,
 * onReward and onADClose.
 */
public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private VideoAdValidity validity = VideoAdValidity.NONE_CACHE;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(activity, posId, listener);
    }

    public void loadAD() {
        StandIn.answer("gdt", () -> {
            validity = VideoAdValidity.VALID;
            listener.onADLoad();
            listener.onVideoCached();
        }, () -> listener.onError(new AdError(StandIn.NO_FILL, "no fill")));
    }

    public VideoAdValidity checkValidity() {
        return validity;
    }

    public void showAD() {
        validity = VideoAdValidity.SHOWED;
        listener.onADShow();
        listener.onADExpose();
        StandIn.postDelayed(() -> {
            listener.onVideoComplete();
            listener.onReward(Collections.<String, Object>emptyMap());
            listener.onADClose();
        }, StandIn.splashMillis());
    }

    public int getECPM() {
        return StandIn.ecpm("gdt");
    }
}
