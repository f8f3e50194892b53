/*
 * Runs a fallback chain for template feed ads over the base class's ordered DataBean list.
 * requestServerSuccess removes the first entry and hands it to the loader for its network, passing
 * itself as the preload callback. A loader's failure returns through onError, which calls
 * requestServerSuccess again for the next entry. Each loader reports loads and events to the app
 * listener directly, so this class only reports errors.
 */
package com.obvadex.ad.feedtemplate;

import android.app.Activity;

import com.obvadex.admediation.base.DnBaseRequestAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.ad.config.AdConfig;

public class FeedAdRequester extends DnBaseRequestAd implements DnPreloadAdCallBack {
    /**
     * App callback, handed to every loader and used by both result hooks; it may be null, and each
     * use here checks it.
     */
    private ObvaDexAdNative.ObvaDexTemplateListener templateListener;
    /**
     * Each attempt overwrites only the field for its own network, so a loader from an earlier
     * failed attempt on another network stays referenced.
     */
    private GdtFeedTemplateAd gdtAd;
    private CsjTemplateAd pangleAd;
    private TemplateFeedAd directAd;
    private KsFeedTemplateAd ksAd;

    public void requestFeedAd(Activity mActivity, ObvaDexAD mObvaDexAD, ObvaDexAdNative.ObvaDexTemplateListener templateListener) {
        // Stored before initData so the result hooks find it set.
        this.templateListener = templateListener;
        initData(mActivity, mObvaDexAD, 2, 2, 4);
    }

    @Override
    public void onError(int listPosition, int errorCode, String msg) {
        AdLogger.logDebugGated(true, "DnFeed onError errmsg:" + msg + " position: " + listPosition);
        // Keeping the last message lets the final empty-list report carry it: with entries [3, 5],
        // if the 3 loader fails with "a" and the 5 loader with "b", the listener gets
        // onAdError("b").
        errorMsg = msg;
        requestServerSuccess();
    }

    @Override
    public void onSuccess(int listPosition, NewAdInfo.DataBean dataBean) {
        AdLogger.logDebugGated(true, "信息流模板 加载成功：" + listPosition);
        // Loaders pass their network code here, so adNum becomes 5 after a GDT render or 16 after
        // a Kuaishou load, not a list index.
        adNum = listPosition;
    }

    @Override
    protected void requestServerFail(String errMsg) {
        AdLogger.logDebugGated(true, "信息流模板服务器请求失败：" + errMsg);
        // Unlike the empty-list case below, this calls the listener on the current thread rather
        // than through mainHandler.
        if (templateListener != null) {
            templateListener.onAdError(errMsg);
        }
    }

    @Override
    protected void requestServerSuccess() {
        // A null or empty list means no source is left, either from the start or after every entry
        // failed.
        if (dataBeanList == null || dataBeanList.size() == 0) {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (templateListener != null) {
                        templateListener.onAdError(errorMsg);
                    }
                }
            });
            return;
        }
        dataBean = dataBeanList.get(0);
        // Removing the entry before loading means each retry through onError or the default branch
        // consumes one element, so the chain ends once the list is empty.
        dataBeanList.remove(0);
        int aid = dataBean.getAd_from();
        // Ad_from selects the network: 0 direct, 3 穿山甲, 5 优量汇, 16 快手. Any other value is
        // skipped and the next DataBean is tried.
        switch (aid) {
            case 0:
                AdLogger.logDebugGated(true, "直客信息流模板加载");
                directAd = new TemplateFeedAd(mActivity, mObvaDexAD, templateListener, dataBean, 0, reqid);
                directAd.loadAd(this);
                break;
            case 3:
                AdLogger.logDebugGated(true, "穿山甲信息流模板加载");
                pangleAd = new CsjTemplateAd(mActivity, mObvaDexAD, templateListener, dataBean, 0, reqid);
                pangleAd.loadAd(this);
                break;
            case 5:
                AdLogger.logDebugGated(true, "优量汇信息流模板加载");
                gdtAd = new GdtFeedTemplateAd(mActivity, mObvaDexAD, templateListener, dataBean, 0, reqid);
                gdtAd.loadExpressFeedAd(this);
                break;
            case 16:
                AdLogger.logDebugGated(true, "快手信息流模板加载");
                ksAd = new KsFeedTemplateAd(mActivity, mObvaDexAD, templateListener, dataBean, 0, reqid);
                ksAd.loadFeedAd(this);
                break;
            default:
                requestServerSuccess();
                break;
        }
    }
}
