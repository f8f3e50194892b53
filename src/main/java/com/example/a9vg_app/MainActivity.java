/*
 * Hosts the Flutter UI and opens a method channel through which Dart can send the app to the
 * background, check whether another package is installed, read a manifest meta-data value and
 * start the Umeng SDK. configureFlutterEngine registers the plugins and creates the channel.
 * onWindowFocusChanged uses the same channel in the other direction to push focus changes to Dart.
 * Handlers report failure through result.success with false or an empty string rather than through
 * result.error.
 */
package com.example.a9vg_app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umeng_common_sdk.UmengCommonSdkPlugin;

import app.splash.DnAdsFlutterPlugin;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class MainActivity extends FlutterActivity {
  private MethodChannel methodChannel = null;
  /**
   * Must match the channel name opened on the Dart side, or calls never reach this handler.
   */
  private String channelName = "a9vg/channel/method";
  private Context context = getContext();

  private void initUmeng(MethodCall methodCall, MethodChannel.Result result) {
    try {
      // Full init runs only when Dart sends askUmengInit; MyApplication does only the preInit at
      // process start.
      UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
      UmengCommonSdkPlugin.setContext(this);
      result.success(true);
    } catch (Exception e) {
      // Any exception becomes false, so Dart always gets a boolean here.
      result.success(false);
    }
  }

  private void moveToBack(MethodCall methodCall, MethodChannel.Result result) {
    try {
      // Read as text and parsed, so only "true" (any case) gives true; a missing argument parses
      // to false.
      String nonRoot = methodCall.argument("nonRoot");
      // With false, Android moves the task only if this activity is its root.
      moveTaskToBack(Boolean.parseBoolean(nonRoot));
      result.success(true);
    } catch (Exception e) {
      result.success(false);
    }
  }

  private void isPackageInstalled(MethodCall methodCall, MethodChannel.Result result) {
    String packageName = methodCall.argument("packageName");

    // Null or empty names answer false without asking the PackageManager.
    if (TextUtils.isEmpty(packageName)) {
      result.success(false);
    } else {
      try {
        // 获取ApplicationInfo对象
        context.getPackageManager().getApplicationInfo(packageName, 0);
        // Reaching here means the lookup found the package; flag 0 asks for no extra data.
        result.success(true);
      } catch (PackageManager.NameNotFoundException e) {
        result.success(false);
      }
    }
  }

  /**
   * 通过给定的key读取AndroidManifest.xml中的metaData
   *
   * @param key metaData的key
   */
  public void getMetaDataValue(String key, MethodChannel.Result result) {
    try {
      PackageManager pm = context.getPackageManager();
      if (pm != null) {
        // Without GET_META_DATA, ai.metaData would stay null.
        ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        if (ai != null && ai.metaData != null) {
          // getString gives null for an absent key or a non-string value, and Dart then receives
          // null.
          result.success(ai.metaData.getString(key));
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      result.success("");
    }
  }

  @Override
  public void configureFlutterEngine(FlutterEngine flutterEngine) {
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    GeneratedPluginRegistrant.registerWith(flutterEngine);
    // Added by hand, on top of the plugins the generated registrant adds.
    flutterEngine.getPlugins().add(new DnAdsFlutterPlugin());
    methodChannel = new MethodChannel(flutterEngine.getDartExecutor(), channelName);
    methodChannel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
      @Override
      public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        String method = methodCall.method;

        if (method.equals("backDesktop")) {
          moveToBack(methodCall, result);
        } else if (method.equals("isApkInstalled")) {
          isPackageInstalled(methodCall, result);
        } else if (method.equals("getChannelName")) {
          // The key from Dart is passed on unchecked.
          String key = methodCall.argument("metaDataKey");
          getMetaDataValue(key, result);
        } else if (method.equals("askUmengInit")) {
          initUmeng(methodCall, result);
        }
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
  }


  @Override
  protected void onPause(){
     super.onPause();
  }

  @Override
  protected void onResume(){
    super.onResume();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);

    // Needs methodChannel to be set by configureFlutterEngine before focus events arrive.
    methodChannel.invokeMethod("onWindowFocusChanged", hasFocus);
  }
}
