/*
 * Shows a splash ad over an Activity and reports its lifecycle to Flutter. showSplashAd copies the
 * config stored for a context id into static fields, picks that context's event sink, then builds
 * a layout sized to the screen minus the status bar and a bottom logo strip. It adds that layout
 * over the activity and asks the ad SDK to load into the inner container. SDK callbacks post maps
 * holding the context id and an event key to the sink on the UI thread. Because the sink is static
 * and read when each callback fires, callbacks use whichever sink the latest call stored.
 */
package app.splash;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;

import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;
import java.util.Map;

public class SplashAd2 {
    private static int logoScapeType;//底部logo布局模式
    private static String logoPath;//底部logo地址
    private static int bgColor;//底部logo背景色
    /**
     * Ad slot id for the request; if no config exists for the context, the value from an earlier
     * call is kept, or null on first use.
     */
    private static String positionId;
    /**
     * Bottom strip height in dp, converted to pixels before layout.
     */
    private static double splashHeight;
    /// 存储事件流通道的上下文相关的
    private static EventChannel.EventSink eventSink;

    public static void showSplashAd(Activity activity, int context) {

        // Without a stored config, every static field keeps its previous value.
        if(SplashConfigStore.getInstance().contains(context)) {
            SplashConfigStore.SplashConfig config = SplashConfigStore.getInstance().getConfig(context);
            positionId=config.positionId;
            splashHeight=config.bottomImageHeight;
            logoScapeType=config.bottomImageFit;
            logoPath=config.bottomImagePath;
            bgColor=config.backgroundColor;

            DnLog.log(" showSplashAd context:" + context);
            DnLog.log(" showSplashAd positionId:" + positionId);
            DnLog.log(" showSplashAd logoScapeType:" + logoScapeType);
            DnLog.log(" showSplashAd logoPath:" + logoPath);
            DnLog.log(" showSplashAd bgColor:" + bgColor);
            DnLog.log(" showSplashAd splash_height:" + splashHeight);
        }

        // Looked up by the same context id; if null, every event below is dropped.
        eventSink = AdPluginState.getInstance().eventSinks.get(context);
        DnLog.log(eventSink == null ? " showSplashAd eventSink is null" : " showSplashAd eventSink is not null");

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width becomes the ad's express width.
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        DnLog.log("计算的屏幕高度:" + height);
        int statusBarHeight = 0;

        // 状态栏显示时，开屏布局向下偏移状态栏的高度；隐藏时不偏移
        if (!AdPluginState.getInstance().hiddenStatusBar) {
            DnLog.log("显示状态栏:" + AdPluginState.getInstance().hiddenStatusBar);
            // Only a visible status bar shifts the layout down; a hidden one leaves the offset at
            // 0.
            statusBarHeight = AdPluginState.getInstance().getStatusBarHeight(activity);
        } else {
            DnLog.log("隐藏状态栏:" + AdPluginState.getInstance().hiddenStatusBar);
        }
        // 开屏展示高度
        height = height - statusBarHeight;
        DnLog.log("获取的屏幕宽度:" + width);
        DnLog.log("获取屏幕高度:" + height);
        DnLog.log("statusBarHeight:" + statusBarHeight);

        // 底部加载logo区域高度
        int logoHeight = AdPluginState.getInstance().dp2px(activity,(float)splashHeight);
        DnLog.log("bottom image logoHeight:" + logoHeight);
        final RelativeLayout.LayoutParams containerLayoutParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        final RelativeLayout splashLayout = new RelativeLayout(activity);

        // 使用应用自己的launch_image作为开屏背景
        int app_slpash_id =
                activity.getResources().getIdentifier("launch_image", "drawable", activity.getPackageName());
        // getIdentifier returns 0 when no launch_image drawable exists, and
        // setBackgroundResource(0) then leaves the layout without a background.
        splashLayout.setBackgroundResource(app_slpash_id);
        DnLog.log("app_slpash_id:" + app_slpash_id);
        // Starts the outer layout below the status bar by the same offset subtracted from the
        // height.
        containerLayoutParam.setMargins(0, statusBarHeight, 0, 0);
        splashLayout.setLayoutParams(containerLayoutParam);

        // 广告容器的params：宽MATCH_PARENT，高WRAP_CONTENT
        final RelativeLayout.LayoutParams adcontainerparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        final RelativeLayout adSplashLayout = new RelativeLayout(activity);
        adcontainerparams.setMargins(0, statusBarHeight, 0, logoHeight);
        adcontainerparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adSplashLayout.setLayoutParams(adcontainerparams);

        // Inner container height equals the ad's express height, 2028 px in the example above,
        // leaving room for the strip below it.
        final RelativeLayout.LayoutParams layoutParm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height - logoHeight);
        splashLayout.addView(adSplashLayout, layoutParm);

