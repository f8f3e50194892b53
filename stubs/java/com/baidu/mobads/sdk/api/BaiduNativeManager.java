// Stand-in for the Baidu ad SDK: only what the mediation code calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;

import adnetworks.StandIn;

/** loadFeedAd answers one placeholder ad, or onNoAd when standin.baidu.fill is false. */
public class BaiduNativeManager {
    private final String posId;

    public BaiduNativeManager(Context context, String posId) {
        this.posId = posId;
    }

    public void loadFeedAd(RequestParameters params, final FeedAdListener listener) {
        StandIn.answer("baidu", () -> listener.onNativeLoad(Collections.singletonList(new NativeResponse(posId))),
                () -> listener.onNoAd(StandIn.NO_FILL, "no fill"));
    }

    public interface FeedAdListener {
        void onNativeLoad(java.util.List<NativeResponse> ads);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
