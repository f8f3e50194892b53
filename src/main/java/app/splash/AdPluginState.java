/*
 * Keeps the plug-in's per-ad bookkeeping in one process-wide instance, as plain maps keyed by the
 * Dart side's integer ad id, and offers small helpers that read screen width, status bar height
 * and dp-to-pixel sizes from an Activity. The maps are unsynchronized HashMaps and are exposed
 * directly as public fields, so callers read and write them without any accessor in between.
 */
package app.splash;

import android.app.Activity;
import android.view.View;

import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAdNativeData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.EventChannel;

/**
 * What the plug-in keeps between Dart calls, keyed by the Dart side's ad id ("context").
 */
public class AdPluginState {
    private static final AdPluginState INSTANCE = new AdPluginState();

    public boolean hiddenStatusBar;
    public final Map<Integer, String> feedPlaceIds = new HashMap<>();
    public final Map<Integer, EventChannel.EventSink> eventSinks = new HashMap<>();
    public final Map<Integer, String> methodNames = new HashMap<>();
    public final Map<Integer, EmptyPlatformView> expressHolders = new HashMap<>();
    public final Map<Integer, View> expressViews = new HashMap<>();
    public final Map<Integer, List<ObvaDexAdNativeData>> nativeAds = new HashMap<>();
    public final Map<Integer, ObvaDexAdNative> rewardAdNatives = new HashMap<>();

    public static AdPluginState getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public int getStatusBarHeight(Activity activity) {
        // Looks up the platform's own status_bar_height dimension by name. An id of 0 means the
        // resource is absent, and the method then returns 0 instead of throwing.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public int dp2px(Activity activity, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 2.75 is 27.5, and 27.5 + 0.5 = 28.0 gives 28 px instead of a truncated 27.
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
