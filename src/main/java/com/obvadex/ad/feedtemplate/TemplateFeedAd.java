/*
 * Loads one feed template ad through the ZK ad manager and turns its events into template listener
 * callbacks plus BI and server reports. The constructor keeps the template listener and hands the
 * request data to the inherited initData. loadAd reports the request, builds a ZKAdRequest sized
 * from ObvaDexAD and starts the load. When an ad arrives, it installs interaction callbacks and
 * renders that ad. Clicks, shows, closes and post-load errors reach templateListener through the
 * inherited TempAD helpers, while load-stage failures reach the preload callback.
 */
package com.obvadex.ad.feedtemplate;

import android.app.Activity;
import android.view.View;

import com.obvadex.admediation.base.DnBaseUnionAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.b.main.DNSDK;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.zkad.api.ZKAdManagerHolder;
import com.obvadex.zkad.bean.ZKAdRequest;
import com.obvadex.zkad.bean.ZkFeedTemplateAd;
import com.obvadex.zkad.listener.ZkTemplateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description Template feed advertisements
 */
public class TemplateFeedAd extends DnBaseUnionAd {

    /**
     * Receives the rendered views and interaction events; it may be null, and the direct uses
     * below check for that.
     */
    private ObvaDexAdNative.ObvaDexTemplateListener templateListener;
    /**
     * The built request is kept in a field after loadAd; nothing in this class reads it back.
     */
    private ZKAdRequest zkRequest;

    public TemplateFeedAd(Activity activity, ObvaDexAD obvaDexAD,
                          ObvaDexAdNative.ObvaDexTemplateListener obvaDexTemplateListener,
                          NewAdInfo.DataBean dataBean, int listPosition, String reqId) {
        // The listener is kept here rather than passed to initData, so only the callbacks in
        // loadAd deliver to it.
        this.templateListener = obvaDexTemplateListener;
        initData(activity, obvaDexAD, dataBean, reqId, 1);
    }

