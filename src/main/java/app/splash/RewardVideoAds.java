/*
 * Preloads reward video ads through the ad SDK and shows them later, reporting each stage to
 * Flutter as event maps keyed by an integer context. preloadRewardVideo registers a cache listener
 * and stores the SDK native object under the context key. showRewardVideo looks that object up,
 * shows it and removes it, so one preload serves one show. The position id is read from the same
 * per-context table the feed loader uses.
 */
package app.splash;

import android.app.Activity;
import android.widget.Toast;

import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;

import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAds {
    /**
     * Call this before showRewardVideo for the same key, because showRewardVideo reads the object
     * stored at the end of this method.
     */
    public static void preloadRewardVideo(final Activity activity, final int context) {
        // Captured at preload time; every callback below posts to this sink, and each drops its
        // event while the sink is null.
        final EventChannel.EventSink eventSink = AdPluginState.getInstance().eventSinks.get(context);
        DnLog.log(eventSink == null ? " ReWardVideo eventSink is null" : " ReWardVideo eventSink is not null");
        String positionId = AdPluginState.getInstance().feedPlaceIds.get(context);
        DnLog.log(" ReWardVideo positionId is " + positionId);
        ObvaDexAD obvaDexAD = (new ObvaDexAD.Builder()).setPositionid(positionId).build();
        ObvaDexAdNative obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        obvaDexAdNative.preLoadRewardAd(activity, obvaDexAD, new ObvaDexAdNative.RewardVideoAdCacheListener() {
            // Only logs; Flutter learns the ad is ready from onVideoCached.
            public void onADLoad() {
                DnLog.log(" rewardVideo onADLoad");
            }

            public void onVideoCached() {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        DnLog.log(" rewardVideo rewardVideoAdVideoDidLoad");
                        Map<String, Object> params = new HashMap();
                        params.put("context", context);
                        params.put("key", "rewardVideoAdVideoDidLoad");
                        if (eventSink != null) {
                            eventSink.success(params);
                        }
                    }
                });
            }

            public void onAdShow() {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        DnLog.log(" rewardVideo rewardVideoAdDidExposed");
                        Map<String, Object> params = new HashMap();
                        params.put("context", context);
                        params.put("key", "rewardVideoAdDidExposed");
                        if (eventSink != null) {
                            eventSink.success(params);
                        }
                    }
                });
            }

            // Unlike the other ad types, this callback forwards the SDK's numeric code as the
            // error code instead of a fixed 1.
            public void onError(int code, String msg) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        DnLog.log(" rewardVideo rewardVideoDidFaild");
                        Map<String, Object> params = new HashMap();
                        params.put("context", context);
                        params.put("key", "rewardVideoDidFaild");
                        Map<String, Object> error = new HashMap();
                        error.put("code", code);
                        error.put("msg", msg);
                        params.put("error", error);
                        if (eventSink != null) {
                            eventSink.success(params);
                        }
                    }
                });
            }

            public void onVideoComplete() {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Map<String, Object> params = new HashMap();
                        params.put("context", context);
                        params.put("key", "rewardVideoAdDidPlayFinish");
                        if (eventSink != null) {
                            eventSink.success(params);
                        }
                    }
                });
            }

            public void onAdVideoBarClick() {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        DnLog.log(" rewardVideo rewardVideoAdDidClicked");
                        Map<String, Object> params = new HashMap();
                        params.put("context", context);
                        params.put("key", "rewardVideoAdDidClicked");
                        if (eventSink != null) {
                            eventSink.success(params);
                        }
                    }
                });
            }

            public void onAdClose() {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        DnLog.log(" rewardVideo rewardVideoAdDidClose");
                        Map<String, Object> params = new HashMap();
                        params.put("context", context);
                        params.put("key", "rewardVideoAdDidClose");
                        if (eventSink != null) {
                            eventSink.success(params);
                        }
                    }
                });
            }

            // A false verification sends nothing, so rewardVideoAdDidRewardEffective reaches
            // Flutter only for verified rewards.
            public void onRewardVerify(boolean rewardVerified) {
                if (rewardVerified) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            Map<String, Object> params = new HashMap();
                            params.put("context", context);
                            params.put("key", "rewardVideoAdDidRewardEffective");
                            if (eventSink != null) {
                                eventSink.success(params);
                            }
                        }
                    });
                }

            }
        });
        // Stored right after the request is issued, not when caching completes. A second preload
        // for the same key replaces the earlier object.
        AdPluginState.getInstance().rewardAdNatives.put(context, obvaDexAdNative);
    }

    /**
     * Example: if objects are stored for keys 1 and 2, a call for key 3 does nothing and shows no
     * toast, because the table is not empty. The toast appears only when no key has an entry.
     */
    public static void showRewardVideo(final Activity activity, final int context) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (AdPluginState.getInstance().rewardAdNatives.size() > 0) {
                    // A preloaded ad is shown only once
                    if (AdPluginState.getInstance().rewardAdNatives.get(context) != null) {
                        AdPluginState.getInstance().rewardAdNatives.get(context).showRewardAd();
                        // Removed after showing, so a repeated call for the same key finds nothing
                        // and does nothing.
                        AdPluginState.getInstance().rewardAdNatives.remove(Integer.valueOf(context));
                    }
                } else {
                    // A short toast on the activity; no event is sent to Flutter in this branch.
                    Toast.makeText(activity, "暂时没有预加载的激励视频，请稍后再试！", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
