/*
 * Connects Flutter to the ad SDK through one method channel, one event channel and two platform
 * view factories, all set up when the engine attaches. onMethodCall dispatches on the method name.
 * Init branches store per-ad settings in singletons keyed by an integer id from Dart. Load and
 * show branches pass that id and the current activity to the ad helpers. onListen stores one event
 * sink per id in AdPluginState, and the view factories' listeners read those sinks to send ad
 * events back to Dart.
 */
package app.splash

import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.annotation.NonNull
import com.obvadex.b.main.DNSDK
import com.obvadex.b.start.ObvaDexAdManagerHolder
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.EventChannel.StreamHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class DnAdsFlutterPlugin : FlutterPlugin, MethodCallHandler, StreamHandler, ActivityAware {
    private var methodChannel: MethodChannel? = null
    private var eventChannel: EventChannel? = null
    /**
     * Set in setupChannels from the application context, and used only to initialize the SDK in
     * startService; it stays null until the engine attaches.
     */
    private var appContext: Context? = null
    /**
     * Null between a detach and the next attach or reattach, so load and show calls made in that
     * window pass null to the ad helpers.
     */
    private var activity: Activity? = null
    /**
     * Each handler is set on a channel just created, so the !! cannot fail; the channel names must
     * match the ones the Dart side opens.
     */
    private fun setupChannels(context: Context, messenger: BinaryMessenger) {
        appContext = context
        methodChannel = MethodChannel(messenger, "dnadsdk_plugin")
        methodChannel!!.setMethodCallHandler(this)
        eventChannel = EventChannel(messenger, "dnadsdk_plugin_event")
        eventChannel!!.setStreamHandler(this)
        DnLog.log("onAttachedToEngine")
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // Ad calls use this activity. It is cleared on detach and set again on reattach.
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }
    override fun onDetachedFromActivity() {
        activity = null
    }
    override fun onAttachedToEngine(@NonNull binding: FlutterPluginBinding) {
        setupChannels(binding.applicationContext, binding.binaryMessenger)
        // The view type strings must match the viewType the Dart widgets request; both factories
        // read their ad id from the creation arguments.
        binding.platformViewRegistry
            .registerViewFactory("dnadsdk_plugin_express_feed", ExpressFeedViewFactory(binding.binaryMessenger))
        binding.platformViewRegistry
            .registerViewFactory("dnadsdk_plugin_native_feed", NativeFeedViewFactory(binding.binaryMessenger))
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {}
    /**
     * Each recognized branch sets method and falls through to a single result.success, so the
     * reply is a string naming the call. A branch that throws, such as a !! on a missing argument
     * or an "as Int" cast of null, leaves before any reply.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        var method = ""
        if (call.method == "DNSplashAd.isHiddenStatusBar") {
            val mHiddenStatusBar = call.arguments<Boolean>()
            DnLog.log("DNInterstitialAd.isHiddenStatusBar：$mHiddenStatusBar")
            // A null argument is treated as true, so the status bar is hidden unless Dart passes
            // false.
            if (mHiddenStatusBar == null) {
                AdPluginState.getInstance().hiddenStatusBar = true
            }else{
                AdPluginState.getInstance().hiddenStatusBar = mHiddenStatusBar
            }
            method = "isHiddenStatusBar"
        } else if (call.method == "DNAdKitManager.startService") {
            val service = call.argument<Int>("apiType")
            service?.toInt()
            // Initializes the SDK with the application context saved at attach, not the activity.
            ObvaDexAdManagerHolder.init(appContext)
            method = "startService"
        } else if (call.method == "DNAdKitManager.sdkVersion") {
            // The version is appended with no separator, so the reply is the text sdkVersion
            // immediately followed by the SDK's version string.
            method = "sdkVersion" + DNSDK.getSDKVersion()
        } else if (call.method == "DNSplashAd.init") {
            DnLog.log("DNSplashAd.init")
            // Here "context" is not an Android Context but the integer ad id chosen on the Dart
            // side, and it keys every per-ad map.
            val _context = call.argument<Int>("context")
            val placeId = call.argument<String>("placeId")
            val bottomImagePath = call.argument<String>("bottomImagePath")
            val bottomImageHeight = call.argument<Double>("bottomImageHeight")
            // 使用假定值，如果不存在则转换成默认值
            val bottomImageHeightFixVal = bottomImageHeight ?: 0.0
            val bottomImageFit = call.argument<Int>("bottomImageFit")
            // 使用假定值，如果不存在则转换成默认值
            val bottomImageFitFixVal = bottomImageFit ?: 0
            val bgColor_ = call.argument<Int>("backgroundColor")
            // 如果不存在则转换成透明色
            val bgColor = bgColor_ ?: Color.TRANSPARENT
            // The ad id is required and the !! throws without it, while placeId and
            // bottomImagePath are passed on even when null.
            SplashConfigStore.getInstance().saveConfig(placeId, _context!!, bgColor, bottomImagePath, bottomImageHeightFixVal, bottomImageFitFixVal)
            method = "DNSplashAd:init"
        } else if (call.method == "DNSplashAd.loadAdAndShow") {
            // Load and show calls send the bare id as the whole argument rather than a map, so a
            // null argument makes the cast throw.
            val _context: Any? = call.arguments
            SplashAd2.showSplashAd(activity, _context as Int)
            method = "DNSplashAd:loadAdAndShow"
        } else if (call.method == "DNInterstitialAd.init") {
            DnLog.log("DNInterstitialAd.init")
            val _context = call.argument<Int>("context")
            val placeId = call.argument<String>("placeId")
            val height = call.argument<Double>("height")
            val width = call.argument<Double>("width")
            // A missing width or height is stored as 0.0.
            val widthFixVal = width ?: 0.0
            val heightFixVal = height ?: 0.0
            InterstitialConfigStore.getInstance().saveConfig(placeId, _context!!, widthFixVal, heightFixVal)
            method = "DNInterstitialAd.init"
        } else if (call.method == "DNInterstitialAd.loadAD") {
            DnLog.log("DNInterstitialAd.loadAD")
            val _context: Any? = call.arguments
            InterstitialAds.notifyInterstitialLoaded(activity, _context as Int)
            method = "DNInterstitialAd.loadAD"
        } else if (call.method == "DNInterstitialAd.showAD") {
            DnLog.log("DNInterstitialAd.showAD")
            val _context: Any? = call.arguments
            DnLog.log("DNInterstitialAd show context:$_context")
            InterstitialAds.loadInterstitial(activity, _context as Int)
            method = "DNInterstitialAd.showAD"
        } else if (call.method == "DNRewardedVideoAd.init") {
            DnLog.log("DNRewardedVideoAd.init")
            val adId = call.argument<Int>("context")
            val placeId = call.argument<String>("placeId")
            // Rewarded, express and native feed init all write to the same feedPlaceIds map, so an
            // id reused across ad kinds keeps only the last placeId.
            AdPluginState.getInstance().feedPlaceIds[adId] = placeId
            method = "DNRewardedVideoAd.init"
        } else if (call.method == "DNRewardedVideoAd.loadAD") {
            DnLog.log("DNRewardedVideoAd.loadAD")
            val _context: Any? = call.arguments
            RewardVideoAds.preloadRewardVideo(activity, _context as Int)
            method = "DNRewardedVideoAd.loadAD"
        } else if (call.method == "DNRewardedVideoAd.showAD") {
            val _context: Any? = call.arguments
            DnLog.log("DNRewardedVideoAd.showAD")
            RewardVideoAds.showRewardVideo(activity, _context as Int)
            method = "DNRewardedVideoAd.showAD"
        } else if (call.method == "DNExpressFeedAd.init") {
            DnLog.log("DNExpressFeedAd.init")
            val placeId = call.argument<String>("placeId")
            val adId = call.argument<Int>("context")
            val width = call.argument<Double>("width")
            val height = call.argument<Double>("height")
            // 如果不存在默认使用0
            val heightFixVal = height ?: 0.0
            // 如果不存在默认使用0
            val widthFixVal = width ?: 0.0
            // feedPlaceIds 根据 adId 记录对应的 placeId
            AdPluginState.getInstance().feedPlaceIds[adId] = placeId
            // The placeId has already been written to feedPlaceIds before this line runs, and here
            // the id must be present.
            TemplateAdConfigStore.getInstance().saveConfig(placeId, adId!!, widthFixVal, heightFixVal)
            method = "DNExpressFeedAd.init"
        } else if (call.method == "DNExpressFeedAd.loadAdWithCount") {
            DnLog.log("DNExpressFeedAd.loadAdWithCount")
            // Unlike the interstitial and rewarded calls, this call sends a map, and the id is
            // read from its "context" key.
            val _context = call.argument<Int>("context")
            DnLog.log("DNExpressFeedAd.loadAdWithCount _context:$_context")
            TemplateAdLoader.loadTemplateAd(activity, _context as Int)
            method = "DNExpressFeedAd.loadAdWithCount"
        } else if (call.method == "DNExpressFeedAd.view/update") {
            DnLog.log("DNExpressFeedAd.view/update")
            val _context = call.argument<Int>("context")
            // Both holder and view must exist for this id, or the !! throws. The holder is cleared
            // before the add because a view that is still a child of this layout cannot be added
            // again.
            AdPluginState.getInstance().expressHolders[_context]!!.relativeLayout.removeAllViews()
            AdPluginState.getInstance().expressHolders[_context]!!.relativeLayout
                .addView(AdPluginState.getInstance().expressViews[_context])
            method = "DNExpressFeedAd.view/update"
        } else if (call.method == "DNNativeFeedAd.init") {
            DnLog.log("DNNativeFeedAd.init")
            val adId = call.argument<Int>("context")
            val placeId = call.argument<String>("placeId")
            // feedPlaceIds 根据 adId 记录对应的 placeId
            AdPluginState.getInstance().feedPlaceIds[adId] = placeId
            method = "DNNativeFeedAd.init"
        } else if (call.method == "DNNativeFeedAd.loadAdWithCount") {
            DnLog.log("DNNativeFeedAd.loadAdWithCount")
            val _context = call.argument<Int>("context")
            val count = call.argument<Int>("count")
            // Both id and count are required and each !! throws if one is missing.
            InformationFeedAds.loadFeed(activity, (_context)!!, count!!)
            method = "DNNativeFeedAd.loadAdWithCount"
        } else if (call.method == "dispose") {
            DnLog.log("dispose")
            val viewId: Any? = call.arguments
            // The argument is the bare id, and null is allowed. Only the placeId entry is removed;
            // sinks, holders and views stored for that id stay in their maps.
            AdPluginState.getInstance().feedPlaceIds.remove(viewId as Int?)
            method = "dispose"
        } else if (call.method == "DNNativeFeedAd.registClickClose") {
            DnLog.log("close ad")
            val sdkPlaceId = call.argument<String>("placeId")
            // This call is keyed by the SDK's placeId string, not by the integer ad id.
            InformationFeedAds.closeFeedReport(activity, sdkPlaceId)
            method = "close ad complete"
        } else if (call.method == "DnSdk.PersonalAdsType") {
            DnLog.log("DnSdk.PersonalAdsType")
            val personalAdsType = call.argument<Int>("personal_ads_type")
            // A missing value leaves the SDK's current setting unchanged.
            if (personalAdsType != null) {
                DNSDK.setPersonalAdStype(personalAdsType)
            }
            method = "DnSdk.PersonalAdsType"
        } else {
            // unknown methods get no reply
            return
        }
        result.success(method)
    }

    /**
     * Expects a map with an Int under "data" and a String under "name"; if either is missing, the
     * cast throws. A later listen with the same id replaces the stored name and sink.
     */
    override fun onListen(arguments: Any?, events: EventSink?) {
        DnLog.log("Flutter arguments0:$arguments")
        val map = arguments as? Map<*, *>
        val adId = map?.get("data") as Int
        val methodName = map?.get("name") as String
        DnLog.log("Flutter context:$adId")
        DnLog.log("Flutter methodName:$methodName")
        AdPluginState.getInstance().methodNames[adId] = methodName
        AdPluginState.getInstance().eventSinks[adId] = events
    }

    /**
     * Stored sinks are left in eventSinks after a cancel.
     */
    override fun onCancel(arguments: Any?) {
        DnLog.log("EventChannel onCancel called")
    }
}
