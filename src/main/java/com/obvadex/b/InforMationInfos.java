/*
 * Wraps one native ad record for display. showView builds a vertical title, image and description
 * layout once, then returns that same view, first detaching it from any old parent. showUplaod
 * binds the view through the record's bindView exactly once per instance, and forwards each click,
 * exposure or error to the listener as an event-name string.
 */
package com.obvadex.b;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.NativeAdListener;
import com.obvadex.b.main.info.ObvaDexAdNativeData;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条信息流广告：showView 给出广告视图，showUplaod 在视图露出时把它交给联盟绑定，由联盟回调上报曝光与点击。
 */
public class InforMationInfos {
    private final Activity activity;
    private final ObvaDexAdNativeData data;
    private final ObvaDexAdNative.ObvaDexInformationListener listener;
    /**
     * Built lazily by the first showView call and reused after that, so the title, image and
     * description are set up only once.
     */
    private LinearLayout adView;
    /**
     * Makes showUplaod act only once, even if the caller reports the view as visible again and
     * again.
     */
    private boolean uploaded;

    public InforMationInfos(Activity activity, ObvaDexAdNativeData data,
                            ObvaDexAdNative.ObvaDexInformationListener listener) {
        this.activity = activity;
        this.data = data;
        this.listener = listener;
    }

    public View showView() {
        if (adView == null) {
            adView = new LinearLayout(activity);
            adView.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(activity);
            title.setText(data.getTitle());
            adView.addView(title);
            ImageView image = new ImageView(activity);
            image.setAdjustViewBounds(true);
            adView.addView(image);
            if (data.getImgUrl() != null) {
                // Glide loads the image asynchronously into the ImageView. A null URL leaves the
                // ImageView empty but still in the layout.
                Glide.with(activity).load(data.getImgUrl()).into(image);
            }
            TextView desc = new TextView(activity);
            desc.setText(data.getDese());
            adView.addView(desc);
        } else if (adView.getParent() != null) {
            // A row that held it before may still be attached: a view can have only one parent.
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        return adView;
    }

    public void showUplaod() {
        if (uploaded) {
            return;
        }
        // The flag is set before binding, so if bindView throws, a later call does not retry.
        uploaded = true;
        List<View> clickViews = new ArrayList<>();
        // If showView was never called, this builds the view and assigns adView, so bindView below
        // gets the same view that is in clickViews.
        clickViews.add(adView == null ? showView() : adView);
        data.bindView(activity, 1, adView, null, clickViews, new NativeAdListener() {
            @Override
            public void onADClicked() {
                listener.onResultBack("onADClicked");
            }

            @Override
            public void onADExposed() {
                listener.onResultBack("onADExposed");
            }

            @Override
            public void onADError(String error) {
                // The error text is dropped; only the event name reaches the listener.
                listener.onResultBack("onADError");
            }
        });
    }

    public int iamgeModle() {
        return data.getAdPatternType();
    }
}
