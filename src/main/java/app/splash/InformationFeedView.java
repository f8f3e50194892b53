/*
 * Provides a Flutter platform view backed by an empty RelativeLayout created in the constructor,
 * and getView returns that same layout each time. The dispose, attach and detach callbacks only
 * write a debug log line, so nothing is released or rebuilt when Flutter detaches or disposes the
 * view.
 */
package app.splash;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import io.flutter.plugin.platform.PlatformView;

public final class InformationFeedView implements PlatformView {
    private final RelativeLayout relativeLayout;

    public final RelativeLayout getRelativeLayout() {
        return this.relativeLayout;
    }

    public void dispose() {
        DnLog.log("DnInformationFeedRelativeView.dispose");
    }

    public View getView() {
        return this.relativeLayout;
    }

    public void onFlutterViewAttached(View flutterView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flutterView, "flutterView");
        DnLog.log("DnInformationFeedRelativeView.onFlutterViewAttached");
    }

    public void onFlutterViewDetached() {
        DnLog.log("DnInformationFeedRelativeView.onFlutterViewDetached");
    }

    public InformationFeedView(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.relativeLayout = new RelativeLayout(context);
    }
}
