/*
 * Loads template feed ads and wraps every returned bean in a ZKTemplateAdView, built with the
 * activity and request. The whole list reaches the listener in one onAdLoad, and load failures go
 * to onAdError with the server's code and message.
 */
package com.obvadex.zkad.mix.adapter;

import android.app.Activity;

import com.obvadex.zkad.bean.ZKAdBean;
import com.obvadex.zkad.bean.ZKAdRequest;
import com.obvadex.zkad.bean.ZkFeedTemplateAd;
import com.obvadex.zkad.impl.template.ZKTemplateAdView;
import com.obvadex.zkad.listener.ZkTemplateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直客信息流模板广告（adType 3）：每条带 template_url 的广告成为一个 ZKTemplateAdView。
 */
public class InfoTemplateAd extends AdAdapterBase {
    private final ZkTemplateListener templateListener;

    public InfoTemplateAd(Activity activity, ZKAdRequest request, ZkTemplateListener templateListener) {
        this.activity = activity;
        this.request = request;
        this.templateListener = templateListener;
        adType = 3;
        adFormat = 2;
        positionId = request.getPositionId();
    }

    @Override
    protected void onAdsLoaded(List<ZKAdBean> ads) {
        List<ZkFeedTemplateAd> list = new ArrayList<>();
        for (ZKAdBean bean : ads) {
            // Every bean is wrapped without any material check, and an empty result still produces
            // onAdLoad with an empty list.
            list.add(new ZKTemplateAdView(activity, request, bean));
        }
        if (templateListener != null) {
            templateListener.onAdLoad(list);
        }
    }

    @Override
    public void notifyLoaded() {
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (templateListener != null) {
            templateListener.onAdError(errorCode, errorMsg);
        }
    }
}
