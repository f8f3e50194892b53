package com.obvadex.admediation.sdkutils;

import android.content.Context;

import com.obvadex.ad.config.AdConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

/**
 * Description ：快手初始化工程类
 */

public final class KsSdkManager {

    public boolean initialized = false;

    private KsSdkManager() {
    }

    private static class SingletonHolder {
        private static final KsSdkManager INSTANCE = new KsSdkManager();
    }

    public static KsSdkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 初始化
     * @param context 上下文
     * @param appId 快手APPID
     */
    public void init(Context context, String appId) {
        // There is no initialized check here, so every call initialises the SDK again; callers
        // must test the flag.
        KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).showNotification(true).debug(true).build());
        // Personal recommendation is on only when personalAdsType is 1; any other value turns it
        // off.
        if (AdConfig.getInstance().personalAdsType == 1) {
            KsAdSDK.setPersonalRecommend(true);
        } else {
            KsAdSDK.setPersonalRecommend(false);
        }
        initialized = true;
    }

}
