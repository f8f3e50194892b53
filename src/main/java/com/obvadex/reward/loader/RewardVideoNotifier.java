/*
 * Delivers reward video callbacks and reports for RewardVideoLoader. Each notify method calls the
 * matching listener method directly when AppInfoCollector reports the main thread, and otherwise
 * posts the same call to AdConfig's mainHandler. A null listener is ignored on both paths.
 * reportEvent takes the same thread route to hand an event array to ObvaDexDispatcher, while
 * postReport always submits its work to ThreadPool.
 */
package com.obvadex.reward.loader;

import android.content.Context;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.ad.report.BiEventReporter;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.sdkutils.AdHttpUtils;
import com.obvadex.admediation.sdkutils.AppInfoCollector;
import com.obvadex.admediation.sdkutils.ThreadPool;
import com.obvadex.b.global.ObvaDexDispatcher;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

/**
 * Declares no abstract methods; subclasses only inherit these helpers.
 */
public abstract class RewardVideoNotifier {
    /**
     * On the posted path, the listener call runs after this method has returned, so a caller
     * cannot rely on it having already happened.
     */
    public void notifyError(int code, String msg,ObvaDexAdNative.RewardVideoAdListener listener){
        if (AppInfoCollector.isMainThread()){
            if (listener != null) {
                listener.onError(code, msg);
            }
        }else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(code, msg);
                    }
                }
            });

        }
    }
    /**
     * Packs its eight arguments plus a fixed Integer 2 into a nine-element array, in parameter
     * order, and dispatches it for BiEventReporter. Positions carry the meaning, so reordering the
     * parameters changes what each slot holds. Off the main thread, the dispatch is posted to
     * mainHandler.
     */
    public void reportEvent(final Context activity, final String event_type, final ObvaDexAD ad, final NewAdInfo.DataBean adData,
                            final String error_code, final String error_msg, final String sessionId, final String adtype){
        if (AppInfoCollector.isMainThread()){
            ObvaDexDispatcher.dispatcher(BiEventReporter.class,
                    new Object[]{activity, event_type, ad, adData, error_code, error_msg, sessionId, adtype,
                    Integer.valueOf(2)});
        }else{
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ObvaDexDispatcher.dispatcher(BiEventReporter.class,
                            new Object[]{activity, event_type, ad, adData, error_code, error_msg, sessionId, adtype,
                            Integer.valueOf(2)});
                }
            });

        }
    }

    /**
     * Both branches submit the same task to ThreadPool. The task builds the event parameters from
     * the ids, the price, eventTag and a fixed 2, then sends them to statCollectionUrl with the
     * request id, tag, position id and sub unit info. Any Throwable is printed and dropped, so a
     * failed report never reaches the caller.
     */
    public void postReport(final Context context, final String aid, final String appid,
                           final String adPid,final String pId ,
                           final String request_id,final String bid_price,
                           final String sub_unit_info,final int eventTag){
        if (AppInfoCollector.isMainThread()){
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String content = AdHttpUtils.buildEventParams(context, aid, appid, adPid, pId, request_id, bid_price, sub_unit_info, eventTag, 2);
                        AdHttpUtils.reportDnServerEvent(AdConfig.getInstance().statCollectionUrl, content, request_id, eventTag, adPid, sub_unit_info);
                    }catch (Throwable throwable){
                        throwable.printStackTrace();
                    }

                }
            });
        }else {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String content = AdHttpUtils.buildEventParams(context, aid, appid, adPid, pId, request_id, bid_price, sub_unit_info, eventTag, 2);
                        AdHttpUtils.reportDnServerEvent(AdConfig.getInstance().statCollectionUrl, content, request_id, eventTag, adPid, sub_unit_info);
                    }catch (Throwable throwable){
                        throwable.printStackTrace();
                    }
                }
            });
        }
    }
    /**
     * Same thread routing as notifyError; the loader calls it from its bar click callback.
     */
    public void notifyVideoBarClick(ObvaDexAdNative.RewardVideoAdListener listener){
        if (AppInfoCollector.isMainThread()){
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }else {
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
     * The tag is the SDK's verify flag, passed through unchanged, so the listener also hears
     * failed verifications.
     */
    public void notifyRewardVerify(boolean tag,ObvaDexAdNative.RewardVideoAdListener listener){
        if (AppInfoCollector.isMainThread()){
            if (listener != null) {
                listener.onRewardVerify(tag);
            }
        }else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardVerify(tag);
                    }
                }
            });

        }
    }


    /**
     * Called from the loader's close callback after interacted is set.
     */
    public void notifyAdClose(ObvaDexAdNative.RewardVideoAdListener listener){
        if (AppInfoCollector.isMainThread()){
            if (listener != null) {
                listener.onAdClose();
            }
        }else {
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
     * Called on each show, just before the loader logs "exads" and sends the show report.
     */
    public void notifyAdShow(ObvaDexAdNative.RewardVideoAdListener listener){
        if (AppInfoCollector.isMainThread()){
            if (listener != null) {
                listener.onAdShow();
            }
        }else {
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
     * Reports the end of playback only; reward outcome arrives separately through
     * notifyRewardVerify.
     */
    public void notifyVideoComplete(ObvaDexAdNative.RewardVideoAdListener listener){
        if (AppInfoCollector.isMainThread()){
            if (listener != null) {
                listener.onVideoComplete();
            }
        }else {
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
}
