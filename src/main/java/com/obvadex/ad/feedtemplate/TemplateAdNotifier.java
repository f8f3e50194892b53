/*
 * Routes ad events to the right thread. BI dispatch and client listener callbacks run on the main
 * thread, directly when already there or else posted to AdConfig's main handler. Server reports
 * are always built and sent on the shared thread pool. When a method is called off the main
 * thread, its callback has not yet run when it returns, and posted tasks run in posting order on
 * the main looper.
 */
package com.obvadex.ad.feedtemplate;

import android.content.Context;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.sdkutils.AdHttpUtils;
import com.obvadex.admediation.sdkutils.AppInfoCollector;
import com.obvadex.admediation.sdkutils.ThreadPool;
import com.obvadex.b.global.ObvaDexDispatcher;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.ad.report.BiEventReporter;

public abstract class TemplateAdNotifier {


    //在主线程分发bi上报
    public void dispatchAd(final Context context, final String event, final ObvaDexAD obvaDexAD, final NewAdInfo.DataBean dataBean,
                           final String code, final String msg, final String reqid, final String extendInfo) {
        // On the main thread the dispatch is synchronous; otherwise the same argument array, built
        // from the final parameters, is posted. A trailing 4 is always appended.
        if(AppInfoCollector.isMainThread()) {
            ObvaDexDispatcher.dispatcher(BiEventReporter.class,
                    new Object[]{context, event, obvaDexAD, dataBean, code, msg, reqid, extendInfo, 4});
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ObvaDexDispatcher.dispatcher(BiEventReporter.class,
                            new Object[]{context, event, obvaDexAD, dataBean, code, msg, reqid, extendInfo, 4});
                }
            });
        }
    }

    //放到子线程进行上报
    public void reportAdInBackground(final Context context, final String event, final String aid,
                                     final String appid, final String code_id, final String positionId,
                                     final String reqid, final String extendInfo, final int event_request) {
        // Both branches submit the same task to ThreadPool, so the network work never runs on the
        // calling thread.
        if(AppInfoCollector.isMainThread()) {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Parameters are built inside the task, and any exception from building or
                        // sending is caught and printed, so a failed report is dropped without
                        // reaching the caller.
                        String eventParams = AdHttpUtils.buildEventParams(context, event, aid, appid, code_id,
                                positionId, reqid, extendInfo, event_request, 4);
                        AdHttpUtils.reportDnServerEvent(AdConfig.getInstance().statCollectionUrl,
                                eventParams, positionId, event_request, appid, extendInfo);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String eventParams = AdHttpUtils.buildEventParams(context, event, aid, appid, code_id,
                                positionId, reqid, extendInfo, event_request, 4);
                        AdHttpUtils.reportDnServerEvent(AdConfig.getInstance().statCollectionUrl,
                                eventParams, positionId, event_request, appid, extendInfo);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    //放到主线程调用客户代码
    public void notifyClicked(final ObvaDexAdNative.ObvaDexTemplateListener templateListener) {
        // A null listener is tolerated and the click is simply dropped.
        if (AppInfoCollector.isMainThread()) {
            if (templateListener != null) {
                templateListener.onADClicked();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The posted path needs its own null check because it bypasses the direct
                    // branch.
                    if (templateListener != null) {
                        templateListener.onADClicked();
                    }
                }
            });
        }
    }

    /**
     * Same routing as notifyClicked; the error text reaches onAdError unchanged.
     */
    public void notifyError(final String error, final ObvaDexAdNative.ObvaDexTemplateListener templateListener){
        if (AppInfoCollector.isMainThread()) {
            if (templateListener != null) {
                templateListener.onAdError(error);
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (templateListener != null) {
                        templateListener.onAdError(error);
                    }
                }
            });
        }

    }

    /**
     * Same routing as notifyClicked, invoking onAdClose.
     */
    public void notifyClose(final ObvaDexAdNative.ObvaDexTemplateListener templateListener){
        if (AppInfoCollector.isMainThread()) {
            if (templateListener != null) {
                templateListener.onAdClose();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (templateListener != null) {
                        templateListener.onAdClose();
                    }
                }
            });
        }
    }

    /**
     * Same routing as notifyClicked, invoking onADExposure.
     */
    public void notifyExposure(final ObvaDexAdNative.ObvaDexTemplateListener templateListener){
        if (AppInfoCollector.isMainThread()) {
            if (templateListener != null) {
                templateListener.onADExposure();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (templateListener != null) {
                        templateListener.onADExposure();
                    }
                }
            });
        }
    }

}