    /**
     * Sends the request report, builds the SDK request and starts the load. Load and setup errors
     * go to the preload callback with the list position: 10003 when the SDK reports a failure,
     * 10002 when building or starting the request throws, and a render failure with the SDK's
     * code. A successful render goes only to templateListener.
     */
    public void loadAd(DnPreloadAdCallBack callback) {
        //广告请求的上报
        UpLoadBI(this.context, "radac", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
        // The try covers building the request and starting the load. SDK callbacks that run after
        // loadInfoTemplateAd returns are outside it.
        try {
            //信息流模板广告 请求参数
            ZKAdRequest.Builder builder;
            // The annotation is set only when non-null; otherwise both branches set the same
            // position id and express view width and height.
            if (null != obvaDexAD.getAnnotation()) {
                builder = new ZKAdRequest.Builder().setPositionId(positionId)
                        .setExpressViewWidth(obvaDexAD.getExpressViewWidth())
                        .setExpressViewHeight(obvaDexAD.getExpressViewHeight())
                        .setAnnotation(obvaDexAD.getAnnotation());
            } else {
                builder = new ZKAdRequest.Builder().setPositionId(positionId)
                        .setExpressViewWidth(obvaDexAD.getExpressViewWidth())
                        .setExpressViewHeight(obvaDexAD.getExpressViewHeight());
            }
            zkRequest = builder.build();

            //信息流模板广告 广告加载
            ZKAdManagerHolder.get().createZKAdNative().loadInfoTemplateAd(context, zkRequest, new ZkTemplateListener() {
                // A load failure gives the callback the fixed code 10003 with the SDK's message,
                // while the rade BI event carries the SDK's own code.
                @Override
                public void onAdError(int code, String msg) {
                    AdLogger.logDebugGated(true, "多牛信息流模板广告 请求失败！ code is：" + code + "  msg: " + msg);
                    if (null != callback) {
                        callback.onError(listPosition, 10003, msg);
                    }
                    //广告请求错误的上报
                    UpLoadBI(context, "rade", obvaDexAD, dataBean, "" + code, msg, reqid, extendInfo, 4);
                }

                @Override
                public void onAdLoad(List<ZkFeedTemplateAd> ad) {
                    // Only the first ad is used. A null first element means no listener is set and
                    // nothing renders, and an empty list makes get(0) throw.
                    ZkFeedTemplateAd templateAd = ad.get(0);
                    if (null != templateAd) {
                        // 设置模板信息流广告的交互回调
                        templateAd.setInfoTemplateListener(new ZkFeedTemplateAd.InfoTempAdInteractionListener() {
                            @Override
                            public void onAdClick() {
                                AdLogger.logDebug("多牛信息流模板广告 onAdClick");
                                // A click goes to templateListener through TempADClicked, then to
                                // BI as ckads and to the server as event type 3.
                                TempADClicked(templateListener);
                                //广告点击的上报
                                UpLoadBI(context, "ckads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
                                //广告点击的上报到服务器
                                UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 3, 4);
                            }

                            @Override
                            public void onAdShow() {
                                AdLogger.logDebug("多牛信息流模板广告 onAdShow");
                                // An exposure goes through TempADExposure, then to BI as exads and
                                // to the server as event type 2.
                                TempADExposure(templateListener);
                                //广告曝光的上报
                                UpLoadBI(context, "exads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
                                //广告曝光的上报到服务器
                                UpLoadSever(context, aid, appId, codeId, positionId, reqid, price, "", 2, 4);
                            }

                            @Override
                            public void onAdClose() {
                                AdLogger.logDebug("多牛信息流模板广告 onAdClick");
                                // A close sends the BI adclose event and the close count keyed by
                                // codeId; no server event is sent.
                                TempADClosed(templateListener);
                                //广告关闭的上报
                                UpLoadBI(context, "adclose", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
                                //信息流关闭次数信息BI上报
                                DNSDK.feedCloseBIReport(context, codeId);
                            }

                            @Override
                            public void onError(String msg) {
                                AdLogger.logDebug("多牛信息流模板广告 onError : " + msg);
                                // Errors after loading go to templateListener, not the preload
                                // callback, and the BI report uses the fixed code 10003.
                                TempAdError(msg, templateListener);
                                //广告请求错误的上报
                                UpLoadBI(context, "rade", obvaDexAD, dataBean, 10003 + "", msg, reqid, extendInfo, 4);
                            }

                            @Override
                            public void onRenderSuccess(View view, int type) {
                                AdLogger.logDebug("多牛信息流模板广告 广告渲染成功！：");
                                // The single rendered view is wrapped in a one-item list because
                                // onADLoaded takes a list. BI then gets radd followed by rads.
                                List<View> views = new ArrayList<>();
                                views.add(view);
                                if (templateListener != null) {
                                    templateListener.onADLoaded(views);
                                }
                                //广告渲染的上报
                                UpLoadBI(context, "radd", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
                                //广告展现的上报
                                UpLoadBI(context, "rads", obvaDexAD, dataBean, "", "", reqid, extendInfo, 4);
                            }

                            @Override
                            public void onRenderFail(String msg, int code) {
                                AdLogger.logDebugGated(true, "多牛信息流模板广告 广告渲染失败！ code is：" + code + "  msg: " + msg);
                                // A render failure goes to the preload callback, so
                                // FeedAdRequester tries its next source; without one, to
                                // templateListener.onAdError.
                                if (callback != null) {
                                    callback.onError(listPosition, code, msg);
                                } else if (templateListener != null) {
                                    templateListener.onAdError(msg);
                                }
                                // BI gets code 10003 here, whatever code the SDK gave, while the
                                // callback above receives the SDK's code.
                                UpLoadBI(context, "rade", obvaDexAD, dataBean, "10003", msg, reqid, extendInfo, 4);
                            }
                        });
                        //渲染广告
                        templateAd.render();
                    }
                }
            });

        } catch (Throwable t) {
            // A Throwable from building or starting the request reaches the callback as 10002.
            // getMessage may be null, and that null is passed on unchanged to both the callback
            // and BI.
            t.printStackTrace();
            String msg = t.getMessage();
            if (callback != null) {
                callback.onError(listPosition, 10002, msg);
            }
            //广告请求错误的上报
            UpLoadBI(context, "rade", obvaDexAD, dataBean, 10002 + "", msg, reqid, extendInfo, 4);
        }
    }

    public void destroy() {
    }
}
