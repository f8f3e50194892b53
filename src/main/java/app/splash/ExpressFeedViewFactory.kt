/*
 * Builds the platform view for an express feed ad. It moves the view already stored in
 * expressViews under the creation id into a new holder, then records that holder so that
 * view/update calls can swap its content.
 */
package app.splash

import android.content.Context
import android.view.ViewGroup
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class ExpressFeedViewFactory(messenger: BinaryMessenger) :
    PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        val paramsMap = args as Map<*, *>?
        val platformView = EmptyPlatformView(context)
        platformView.relativeLayout.id = viewId
        val adId:Int = paramsMap!!["context"] as Int
        // A view can have only one parent, so the stored view is detached from any earlier holder
        // before it is added here.
        val expressView = AdPluginState.getInstance().expressViews[adId]
        (expressView?.parent as? ViewGroup)?.removeView(expressView)
        platformView.relativeLayout.addView(expressView)
        AdPluginState.getInstance().expressHolders[adId] = platformView
        return platformView
    }
}
