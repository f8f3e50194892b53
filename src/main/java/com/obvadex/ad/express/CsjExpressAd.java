/*
 * Adapts one platform TTNativeExpressAd to the SDK's ObvaDexNativeExpressAd interface. The
 * constructor stores the platform ad and calls bindAd, so the ids, price and request data are
 * ready before any callback fires. setExpressInteractionListener installs a platform listener that
 * logs each event and forwards it to the caller's listener. For clicks and shows it also sends a
 * BI report and a server event, and the dislike callback is treated as a close with its own
 * reports. render writes the actual list position into the server data before asking the platform
 * ad to render; getting the view or interaction type and destroy are passed straight to the
 * platform ad.
 */
package com.obvadex.ad.express;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.b.main.DNSDK;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;

/**
 * @Description 穿山甲信息流模板渲染广告
 */
public class CsjExpressAd extends BaseExpressAd implements ObvaDexNativeExpressAd {

    //穿山甲信息流渲染对象ExpressAd
    private TTNativeExpressAd mCsjTTAd;

    /**
     * expressAd must be non-null, because the listener, view, render and destroy methods
     * dereference mCsjTTAd without a check. bindAd also needs dataBean.getUnionInfo() to be
     * non-null.
     */
    public CsjExpressAd(Activity activity, TTNativeExpressAd expressAd,
                        ObvaDexAD newAdInfo, NewAdInfo.DataBean dataBean, String currentReqId) {
        //穿山甲信息流渲染对象
        this.mCsjTTAd = expressAd;
        //统一桥梁的初始化
        bindAd(activity, newAdInfo, dataBean, currentReqId);
    }

    /**
     * The given listener may be null; each callback then only logs, and clicks and shows are still
     * reported.
     */
    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        //广告的交互
        mCsjTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            // A click becomes BI event ckads and server event type 3, with an empty bid type. The
            // view and type arguments from the platform are not passed on.
            @Override
            public void onAdClicked(View view, int type) {
                AdLogger.logDebugGated(true, "DnSdk CSJ Feed Template Ad onAdClicked");
                if (listener != null) {
                    listener.onAdClicked();
                }
                //广告点击的上报
                reportBI(activity, "ckads", obvaDexAD, dataBean, "", "", reqid, extendInfo);
                //广告点击的上报到服务器
                reportServer(activity, aid, appId, positionId, codeId, reqid, price, "", 3);
            }

            // A show becomes BI event exads and server event type 2, sent after the caller's
            // listener has run.
            @Override
            public void onAdShow(View view, int type) {
                AdLogger.logDebugGated(true, "DnSdk CSJ Feed Template Ad onAdShow");
                if (listener != null) {
                    listener.onAdShow();
                }
                //广告展现的上报
                reportBI(activity, "exads", obvaDexAD, dataBean, "", "", reqid, extendInfo);
                //广告展现的上报到服务器
                reportServer(activity, aid, appId, positionId, codeId, reqid, price, "", 2);
            }

