/*
 * Turns the server's banner ads into ZKBannerAd objects that the app renders itself. The base
 * class runs the request and then calls either onAdsLoaded with the parsed beans or onError with a
 * code and message. Each bean is wrapped in a Banner, and the whole list reaches the listener in
 * one onAdLoad call. A Banner builds its view only in render(). It counts exposure as soon as that
 * view is handed to the listener, not when it becomes visible.
 */
package com.obvadex.zkad.mix.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.obvadex.zkad.bean.ZKAdBean;
import com.obvadex.zkad.bean.ZKAdRequest;
import com.obvadex.zkad.bean.ZKBannerAd;
import com.obvadex.zkad.impl.view.ZkAdImageView;
import com.obvadex.zkad.listener.ZkBannerListener;
import com.obvadex.zkad.listener.ZkDialogListener;
import com.obvadex.zkad.mix.device.AdClickHandler;
import com.obvadex.zkad.mix.device.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 直客 Banner（adType 5）：大图（模板 6）或图标（模板 5）广告，render 后回调视图，显示即曝光。
 */
public class BannerAd extends AdAdapterBase {
    /**
     * May be null; every callback below checks it first, so loading without a listener still works
     * but reports nothing.
     */
    private final ZkBannerListener bannerListener;

    public BannerAd(Activity activity, ZKAdRequest request, ZkBannerListener bannerListener) {
        this.activity = activity;
        this.request = request;
        this.bannerListener = bannerListener;
        adType = 5;
        adFormat = 2;
        positionId = request.getPositionId();
    }

    @Override
    protected void onAdsLoaded(List<ZKAdBean> ads) {
        List<ZKBannerAd> list = new ArrayList<>();
        // Nothing is filtered here: an empty ads list still produces onAdLoad with an empty list.
        for (ZKAdBean bean : ads) {
            list.add(new Banner(activity, request, bean));
        }
        if (bannerListener != null) {
            bannerListener.onAdLoad(list);
        }
    }

    @Override
    public void notifyLoaded() {
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (bannerListener != null) {
            bannerListener.onAdError(errorCode, errorMsg);
        }
    }

    /**
     * One loaded banner; it keeps the activity to build views and the request to read the wanted
     * size.
     */
    static class Banner implements ZKBannerAd {
        private final Activity activity;
        private final ZKAdRequest request;
        private final ZKAdBean bean;
        private BannerAdInteractionListener listener;

        Banner(Activity activity, ZKAdRequest request, ZKAdBean bean) {
            this.activity = activity;
            this.request = request;
            this.bean = bean;
        }

        /**
         * Set this before render(), because render reads the listener to report success, failure
         * and show. Clicks read the field at tap time, so a listener set later still gets
         * onAdClick.
         */
        @Override
        public void setBannerListener(BannerAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void render() {
            // Big-image material wins over icon material; with neither, image is "" and render
            // fails with code 10001 without building a view.
            String image = bean.getZkBannerBean() != null ? bean.getZkBannerBean().getImage_url()
                    : bean.getZkBannerIconBean() != null ? bean.getZkBannerIconBean().getIcon_url() : "";
            if (image == null || image.isEmpty()) {
                if (listener != null) {
                    listener.onRenderFail("服务器返回的Banner图片为空", 10001);
                }
                return;
            }
            // A width of 0 or less means match parent, and a height of 0 or less falls back to 60
            // dp; e.g. width 320 and height 0 give an image 320 dp wide and 60 dp high.
            int widthDp = (int) request.getExpressViewWidth();
            FrameLayout view = new FrameLayout(activity);
            ZkAdImageView imageView = new ZkAdImageView(activity);
            imageView.setImageURL(image, false);
            view.addView(imageView, new FrameLayout.LayoutParams(
                    widthDp > 0 ? AdClickHandler.dp2px(activity, widthDp) : FrameLayout.LayoutParams.MATCH_PARENT,
                    AdClickHandler.dp2px(activity, request.getExpressViewHeight() > 0 ? request.getExpressViewHeight() : 60)));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click refused by the shared throttle reports nothing: no callback, no
                    // action, no tracker.
                    if (!AdClickHandler.isClickAllowed()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onAdClick();
                    }
                    // Both dialog callbacks are empty, so whatever the user picks in a
                    // confirmation does not change this banner's callbacks.
                    AdClickHandler.handleAdClick(activity, bean, new ZkDialogListener() {
                        @Override
                        public void sure() {
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                    HttpHelper.reportTrackers("2", "BannerClick", (ArrayList<String>) bean.getClick_trackers());
                }
            });
            // Exposure is reported right at render, so calling render twice reports show and
            // impression trackers twice.
            if (listener != null) {
                listener.onRenderSuccess(view, widthDp);
                listener.onAdShow();
            }
            // Impression trackers ("1") are sent even with no listener, while clicks use "2".
            HttpHelper.reportTrackers("1", "BannerExposure", (ArrayList<String>) bean.getImp_trackers());
        }
    }
}
