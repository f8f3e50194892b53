/*
 * Builds the platform view for one native feed ad, chosen by the ad id and an index into the list
 * stored in nativeAds. The ad is bound to a full-size wrapper layout. Its click, error and
 * exposure callbacks become maps sent through the event sink that onListen stored for that id.
 * Each map carries the id, the index and an event key.
 */
package app.splash

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.obvadex.b.main.info.NativeAdListener
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class NativeFeedViewFactory(messenger: BinaryMessenger) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        val platformView = InformationFeedView(context)
        val paramsMap = args as Map<*, *>?
        val adId = paramsMap!!["context"] as Int
        // index picks one ad from the list loaded for this id, and an index outside that list
        // throws.
        val index = paramsMap["index"] as Int
        platformView.relativeLayout.id = viewId
        val adNativeDatas = AdPluginState.getInstance().nativeAds[adId]
        // If no ads were loaded for this id, an empty view is returned and nothing is bound.
        if (adNativeDatas != null) {
            val sink = AdPluginState.getInstance().eventSinks[adId]
            val adNativeData = adNativeDatas[index]
            val layout = RelativeLayout(context)
            // The wrapper fills the platform view and is the only view in the click list, so a tap
            // anywhere on the ad counts as a click.
            layout.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            platformView.relativeLayout.addView(layout)
            val clickViews = ArrayList<View>()
            clickViews.add(layout)
            adNativeData.bindView(context, 1, layout, null, clickViews, NativeFeedAdListener(adId, index, sink));
        }
        return platformView
    }

    /**
     * The sink is captured when the view is created. If onListen had not stored a sink for this ad
     * id by then, the callbacks send nothing.
     */
    private class NativeFeedAdListener(private val adId: Int, private val index: Int, private val sink: EventSink?) : NativeAdListener {

        /**
         * The event map holds the id, the index and an event key, so Dart can tell which ad in
         * which feed sent the event.
         */
        override fun onADClicked() {
            val params = HashMap<String, Any?>()
            params["context"] = adId
            params["key"] = "feedAdDidClick"
            params["index"] = index
            sink?.success(params)
        }

        override fun onADError(error: String) {
            val params = HashMap<String, Any?>()
            params["context"] = adId
            params["key"] = "feedAdDidLoadFaild"
            params["index"] = index
            val errorMap = HashMap<String, Any?>()
            // The code is always 1 here, and the SDK's error text goes in msg.
            errorMap["code"] = 1
            errorMap["msg"] = error
            params["error"] = errorMap
            sink?.success(params)
        }

        override fun onADExposed() {
            val params = HashMap<String, Any?>()
            params["context"] = adId
            params["key"] = "feedAdWillExpose"
            params["index"] = index
            sink?.success(params)
        }
    }
}
