package com.obvadex.admediation.adimpl.template2;

import android.app.Activity;

import com.obvadex.admediation.base.DnBaseUnionAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

/**
 * 信息流模板广告基类
 */
public abstract class DnBaseFeedTemplate extends DnBaseUnionAd {

    /**
     * 加载信息流模板广告
     */
    public abstract void loadFeedTemplateAd(Activity activity, ObvaDexAD obvaDexAD, NewAdInfo.DataBean dataBean, String reqid, int bindingType, ObvaDexAdNative.ObvaDexExpressTemplateListener obvaDexTemplateListener, DnPreloadAdCallBack dnPreloadAdCallBack);

}
