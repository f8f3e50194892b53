/*
 * Wraps a NativeExpressADView so it can be used as an ObvaDexNativeExpressAd. The constructor
 * keeps the SDK view and passes the activity, ad, data bean and agId to bindAd. Callers store a
 * display View and an interaction listener through setters and read them back unchanged. render
 * saves the actual feed position on the data bean and then asks the SDK view to render.
 * setVideoAdListener acts only on pattern type 2: it forwards video errors, renders again once the
 * video is cached, and starts a preload.
 */
package com.obvadex.ad.express;

import android.app.Activity;
import android.view.View;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通模板广告
 */
public class GdtNativeExpressAd extends BaseExpressAd implements ObvaDexNativeExpressAd {
    /**
     * SDK view that render, the video setup and destroy all act on.
     */
    private NativeExpressADView nativeExpressADView;
    /**
     * Only filled by setView, so getExpressAdView returns null until a caller sets it.
     */
    private View adView;
    /**
     * Kept only for the getter; no callback in this class invokes it.
     */
    public ExpressAdInteractionListener expressInteractionListener;

    public GdtNativeExpressAd(Activity activity, NativeExpressADView nativeExpressADView,
                              ObvaDexAD obvaDexAd, NewAdInfo.DataBean dataBean, String agId) {
        this.nativeExpressADView = nativeExpressADView;
        // Runs after the SDK view is stored, with the arguments passed straight through.
        bindAd(activity, obvaDexAd, dataBean, agId);
    }

    @Override
    public void setView(View view) {
        adView = view;
    }

    @Override
    public View getExpressAdView() {
        return adView;
    }

    /**
     * Falls back to 0 when no ObvaDexAD is bound.
     */
    @Override
    public int getListPosition() {
        int pos = 0;
        // Copies the inherited field into a local so the null check and the read use the same
        // reference.
        ObvaDexAD obvaDexAd = obvaDexAD;
        if (obvaDexAd != null) {
            pos = obvaDexAd.getExpected_feed_position();
        }
        return pos;
    }

    @Override
    public int getAdFrom() {
        // Fixed source value for this wrapper; the other wrappers return 16 and 0.
        return 5;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener expressInteractionListener) {
        this.expressInteractionListener = expressInteractionListener;
    }

    @Override
    public ExpressAdInteractionListener getExpressAdInteractionListener() {
        return expressInteractionListener;
    }

    @Override
    public void setVideoAdListener(ExpressVideoAdListener videoAdListener) {
        // 视频类型广告才设置视频监听
        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
            // For any other pattern type no media listener is attached and no preload starts, so
            // videoAdListener is never used.
            nativeExpressADView.setMediaListener(new NativeExpressMediaListener() {
                @Override
                public void onVideoInit(NativeExpressADView adView) {
                }

                @Override
                public void onVideoLoading(NativeExpressADView adView) {
                }

                @Override
                public void onVideoReady(NativeExpressADView adView, long videoDuration) {
                }

                @Override
                public void onVideoStart(NativeExpressADView adView) {
                }

                @Override
                public void onVideoPause(NativeExpressADView adView) {
                }

                @Override
                public void onVideoComplete(NativeExpressADView adView) {
                }

                @Override
                public void onVideoError(NativeExpressADView adView, AdError error) {
                    // The only callback sent to the caller; the AdError is split into its code and
                    // message.
                    videoAdListener.onVideoError(error.getErrorCode(), error.getErrorMsg());
                }

                @Override
                public void onVideoPageOpen(NativeExpressADView adView) {
                }

                @Override
                public void onVideoPageClose(NativeExpressADView adView) {
                }

                @Override
                public void onVideoCached(NativeExpressADView adView) {
                    // Renders the view passed to the callback, so a cached video triggers a second
                    // render after any render call.
                    if (null != adView) {
                        adView.render();
                    }
                }
            });
            // The listener is attached before the preload starts.
            nativeExpressADView.preloadVideo();
        }
    }

    @Override
    public int getInteractionType() {
        // Always 0 for this wrapper.
        return 0;
    }

    @Override
    public void render(int factPosition) {
        // With a null data bean the position is lost, but the render below still runs.
        if (null != dataBean){
            dataBean.setFact_feed_position(factPosition);
        }

        //调用渲染
        nativeExpressADView.render();
    }


    @Override
    public void destroy() {
        // Releases only the SDK view; adView and the listener stay referenced.
        nativeExpressADView.destroy();
    }
}
