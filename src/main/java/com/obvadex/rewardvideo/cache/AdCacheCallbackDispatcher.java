/*
 * Gives ad adapters one place to send BI reports, server event reports and
 * RewardVideoAdCacheListener callbacks on the right thread. Listener callbacks and BI reports run
 * on the main thread: if the caller is already there they run at once, inside the call, and
 * otherwise they are posted to AdConfig's mainHandler and run later. Server reports are always
 * handed to ThreadPool, so the HTTP work happens in a pool task rather than in the call itself.
 * Every listener method accepts a null listener and then drops the event without notice.
 */
package com.obvadex.rewardvideo.cache;

import android.content.Context;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.ad.report.BiEventReporter;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.sdkutils.AdHttpUtils;
import com.obvadex.admediation.sdkutils.AppInfoCollector;
import com.obvadex.admediation.sdkutils.ThreadPool;
import com.obvadex.b.global.ObvaDexDispatcher;
import com.obvadex.b.main.ObvaDexAdNative.RewardVideoAdCacheListener;
import com.obvadex.b.main.info.ObvaDexAD;

/**
 * Description:广告回调
 */
public abstract class AdCacheCallbackDispatcher {

    /**
     * 打点上报
     */
    public void dispatchReport(final Context context, final String eventType, final ObvaDexAD obvaDexAD,
                               final NewAdInfo.DataBean dataBean, final String code,
                               final String message, final String reqId,
                               final String extendInfo) {
        // On the main thread the report is dispatched synchronously, before this method returns;
        // the trailing 2 in the argument array reaches BiEventReporter unchanged in both branches.
        if (AppInfoCollector.isMainThread()) {
            ObvaDexDispatcher.dispatcher(BiEventReporter.class, new Object[]{context, eventType, obvaDexAD, dataBean, code, message, reqId, extendInfo, 2});
        } else {
            // The captured arguments are used when the Runnable runs. Changes the caller makes
            // afterwards to obvaDexAD or dataBean can show up in the report.
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ObvaDexDispatcher.dispatcher(BiEventReporter.class, new Object[]{context, eventType, obvaDexAD, dataBean, code, message, reqId, extendInfo, 2});
                }
            });
        }
    }

    /**
     * 上报数据
     */
    public void reportToServer(final Context context, final String eventType, final String appId,
                               final String aid, final String codeId,
                               final String positionId, final String reqId,
                               final String price, final int source) {
        // Both branches queue the same task on ThreadPool, so building params and the HTTP call
        // never happen in this method's own body, whatever thread calls it.
        if (AppInfoCollector.isMainThread()) {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // buildEventParams gets the caller's arguments with 2 appended after
                        // source; its result and the stat URL, read from AdConfig when the task
                        // runs, go to reportDnServerEvent.
                        String params = AdHttpUtils.buildEventParams(context, eventType, appId, aid, codeId, positionId,
                                reqId, price, source, 2);
                        AdHttpUtils.reportDnServerEvent(AdConfig.getInstance().statCollectionUrl,
                                params, positionId, source, aid, price);
                    } catch (Throwable throwable) {
                        // Any throwable from building or sending is only printed, so a failed
                        // report is lost and not retried.
                        throwable.printStackTrace();
                    }
                }
            });
        } else {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String params = AdHttpUtils.buildEventParams(context, eventType, appId, aid, codeId, positionId,
                                reqId, price, source, 2);
                        AdHttpUtils.reportDnServerEvent(AdConfig.getInstance().statCollectionUrl,
                                params, positionId, source, aid, price);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 广告缓存成功
     */
    public void dispatchVideoCached(final RewardVideoAdCacheListener listener) {
        // From a worker thread, onVideoCached runs only when the main looper reaches the posted
        // Runnable, so the caller has already returned; posts from one thread keep their order on
        // the handler's queue.
        if (AppInfoCollector.isMainThread()) {
            if (listener != null) {
                listener.onVideoCached();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The null check runs inside the Runnable, but listener is a captured final,
                    // so the result is the same as checking it at call time.
                    if (listener != null) {
                        listener.onVideoCached();
                    }
                }
            });
        }
    }

    /**
     * 奖励验证回调
     *
     * @param isReward 是否有效
     */
    public void dispatchRewardVerify(final boolean isReward, final RewardVideoAdCacheListener listener) {
        // isReward is captured at call time, so a posted onRewardVerify delivers that value even
        // if the caller's state changes before it runs.
        if (AppInfoCollector.isMainThread()) {
            if (listener != null) {
                listener.onRewardVerify(isReward);
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardVerify(isReward);
                    }
                }
            });
        }
    }

    /**
     * 广告点击
     */
    public void dispatchAdVideoBarClick(final RewardVideoAdCacheListener listener) {
        // When called on the main thread, onAdVideoBarClick runs before this method returns, so
        // any exception it throws reaches the caller; when posted, such an exception is thrown on
        // the main looper instead.
        if (AppInfoCollector.isMainThread()) {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdVideoBarClick();
                    }
                }
            });
        }
    }

    /**
     * 视频播放完成
     */
    public void dispatchVideoComplete(final RewardVideoAdCacheListener listener) {
        // Events sent from different threads can arrive out of order: a call posted from a worker
        // waits in the queue, while a later call made on the main thread runs at once.
        if (AppInfoCollector.isMainThread()) {
            if (listener != null) {
                listener.onVideoComplete();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                }
            });
        }
    }

    /**
     * 广告关闭
     */
    public void dispatchAdClose(final RewardVideoAdCacheListener listener) {
        // Like every method here, it only forwards the event; this class has no fields, so nothing
        // records that the ad was closed.
        if (AppInfoCollector.isMainThread()) {
            if (listener != null) {
                listener.onAdClose();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }
            });
        }
    }

    /**
     * 广告展示
     */
    public void dispatchAdShow(final RewardVideoAdCacheListener listener) {
        // Showing triggers no report here; BI and server reports are separate calls to
        // dispatchReport and reportToServer.
        if (AppInfoCollector.isMainThread()) {
            if (listener != null) {
                listener.onAdShow();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }
            });
        }
    }

    /**
     * 广告加载
     */
    public void dispatchAdLoad(final RewardVideoAdCacheListener listener) {
        // No ad object is passed on; the listener learns only that a load finished.
        if (AppInfoCollector.isMainThread()) {
            if (listener != null) {
                listener.onADLoad();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onADLoad();
                    }
                }
            });
        }
    }

    /**
     * 广告错误
     */
    public void dispatchError(final int code, final String message, final RewardVideoAdCacheListener listener) {
        // code and message go to onError unchanged; a null message is passed through and not
        // replaced with a default.
        if (AppInfoCollector.isMainThread()) {
            if (listener != null) {
                listener.onError(code, message);
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }
            });
        }
    }

}
