// Stand-in for the "Opt" ad SDK (com.obvadex.ad.sdk): only what the mediation code calls.
package com.obvadex.ad.sdk.api;

import android.content.Context;

import adnetworks.StandIn;

/** init answers initSuccess, or initFailed when standin.opt.fill is false. */
public class ADSDK {
    private static String globalData = "";

    public static void init(Context context, final InitListener listener) {
        StandIn.answer("opt", listener::initSuccess, () -> listener.initFailed(StandIn.NO_FILL, "init failed"));
    }

    public static void setGlobalData(String json) {
        globalData = json;
    }

    public static String getGlobalData() {
        return globalData;
    }

    public interface InitListener {
        void initSuccess();

        void initFailed(int code, String msg);
    }
}
