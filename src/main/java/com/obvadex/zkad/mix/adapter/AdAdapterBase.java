/*
 * Subclasses set the public fields and call load. They then get either notifyLoaded with adBean
 * filled, or onError with a code and message. Control runs from load to request, then
 * HttpHelper.postJson, then AdResponseParser.parseAdList, then onAdsLoaded. A subclass can
 * override onAdsLoaded to keep more than the first ad.
 */
package com.obvadex.zkad.mix.adapter;

import android.app.Activity;
import android.content.Context;

import com.obvadex.zkad.bean.ZKAdBean;
import com.obvadex.zkad.bean.ZKAdRequest;
import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.listener.ZkInterstitialListener;
import com.obvadex.zkad.listener.ZkPostListener;
import com.obvadex.zkad.listener.ZkRewardVideoListener;
import com.obvadex.zkad.listener.ZkSplashListener;
import com.obvadex.zkad.mix.device.AdResponseParser;
import com.obvadex.zkad.mix.device.HttpHelper;

import java.util.List;

/**
 * 直客广告的请求：向直客服务器发广告位请求（place_attribute 为 adType，render_type 为 adFormat），
 * 解析出广告后交给子类（notifyLoaded），没有广告或请求失败时回调 onError。
 */
public abstract class AdAdapterBase {
    public Activity activity;
    public ZKAdRequest request;
    public ZkSplashListener splashListener;
    public ZkRewardVideoListener rewardListener;
    public ZkInterstitialListener interstitialListener;
    public int adType;
    public int adFormat;
    public String positionId;
    public ZKAdBean adBean;
    public boolean ready;
    public boolean loadStarted;
    public boolean finished;
    public boolean failed;
    public int templateId;
    public int expressWidth;
    public int expressHeight;

    public abstract void onError(int errorCode, String errorMsg);

    public abstract void notifyLoaded();

    /**
     * Sends activity as the request context. activity, request, the express sizes, adType and
     * adFormat are all read at this point, so set them before calling load.
     */
    public void load() {
        request(activity);
    }

    protected void request(Context context) {
        String body = HttpHelper.buildAdRequestJson(context, request, expressWidth, expressHeight, adType, adFormat);
        HttpHelper.postJson(ZkGlobal.getInstance().adRequestUrl, body, new ZkPostListener() {
            @Override
            public void onSuccess(String json) {
                List<ZKAdBean> ads = AdResponseParser.parseAdList(json);
                if (ads.isEmpty()) {
                    // An empty parse counts as a failure with code 10002, so subclasses see it
                    // through the same onError as network errors.
                    AdAdapterBase.this.onError(10002, "SDK 服务器返回数据为空");
                } else {
                    onAdsLoaded(ads);
                }
            }

            @Override
            public void onError(String msg, int code) {
                // The post listener gives the message first, then the code; this call swaps them
                // into onError's code-then-message order.
                AdAdapterBase.this.onError(code, msg);
            }
        });
    }

    /** 默认只用第一条广告。 */
    protected void onAdsLoaded(List<ZKAdBean> ads) {
        // Any ads after the first are dropped. adBean is set before notifyLoaded, so the subclass
        // can read it there.
        adBean = ads.get(0);
        notifyLoaded();
    }
}
