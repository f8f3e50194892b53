/*
 * Loads interstitial ads through the ad SDK and relays their lifecycle to Flutter as event maps
 * keyed by an integer context. loadInterstitial takes the position id and size from
 * InterstitialConfigStore when saveConfig has run for that key, and otherwise uses an empty
 * position id with zero size. It then registers a listener whose callbacks each post exactly one
 * event on the UI thread. notifyInterstitialLoaded sends the load-success event on its own, apart
 * from that listener.
 */
package app.splash;

import android.app.Activity;

import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;

import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAds {
    /**
     * Unlike loadInterstitial, this method looks up the sink when the runnable runs, so a sink
     * registered between this call and the runnable is still reached.
     */
    public static void notifyInterstitialLoaded(final Activity activity, final int context) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Map<String, Object> params = new HashMap();
                params.put("context", context);
                params.put("key", "interstitialAdDidLoadSuccess");
                EventChannel.EventSink eventSink = AdPluginState.getInstance().eventSinks.get(context);
                if (eventSink != null) {
                    eventSink.success(params);
                }
            }
        });
    }

    public static void loadInterstitial(final Activity activity, final int context) {
        // Captured once; all five listener callbacks post to this sink, and each drops its event
        // while the sink is null.
        final EventChannel.EventSink eventSink = AdPluginState.getInstance().eventSinks.get(context);
        DnLog.log(eventSink == null ? " InterstitialAd eventSink is null" : " InterstitialAd eventSink is not null");
        int width = 0;
        int height = 0;
        String positionId = "";
        // Width and height were already truncated to int by the config store. A height of 0 is
        // passed on unchanged, while a width of 0 triggers the fallback below.
        if (InterstitialConfigStore.getInstance().contains(context)) {
            InterstitialConfigStore.InterstitialConfig config = InterstitialConfigStore.getInstance().getConfig(context);
            positionId = config.positionId;
            width = config.width;
            height = config.height;
            DnLog.log(" showInterstitalAd context:" + context);
            DnLog.log(" showInterstitalAd positionId:" + positionId);
        }

        // Without a configured width, fall back to the screen width, or 360 if that is unknown
        if (width == 0) {
            int screenWidth = AdPluginState.getInstance().getScreenWidth(activity);
            // Example: no saved config and a screen width of 0 give a request width of 360 and a
            // height of 0.
            if (screenWidth == 0) {
                screenWidth = 360;
            }

            width = screenWidth;
        }

        ObvaDexAD obvaDexAD = (new ObvaDexAD.Builder()).setPositionid(positionId).setExpressViewWidth(width).setExpressViewHeight(height).build();
        ObvaDexAdNative obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        // Each callback maps to one event key: onAdShow sends interstitialAdWillVisible and
        // onADExposure sends interstitialAdDidExposure, so Flutter can receive two distinct
        // visibility events.
        obvaDexAdNative.onCreateInterstitial(activity, obvaDexAD, new ObvaDexAdNative.ObvadexInterstitialADListener() {
            public void onAdShow() {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Map<String, Object> params = new HashMap();
                        params.put("context", context);
                        params.put("key", "interstitialAdWillVisible");
                        if (eventSink != null) {
                            eventSink.success(params);
                        }
                    }
                });
            }

            public void onADExposure() {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Map<String, Object> params = new HashMap();
                        params.put("context", context);
                        params.put("key", "interstitialAdDidExposure");
                        if (eventSink != null) {
                            eventSink.success(params);
                        }
                    }
                });
            }

            public void onADClicked() {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Map<String, Object> params = new HashMap();
                        params.put("context", context);
                        params.put("key", "interstitialAdDidClick");
                        if (eventSink != null) {
                            eventSink.success(params);
                        }
                    }
                });
            }

            public void onADClosed() {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Map<String, Object> params = new HashMap();
                        params.put("context", context);
                        params.put("key", "interstitialAdDidClosed");
                        if (eventSink != null) {
                            eventSink.success(params);
                        }
                    }
                });
            }

            // Every ad error is reported under the load-failure key with code 1 and the SDK text
            // as msg, whatever stage it came from.
            public void onAdError(String msg) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Map<String, Object> params = new HashMap();
                        params.put("context", context);
                        params.put("key", "interstitialAdDidLoadFaild");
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
