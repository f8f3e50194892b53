/*
 * Keeps the state and reporting helpers shared by feed ad wrappers. A subclass calls initFields
 * once, from its constructor, to store the activity, the ObvaDexAD, the aggregation bean and the
 * source, and to copy the ids and price out of the bean. Event callbacks then read those fields
 * and pass them to the two helpers. dispatchEvent sends a BI event through ObvaDexDispatcher on
 * the main thread. reportEvent builds stat parameters and posts them to the stat collection URL on
 * the thread pool.
 */
package com.obvadex.feedads;

import android.app.Activity;
import android.content.Context;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.sdkutils.AdHttpUtils;
import com.obvadex.admediation.sdkutils.ThreadPool;
import com.obvadex.admediation.sdkutils.ThreadUtils;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.ad.report.BiEventReporter;
import com.obvadex.b.global.ObvaDexDispatcher;
import com.obvadex.b.main.info.ObvaDexAD;

public abstract class BaseFeedAd {

    protected  Activity activity;

    protected  ObvaDexAD obvaDexAd;

    protected NewAdInfo.DataBean bean;

    protected  String source;

    /**
     * This and the following id and price fields are copied from the bean by initFields and stay
     * null until it runs.
     */
    protected String aid;

    protected String price;

    protected String positionId;

    protected String unionAppId;

    protected String unionPositionId;

    /**
     *
     * @param activity 上下文
     * @param obvaDexAd dn 的广告 实体类
     * @param dataBean 聚合 信息 实体
     * @param source 来源
     */
    protected void initFields(Activity activity, ObvaDexAD obvaDexAd, NewAdInfo.DataBean dataBean, String source){
        this.activity = activity;
        this.obvaDexAd = obvaDexAd;
        this.bean = dataBean;
        this.source = source;
        // These are snapshots taken at init time, so later changes to the bean do not reach them.
        aid = dataBean.getAid();
        price = dataBean.getPrice();
        positionId = dataBean.getPositionId();
        // getUnionInfo() is used without a check, so the bean must carry union info or this line
        // throws NullPointerException.
        unionAppId = dataBean.getUnionInfo().getAppId();
        unionPositionId = dataBean.getUnionInfo().getPositionId();
    }

    /**
     * 在主线程分发事件
     */
    public void dispatchEvent(Context context, String from, ObvaDexAD obvaDexAd, NewAdInfo.DataBean dataBean, String code, String error, String source, String event) {
        // On the main thread the event is dispatched synchronously; from any other thread it is
        // queued on the main handler, so the caller returns before dispatch happens.
        if(ThreadUtils.isMainThread()){
            // The trailing 5 is the same value NativeFeedAd.getAdFrom returns.
            ObvaDexDispatcher.dispatcher(BiEventReporter.class, new Object[]{context, from, obvaDexAd, dataBean,  code, error, source, event, 5});
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ObvaDexDispatcher.dispatcher(BiEventReporter.class, new Object[]{context, from, obvaDexAd, dataBean,  code, error, source, event, 5});
                }
            });
        }

    }

    /**
     * 在线程池中异步上报统计事件
     */
    public void reportEvent(final Context context, final String aid, final String unionAppId, final String positionId, final String unionPositionId,
                            final String sourse, final String price, final String adPrice, final int type){
        // Both paths hand the work to the thread pool, so the network request never runs on the
        // calling thread.
        if(ThreadUtils.isMainThread()){
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Throwable is caught so a failure while building or sending the request is
                    // printed and does not propagate out of the pooled task.
                    try {
                        String params = AdHttpUtils.buildEventParams(context, aid, unionAppId, positionId, unionPositionId, sourse,  price, adPrice, type, 5);
                        AdHttpUtils.reportDnServerEvent(AdConfig.getInstance().statCollectionUrl, params, sourse, type, positionId, adPrice);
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
                        String params = AdHttpUtils.buildEventParams(context, aid, unionAppId, positionId, unionPositionId, sourse,  price, adPrice, type, 5);
                        AdHttpUtils.reportDnServerEvent(AdConfig.getInstance().statCollectionUrl, params, sourse, type, positionId, adPrice);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
