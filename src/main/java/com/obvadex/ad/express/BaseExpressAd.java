/*
 * Holds the request and server-returned ad data shared by feed template ad wrappers, and gives
 * them helpers for BI reports, server event uploads and template listener callbacks. A subclass
 * calls bindAd first, which copies ids, price and extra info out of the ObvaDexAD request and the
 * DataBean so later callbacks can report without re-reading them. bindAd needs non-null arguments
 * and a DataBean whose getUnionInfo() is non-null, or it throws a NullPointerException. reportBI
 * hands the event to ObvaDexDispatcher, and reportServer builds the parameters and uploads them on
 * ThreadPool. The notify methods run a template listener callback directly on the main thread, or
 * post it to AdConfig's mainHandler from any other thread.
 */
package com.obvadex.ad.express;

import android.app.Activity;
import android.content.Context;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.sdkutils.AdHttpUtils;
import com.obvadex.admediation.sdkutils.AppInfoCollector;
import com.obvadex.admediation.sdkutils.ThreadPool;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.ad.report.BiEventReporter;
import com.obvadex.b.global.ObvaDexDispatcher;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

/**
 * @Description 信息流渲染广告的基类
 */
public abstract class BaseExpressAd {

    //本次请求的reqId
    protected String reqid;

    //广告数据的extra_info
    protected String extendInfo;
    //BI上报需要用到的平台AId
    protected String aid;
    //广告返回的价格
    protected String price;
    //当前广告对应的广告位Id
    protected String positionId;
    //广告平台的广告位Id
    protected String codeId;
    //广告平台的AppId
    protected String appId;
    //上下文
    protected Activity activity;
    //混合广告SDK的请求参数包装体
    protected ObvaDexAD obvaDexAD;
    //服务器返回的广告信息
    protected NewAdInfo.DataBean dataBean;


    /**
     * 连接DnSdk和各个广告平台SDK的桥梁
     *
     * @param activity      上下文
     * @param newAdInfo     请求参数包装体
     * @param dataBean      服务器返回的广告信息
     * @param currentReqId  本次SDK的请求Id
     */
    protected void bindAd(Activity activity, ObvaDexAD newAdInfo, NewAdInfo.DataBean dataBean, String currentReqId) {
        //广告上下文
        this.activity = activity;
        //请求参数的包装
        this.obvaDexAD = newAdInfo;
        //服务器下发的广告配置包装
        this.dataBean = dataBean;
        //本次请求的reqId
        this.reqid = currentReqId;
        //广告数据的extra_info
        this.extendInfo = dataBean.getExtra_info();

        //BI上报需要用到的平台AId
        this.aid = dataBean.getAid();
        //广告返回的价格
        this.price = dataBean.getPrice();

        //当前广告对应的广告位Id
        this.positionId = newAdInfo.getPositionid();
        //广告平台的AppId
        this.appId = dataBean.getUnionInfo().getAppId();
        //广告平台的广告位Id
        this.codeId = dataBean.getUnionInfo().getPositionId();
    }

    /**
     * 上报各个平台的广告信息BI
     */
    public void reportBI(Context context, String eventName,
                        ObvaDexAD newAdInfo, NewAdInfo.DataBean dataBean,
                        String errCode, String errMsg, String currentReqId, String extra_info) {

        // On the main thread the dispatch runs inline; on any other thread it is posted to
        // mainHandler, so a caller on a worker thread returns before the report is dispatched.
        if (AppInfoCollector.isMainThread()) {
            // The array order is what BiEventReporter receives: context, event name, request,
            // server data, error code, error message, request id, extra info, then the constant 4.
            // Reordering it changes what the reporter gets.
            ObvaDexDispatcher.dispatcher(BiEventReporter.class,
                    new Object[]{context, eventName, newAdInfo, dataBean, errCode, errMsg,
                            currentReqId, extra_info, 4});
        } else {
            // The Runnable captures the effectively final parameters, so the posted report carries
            // the values given at call time.
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ObvaDexDispatcher.dispatcher(BiEventReporter.class,
                            new Object[]{context, eventName, newAdInfo, dataBean, errCode, errMsg,
                                    currentReqId, extra_info, 4});
                }
            });
        }
    }

    /**
     * 上报各个平台的广告事件到服务器
     *
     * @param eventType 事件类型
     */
    public void reportServer(Context context, String aid, String appId,
                            String positionId, String codeId,
                            String currentReqId, String price, String bidType, int eventType) {
        // Both branches submit the same task to ThreadPool, so building the parameters and the
        // HTTP upload are handed off whichever thread calls this.
        if (AppInfoCollector.isMainThread()) {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Any Throwable from building or sending is caught and printed, so a failed
                    // upload is dropped without a retry and does not propagate out of the task.
                    try {
                        String data = AdHttpUtils.buildEventParams(context, aid, appId,
                                positionId, codeId, currentReqId, price, bidType, eventType,
                                4);
                        // statCollectionUrl is read from AdConfig when the task runs, not when it
                        // is submitted. A change made between the two is picked up. Callers in
                        // this code pass event type 3 for a click and 2 for a show.
                        AdHttpUtils.reportDnServerEvent(AdConfig.getInstance().statCollectionUrl,
                                data, currentReqId, eventType, positionId, bidType);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });
        } else {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String data = AdHttpUtils.buildEventParams(context, aid, appId,
                                positionId, codeId, currentReqId, price, bidType, eventType,
                                4);
                        AdHttpUtils.reportDnServerEvent(AdConfig.getInstance().statCollectionUrl,
                                data, currentReqId, eventType, positionId, bidType);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 广告点击回调
     */
    public void notifyClicked(final ObvaDexAdNative.ObvaDexTemplateListener listener) {
        //如果当前线程处在主线程
        if (AppInfoCollector.isMainThread()) {
            // A null listener is skipped, so callers may notify without checking whether a
            // listener was set.
            if (null != listener) {
                listener.onADClicked();
            }
        } else {
            // Off the main thread the callback is posted. It runs later on mainHandler's thread,
            // and the null check is made at that time.
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != listener) {
                        listener.onADClicked();
                    }
                }
            });
        }
    }

    /**
     * 广告关闭回调
     */
    public void notifyClosed(final ObvaDexAdNative.ObvaDexTemplateListener listener) {
        //如果当前线程处在主线程
        if (AppInfoCollector.isMainThread()) {
            if (null != listener) {
                listener.onAdClose();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != listener) {
                        listener.onAdClose();
                    }
                }
            });
        }
    }

    /**
     * 广告错误回调
     *
     * @param errorMsg 错误信息
     */
    public void notifyError(final String errorMsg, final ObvaDexAdNative.ObvaDexTemplateListener listener) {
        //如果当前线程处在主线程
        if (AppInfoCollector.isMainThread()) {
            if (null != listener) {
                listener.onAdError(errorMsg);
            }
        } else {
            // errorMsg is passed through unchanged, null included, and the posted callback
            // delivers the message given at call time.
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != listener) {
                        listener.onAdError(errorMsg);
                    }
                }
            });
        }
    }

    /**
     * 广告曝光回调
     */
    public void notifyExposed(final ObvaDexAdNative.ObvaDexTemplateListener listener) {
        //如果当前线程处在主线程
        if (AppInfoCollector.isMainThread()) {
            if (null != listener) {
                listener.onADExposure();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != listener) {
                        listener.onADExposure();
                    }
                }
            });
        }
    }
}
