/*
 * Builds an ad request for the feed position and hands it to a native ad object taken from the SDK
 * holder. The SDK's five-event listener is reduced to the one-method Callback, which gets either
 * the ad or null. A context that is not an Activity gets null at once, without any request.
 */
package com.tortatix.a9vg.common.utils;

import android.app.Activity;
import android.content.Context;

import com.obvadex.b.InforMationInfos;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.tortatix.a9vg.R;

/**
 * Asks the ad SDK for one info-flow ad of the lists' feed position (@string/news_feed_ad_position);
 * the callback gets it, or null when there is none.
 */
public class InfoFlowLoader {

    public interface Callback {
        void onInfoFlow(InforMationInfos infos);
    }

    public static void load(Context context, final Callback callback) {
        // The native ad is created against an Activity, so any other context is answered with null
        // straight away.
        if (!(context instanceof Activity)) {
            callback.onInfoFlow(null);
            return;
        }
        ObvaDexAD ad = new ObvaDexAD.Builder()
                .setChannel("a9vg")
                .setPositionid(context.getString(R.string.news_feed_ad_position))
                .setInforMationType(2)
                .build();
        ObvaDexAdNative adNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        // Only failure and success reach the callback; the other three events are ignored.
        adNative.onCreateAdNative((Activity) context, ad, new ObvaDexAdNative.ObvaDexInformationListener() {
            @Override
            public void OnFailed(String error) {
                callback.onInfoFlow(null);
            }

            @Override
            public void Success(InforMationInfos inforMationInfos) {
                callback.onInfoFlow(inforMationInfos);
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
}