        // addContentView layers the splash over the activity's existing content instead of
        // replacing it.
        activity.addContentView(splashLayout, containerLayoutParam);

        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder()
                .setPositionid(positionId)
                //根据具体的广告展示的自定义view的实际的宽高来设置
                .setExpressViewWidth(width)
                .setExpressViewHeight(height - logoHeight)
                .build();
        // A new loader per call; the listener below keeps splashLayout and adSplashLayout for
        // teardown.
        final ObvaDexAdNative adNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        adNative.loadSplashAd(activity, obvaDexAD, new ObvaDexAdNative.SplashListener() {
            @Override
            public void onAdLoad() {
                // The ad is shown into the inner container only after a successful load; onAdLoad
                // itself sends no event to Flutter.
                adNative.showSplash(activity, adSplashLayout);

            }

            // The SDK's show callback is what Flutter receives as a load success.
            @Override
            public void onAdShow() {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //并且需要主动在主线程中调用EventChannel.EventSink实例的函数 UI关联的变更必须再UI线程中调用
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("context",context);
                        paramsMap.put("key","splashAdDidLoadSuccess");
                        // The sink is read from the static field when this runs, not when the
                        // listener was created.
                        if (eventSink != null)
                            eventSink.success(paramsMap);
                    }
                });
            }

            // Reported to Flutter as an exposure.
            @Override
            public void onAdPresent() {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //并且需要主动在主线程中调用EventChannel.EventSink实例的函数 UI关联的变更必须再UI线程中调用
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("context",context);
                        paramsMap.put("key","splashAdExposured");
                        if (eventSink != null)
                            eventSink.success(paramsMap);
                    }
                });
            }

            // Each click sends one event; the layout stays in place.
            @Override
            public void onAdClicked() {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //并且需要主动在主线程中调用EventChannel.EventSink实例的函数 UI关联的变更必须再UI线程中调用
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("context",context);
                        paramsMap.put("key","splashAdClicked");
                        if (eventSink != null)
                            eventSink.success(paramsMap);
                    }
                });
            }

            @Override
            public void onAdDismissed() {
                // Teardown runs on the callback's thread, before the event is posted; the layout
                // stays attached to the activity, only emptied and hidden.
                splashLayout.removeAllViews();
                splashLayout.setVisibility(View.GONE);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //并且需要主动在主线程中调用EventChannel.EventSink实例的函数 UI关联的变更必须再UI线程中调用
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("context",context);
                        paramsMap.put("key","splashAdDidClose");
                        if (eventSink != null)
                            eventSink.success(paramsMap);
                    }
                });
            }

            // Extra data from the SDK is ignored and sends no event.
            @Override
            public void extendExtra(String extra) {

            }

            @Override
            public void onNoAD(final String msg) {
                // Same teardown as dismissal, so a failed load also uncovers the app.
                splashLayout.setVisibility(View.GONE);
                splashLayout.removeAllViews();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //并且需要主动在主线程中调用EventChannel.EventSink实例的函数 UI关联的变更必须再UI线程中调用
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("context",context);
                        paramsMap.put("key","splashAdDidLoadFaild");
                        Map<String, Object> errorMap = new HashMap<>();
                        // The error code is always 1; only the message comes from the SDK.
                        errorMap.put("code",1);
                        errorMap.put("msg",msg);
                        paramsMap.put("error",errorMap);
                        // The failure is still delivered through success, so Flutter reads it from
                        // the key and error map, not from an error call.
                        if (eventSink != null)
                            eventSink.success(paramsMap);
                    }
                });
            }
        });
    }
}
