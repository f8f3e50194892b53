/*
 * Loads one template ad view through the ad SDK for a Flutter caller keyed by an integer context,
 * and reports its lifecycle as event maps on that caller's sink. The size and position id come
 * from TemplateAdConfigStore when an entry exists, and otherwise the request uses an empty id with
 * zero size. A zero width falls back to the screen width. On load, the first returned View is kept
 * in the shared expressViews table under the same key and a success event is posted.
 */
package app.splash;

import android.app.Activity;
import android.view.View;

import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;

import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateAdLoader {
    public static void loadTemplateAd(final Activity activity, final int context) {
        // Captured once; every listener callback posts to this sink and drops its event while the
        // sink is null.
        final EventChannel.EventSink eventSink = AdPluginState.getInstance().eventSinks.get(context);
        DnLog.log(eventSink == null ? " InformationTemplateAd eventSink is null" : " InformationTemplateAd eventSink is not null");
        int width = 0;
        int height = 0;
        String positionId = "";
        // Without a saved config, the request goes out with an empty position id and a height of
        // 0.
        if (TemplateAdConfigStore.getInstance().contains(context)) {
            TemplateAdConfigStore.TemplateAdConfig config = TemplateAdConfigStore.getInstance().getConfig(context);
            positionId = config.positionId;
            width = config.width;
            height = config.height;
            DnLog.log(" InformationTemplateAd context:" + context);
            DnLog.log(" InformationTemplateAd positionId:" + positionId);
        }

        // Without a configured width, fall back to the screen width, or 360 if that is unknown
        if (width == 0) {
            int screenWidth = AdPluginState.getInstance().getScreenWidth(activity);
            // Example: a saved width of 0 with getScreenWidth returning 1080 gives 1080; if that
            // also returns 0, the width is 360.
            if (screenWidth == 0) {
                screenWidth = 360;
            }

            width = screenWidth;
        }

        ObvaDexAD obvaDexAD = (new ObvaDexAD.Builder()).setPositionid(positionId).setExpressViewWidth(width).setExpressViewHeight(height).build();
        ObvaDexAdNative obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        obvaDexAdNative.onCreatTemplateAd(activity, obvaDexAD, new ObvaDexAdNative.ObvaDexTemplateListener() {
            // Only the first view in the list is kept, replacing any view stored earlier for this
            // key, and the event always reports count 1.
            public void onADLoaded(final List<View> list) {
                DnLog.log(" InformationTemplateAdHelp onADLoaded:");
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                Map<String, Object> params = new HashMap();
                                params.put("context", context);
                                params.put("key", "expressFeedAdDidLoadSuccess");
                                params.put("count", 1);
                                if (eventSink != null) {
                                    eventSink.success(params);
                                }
                            }
                        });
                    }
                });
                // When this callback already runs on the UI thread, runOnUiThread runs its
                // runnable at once, so the success event goes out before the view is stored here.
                AdPluginState.getInstance().expressViews.put(context, list.get(0));
            }

            public void onADClicked() {
                DnLog.log(" InformationTemplateAdHelp onADClicked:");
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Map<String, Object> params = new HashMap();
                        params.put("context", context);
                        params.put("key", "expressFeedAdDidClicked");
                        if (eventSink != null) {
                            eventSink.success(params);
                        }
                    }
                });
            }

            public void onAdClose() {
                DnLog.log(" InformationTemplateAdHelp onAdClose:");
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Map<String, Object> params = new HashMap();
                        params.put("context", context);
                        params.put("key", "expressFeedAdDidClosed");
                        if (eventSink != null) {
                            eventSink.success(params);
                        }
                    }
                });
            }

            // Exposure, click and close events carry only the context and the key, with no ad
            // details.
            public void onADExposure() {
                DnLog.log(" InformationTemplateAdHelp onADExposure:");
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Map<String, Object> params = new HashMap();
                        params.put("context", context);
                        params.put("key", "expressFeedAdDidExposure");
                        if (eventSink != null) {
                            eventSink.success(params);
                        }
                    }
                });
            }

            // msg may be null. The log then shows "null", while the event carries msg unchanged.
            public void onAdError(String msg) {
                DnLog.log(" InformationTemplateAdHelp onAdError:" + msg);
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Map<String, Object> params = new HashMap();
                        params.put("context", context);
                        // Every ad error is sent under the load-failure key with the fixed code 1,
                        // whatever stage it came from.
                        params.put("key", "expressFeedAdDidLoadFaild");
                        Map<String, Object> error = new HashMap();
                        error.put("code", 1);
                        error.put("msg", msg);
                        params.put("error", error);
                        if (eventSink != null) {
                            eventSink.success(params);
                        }
                    }
                });
            }
        });
    }
}
