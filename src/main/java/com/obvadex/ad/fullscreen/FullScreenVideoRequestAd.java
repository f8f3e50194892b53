/*
 * Runs a waterfall of full-screen video ad sources for one request. initData fetches a list of ad
 * entries from the server. requestServerSuccess then takes and removes the head entry and preloads
 * it with the adapter chosen by its ad_from value. Adapters report back through the
 * DnPreloadAdCallBack methods here: a failure records its code and message and moves on to the
 * next entry, and a success records which adapter loaded. show may only be called after a success
 * and forwards to that adapter.
 */
package com.obvadex.ad.fullscreen;

import android.app.Activity;

import com.obvadex.admediation.base.DnBaseRequestAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

/**
 * 全屏视频广告入口
 */
public class FullScreenVideoRequestAd extends DnBaseRequestAd implements DnPreloadAdCallBack {
    /**
     * 穿山甲
     */
    private FullScreenVideoUnionAd csjAd;
    /**
     * 快手
     */
    private FullScreenVideoAdapter ksAd;
    /**
     * 回调监听
     */
    private ObvaDexAdNative.FullSreenVideoListener listener;

    public FullScreenVideoRequestAd() {

    }


    /**
     * 全屏视频广告请求入口
     *
     * @param activity 传入当前的Activity
     * @param listener 回调监听
     */
    public void init(Activity activity, ObvaDexAD mObvaDexAD, ObvaDexAdNative.FullSreenVideoListener listener) {
        this.listener = listener;
        initData(activity, mObvaDexAD, 13, 2, 3);

    }

    @Override
    protected void requestServerSuccess() {
        // Reached both when the server returns no entries and when every entry has failed.
        // errorCode and errorMsg then hold the values from the most recent onError, and the report
        // is posted through AdConfig's mainHandler rather than run on the calling thread.
        if (dataBeanList == null || dataBeanList.size() == 0) {//没有数据返回
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FullScreenVideoRequestAd.this.listener != null) {
                        FullScreenVideoRequestAd.this.listener.onError(errorCode, errorMsg);
                    }
                }
            });

        } else {
            //取第一个广告
            dataBean = dataBeanList.get(0);
            //移除第一个广告信息
            dataBeanList.remove(0);
            // Removing the entry before loading keeps the list shrinking, so each retry from
            // onError or the default branch tries the next entry, and the recursion ends once the
            // list is empty. For example, with ad_from values 3, 7, 16, a failure of 3 moves on to
            // 7, which is skipped straight to 16.
            switch (dataBean.getAd_from()) {
                case 3:
                    AdLogger.logDebugGated(true, "穿山甲全屏视频 预加载");
                    csjAd = new FullScreenVideoUnionAd(mActivity, mObvaDexAD, listener, dataBean, 0, reqid);
                    csjAd.preload(FullScreenVideoRequestAd.this);
                    break;
                case 16:
                    AdLogger.logDebugGated(true, "快手全屏视频 预加载");
                    ksAd = new FullScreenVideoAdapter(mActivity, mObvaDexAD, listener, dataBean, 0, reqid);
                    ksAd.load(FullScreenVideoRequestAd.this);
                    break;
                default:
                    requestServerSuccess();
                    break;
            }
        }
    }

    @Override
    protected void requestServerFail(String msg) {
        AdLogger.logDebugGated(true, "DnFSVideoAd 请求服务器失败 errmsg:" + msg);
        if (listener != null) {
            // The fixed code and message are sent whatever msg the server failure carried.
            listener.onError(10001, "SDK服务器返回的数据列表为空!");
        }
    }

    /**
     * 展示广告
     */
    public void show() {
        // isPreloadSuccess and adNum are set only by onSuccess. If adNum is neither 3 nor 16, or
        // the matching adapter is null, show does nothing and reports nothing.
        if (isPreloadSuccess) {//加载成功
            if (adNum == 3) {
                if (csjAd != null) {
                    AdLogger.logDebugGated(true, "CSJ全屏视频 展示");
                    csjAd.show();
                }
            } else if (adNum == 16) {
                if (ksAd != null) {
                    AdLogger.logDebugGated(true, "KS全屏视频 展示");
                    ksAd.show();
                }
            }
        } else {
            AdLogger.logDebug("还没有收到预加载成功的回调时，App就调用了全屏视频展示的方法！");
            if (listener != null) {
                listener.onError(10019, "广告没有加载完，请等加载完成后再调用广告show的方法!");
            }
        }
    }

    @Override
    public void onSuccess(int type, NewAdInfo.DataBean mDataBean) {
        AdLogger.logDebugGated(true, "全屏视频预加载成功：" + type);
        // show uses adNum to choose between csjAd and ksAd. FullScreenVideoUnionAd always reports
        // 3 here.
        adNum = type;
        isPreloadSuccess = true;
    }

    @Override
    public void onError(int position, int code, String msg) {
        errorCode = code;
        errorMsg = msg;
        AdLogger.logDebugGated(true, "DnFSVideoAd onError errmsg:" + msg + " position: " + position);
        // Retrying through requestServerSuccess falls to the next entry, or to the listener error
        // once none remain.
        requestServerSuccess();
    }
}
