package com.obvadex.admediation.adimpl.feed;

import android.app.Activity;
import android.content.Context;

import com.obvadex.admediation.base.DnBaseUnionAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AppInfoCollector;
import com.obvadex.b.global.ObvaDexDispatcher;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.ad.report.BiEventReporter;

/**
 * @desc 聚合 Feed Ad 的基类
 */
public abstract class DnBaseFeed extends DnBaseUnionAd {

    /**
     * 加载Feed广告
     *
     * @param activity 上下文  activity
     * @param mObvaDexAD                新闻广告对象
     * @param mObvaDexNativesListener   广告回调监听
     * @param dataBean                 聚合广告策略对象
     * @param reqid
     * @param bindingType              是否绑定广告类型
     * @param dnPreloadAdCallBack      预加载广告回调监听
     */
    public abstract void loadFeedAd(Activity activity, ObvaDexAD mObvaDexAD, ObvaDexAdNative.ObvaDexNativesListener mObvaDexNativesListener,
                                    NewAdInfo.DataBean dataBean, String reqid, int bindingType,
                                    DnPreloadAdCallBack dnPreloadAdCallBack);


    /**
     * 上报事件
     *
     * @param actName     行为
     * @param mObvaDexAD   新闻广告对象
     * @param dataBean    聚合广告策略
     * @param errorcode   错误码
     * @param errormsg    错误信息
     * @param mExtendInfo 扩展信息
     */
    public void UpLoadBI(Context activity, String actName, ObvaDexAD mObvaDexAD, NewAdInfo.DataBean dataBean,
                         String errorcode, String errormsg, String reqid, String mExtendInfo) {
        // Reporting always dispatches on the main thread. Off the main thread the report is
        // posted, so it runs later rather than before this method returns.
        if (AppInfoCollector.isMainThread()) {
            // The array is passed by position and always ends with 5. Keep its order in step with
            // whatever reads it.
            ObvaDexDispatcher.dispatcher(BiEventReporter.class, new Object[]{activity, actName, mObvaDexAD, dataBean, errorcode, errormsg, reqid, mExtendInfo, 5});
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ObvaDexDispatcher.dispatcher(BiEventReporter.class, new Object[]{activity, actName, mObvaDexAD, dataBean, errorcode, errormsg, reqid, mExtendInfo, 5});
                }
            });
        }
    }


}
