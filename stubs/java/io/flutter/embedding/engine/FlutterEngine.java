// Stand-in for the Flutter engine: no Dart VM; it holds the messenger, the plug-ins and the platform views that Dart creates on "flutter/platform_views".
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PlatformViewRegistry;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final Map<Integer, PlatformView> platformViews = new HashMap<>();
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private final FlutterPlugin.FlutterPluginBinding pluginBinding;
    private Activity activity;
    private ViewGroup flutterView;

    private final PluginRegistry pluginRegistry = new PluginRegistry() {
        @Override
        public void add(FlutterPlugin plugin) {
            // Adding the same plug-in twice attaches it twice here, whereas Flutter logs a warning
            // and skips a plug-in class it already holds.
            plugins.add(plugin);
            plugin.onAttachedToEngine(pluginBinding);
            if (activity != null && plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    };

    private final ActivityPluginBinding activityBinding = new ActivityPluginBinding() {
        @Override
        public Activity getActivity() {
            return activity;
        }
    };

    public FlutterEngine(Context context) {
        pluginBinding = new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), dartExecutor,
                new PlatformViewRegistry() {
                    @Override
                    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
                        // A second factory for a view type replaces the first here and the call
                        // returns false; Flutter's registry keeps the first factory and ignores
                        // the new one.
                        return factories.put(viewTypeId, factory) == null;
                    }
                });
        // Dart's AndroidView asks for {id, viewType, params}; the view joins the Flutter view.
        new MethodChannel(dartExecutor, "flutter/platform_views").setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                Integer id = call.argument("id");
                PlatformViewFactory factory = factories.get((String) call.argument("viewType"));
                if ("create".equals(call.method) && factory != null && activity != null) {
                    // params reaches the factory as the object the Dart side sent, without the
                    // factory's codec decoding it as Flutter does.
                    PlatformView view = factory.create(activity, id, call.argument("params"));
                    platformViews.put(id, view);
                    flutterView.addView(view.getView());
                    result.success(id);
                } else if ("dispose".equals(call.method) && platformViews.containsKey(id)) {
                    PlatformView view = platformViews.remove(id);
                    flutterView.removeView(view.getView());
                    view.dispose();
                    result.success(null);
                } else {
                    result.error("error", "cannot " + call.method + " platform view " + id, null);
                }
            }
        });
    }

    /** What FlutterActivity does when it starts: the engine draws into its view and plug-ins see it. */
    public void attachToActivity(Activity activity, ViewGroup flutterView) {
        this.activity = activity;
        this.flutterView = flutterView;
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return pluginRegistry;
    }
}