            // A render failure reaches only the listener, with the platform's message and code;
            // nothing is reported to BI or the server here.
            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdLogger.logDebugGated(true, "DnSdk CSJ Feed Template Ad onRenderFail");
                if (listener != null) {
                    listener.onRenderFail(msg, code);
                }
            }

            // The rendered view, width and height are not forwarded; the listener gets only the
            // signal, and the view is read through getExpressAdView.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdLogger.logDebugGated(true, "DnSdk CSJ Feed Template Ad onRenderSuccess");
                if (listener != null) {
                    listener.onRenderSuccess();
                }
            }
        });
        //单独处理穿山甲的dislike回调
        try {
            // The try means a Throwable from setDislikeCallback is printed and does not propagate.
            // The interaction listener installed above stays in place.
            mCsjTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                // Choosing any dislike option counts as a close: position, value and enforce are
                // ignored. onAdClose runs, then the close count and an adclose BI event are
                // reported with this ad's positionId.
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    AdLogger.logDebugGated(true, "DnSdk CSJ Feed Template Ad onAdClosed");
                    //信息流广告视图消失的回调
                    if (listener != null) {
                        listener.onAdClose();
                    }
                    //信息流关闭次数信息BI上报
                    DNSDK.feedCloseBIReport(activity, positionId);
                    // 信息流广告点击关闭的上报
                    reportBI(activity, "adclose", obvaDexAD, dataBean, "", "", reqid, extendInfo);
                }

                // Cancelling or showing the dislike dialog triggers no callback or report.
                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 返回当前的渲染显示的View
     *
     * @return 当前的渲染显示的View
     */
    @Override
    public View getExpressAdView() {
        return mCsjTTAd.getExpressAdView();
    }

    /**
     * 当前广告的交互方式
     *
     * @return 交互类型
     */
    @Override
    public int getInteractionType() {
        return mCsjTTAd.getInteractionType();
    }

    /**
     * Each video event is forwarded one to one when the listener is non-null; progress updates are
     * dropped.
     */
    @Override
    public void setVideoAdListener(ExpressVideoAdListener listener) {
        //广告的视频交互回调
        mCsjTTAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
            @Override
            public void onVideoAdStartPlay() {
                AdLogger.logDebugGated(true, "DnSdk CSJ Feed Template Ad onVideoAdStartPlay");
                if (listener != null) {
                    listener.onVideoAdStartPlay();
                }
            }

            @Override
            public void onVideoAdPaused() {
                AdLogger.logDebugGated(true, "DnSdk CSJ Feed Template Ad onVideoAdPaused");
                if (listener != null) {
                    listener.onVideoAdPaused();
                }
            }

            @Override
            public void onVideoAdContinuePlay() {
                AdLogger.logDebugGated(true, "DnSdk CSJ Feed Template Ad onVideoAdContinuePlay");
                if (listener != null) {
                    listener.onVideoAdContinuePlay();
                }
            }

            @Override
            public void onProgressUpdate(long current, long duration) {

            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                // Only errorCode reaches the listener, paired with a fixed message; extraCode is
                // not passed on.
                AdLogger.logDebugGated(true, "DnSdk CSJ Feed Template Ad onVideoError: " + errorCode);
                if (listener != null) {
                    listener.onVideoError(errorCode, "信息流模板视频播放广告发生了错误！");
                }
            }

            @Override
            public void onVideoLoad() {
                AdLogger.logDebugGated(true, "DnSdk CSJ Feed Template Ad onVideoLoad");
                if (listener != null) {
                    listener.onVideoLoad();
                }
            }


            @Override
            public void onVideoAdComplete() {
                AdLogger.logDebugGated(true, "DnSdk CSJ Feed Template Ad onVideoAdComplete");
                if (listener != null) {
                    listener.onVideoAdComplete();
                }
            }

            @Override
            public void onClickRetry() {
                AdLogger.logDebugGated(true, "DnSdk CSJ Feed Template Ad onClick");
                if (listener != null) {
                    listener.onClickRetry();
                }
            }
        });
    }

    /**
     * Returns null rather than the listener given to setExpressInteractionListener, which is held
     * only inside the platform callback.
     */
    @Override
    public ExpressAdInteractionListener getExpressAdInteractionListener() {
        return null;
    }

    @Override
    public void setView(View drawView) {

    }

    /**
     * 设置实际显示位置并渲染广告
     *
     * @param listPosition 信息流广告在信息流列表的位置
     */
    @Override
    public void render(int listPosition) {
        // The actual position is written into dataBean before render, and later reports are built
        // from this same dataBean. A null dataBean skips this step and the ad still renders.
        if (dataBean != null) {
            //设置实际显示位置
            dataBean.setFact_feed_position(listPosition);
        }
        //广告显示出来
        mCsjTTAd.render();
    }

    @Override
    public void destroy() {
        //广告销毁
        mCsjTTAd.destroy();
    }

    @Override
    public int getAdFrom() {
        // A fixed value for this adapter that does not depend on the loaded ad.
        return 3;
    }

    @Override
    public int getListPosition() {
        // Returns the position requested in ObvaDexAD, not the one given to render, or 0 when
        // there is no request object.
        if (obvaDexAD != null) {
            return obvaDexAD.getExpected_feed_position();
        }
        return 0;
    }
}
