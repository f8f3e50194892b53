/*
 * Requests a native ad for an activity and, when the request succeeds, replaces whatever
 * adContainer holds with the view the result supplies. The result is kept in mInfoMationInfo so
 * exposure can report it later; until a request has succeeded, exposure does nothing. All three
 * constructors inflate the same layout, so adContainer exists before getAdData can be called.
 */
package com.tortatix.a9vg.news.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obvadex.b.InforMationInfos;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.tortatix.a9vg.R;

/**
 * Frame that shows one native ad from ObvaDexAdNative inside adContainer, which is inflated from
 * adview_detail_bigpic.
 */
public class DetailBigPicView extends FrameLayout {
    private InforMationInfos mInfoMationInfo;
    private LinearLayout adContainer;

    public DetailBigPicView(Context context) {
        super(context);
        initLayout();
    }

    public DetailBigPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public DetailBigPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.adview_detail_bigpic, this);
        adContainer = findViewById(R.id.adContainer);
    }

    /**
     * A null activity returns without a request, so the container keeps its earlier content.
     */
    public void getAdData(Activity activity) {

        if (activity == null) {
            return;
        }
        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder()
                .setChannel("channel")
                .setPositionid("YOUR_AD_POSITION_ID")
                .setInforMationType(2)
                .build();
        // Each call builds a fresh loader and request, so two calls issue two requests and
        // whichever success arrives last ends up in the container.
        ObvaDexAdNative obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        obvaDexAdNative.onCreateAdNative(activity, obvaDexAD, new ObvaDexAdNative.ObvaDexInformationListener() {
            // On failure the container and the stored result are left unchanged; only a log line
            // is written.
            @Override
            public void OnFailed(String error) {
                //广告接口失败的回调
                Log.i("GetAdForUpdate_Server", "OnFailed=" + error);
            }

            @Override
            public void Success(InforMationInfos inforMationInfos) {
                //广告接口成功，返回了数据源
                Log.i("GetAdForUpdate_Server", "Success=" + inforMationInfos.iamgeModle());
                mInfoMationInfo = inforMationInfos;
                // Clearing first keeps a single ad view in the container when a reload succeeds.
                adContainer.removeAllViews();
                adContainer.addView(inforMationInfos.showView());
            }

            @Override
            public void extendExtra(String extra) {

            }

            @Override
            public void onAdClose(Object o) {

            }

            @Override
            public void onResultBack(String eventTypeToString) {

            }


        });


    }

    /**
     * 曝光的方法
     */
    public void exposure() {
        if (mInfoMationInfo != null) {
            mInfoMationInfo.showUplaod();
        }
    }
}
