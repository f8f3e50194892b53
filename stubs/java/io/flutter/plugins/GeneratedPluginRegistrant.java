// Stand-in for the Flutter tool's generated plug-in registrant: registers the pub plug-in that the shell calls (umeng_common_sdk).
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new com.umeng.umeng_common_sdk.UmengCommonSdkPlugin());
    }
}
