// Stand-in for the Android side of the Umeng Flutter plug-in (pub umeng_common_sdk): keeps the context the host hands it.
package com.umeng.umeng_common_sdk;

import android.content.Context;
import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class UmengCommonSdkPlugin implements FlutterPlugin {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
        Log.i("UmengCommonSdkPlugin", "context " + ctx.getClass().getName());
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        Log.i("UmengCommonSdkPlugin", "attached");
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
