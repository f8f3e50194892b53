/*
 * Supplies a Flutter platform view backed by one empty RelativeLayout. The layout is built in the
 * constructor, getView and getRelativeLayout both return it, and dispose performs no cleanup.
 */
package app.splash;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import io.flutter.plugin.platform.PlatformView;

public final class EmptyPlatformView implements PlatformView {
    private final RelativeLayout relativeLayout;

    public final RelativeLayout getRelativeLayout() {
        return this.relativeLayout;
    }

    public void dispose() {
    }

    public View getView() {
        return this.relativeLayout;
    }

    public EmptyPlatformView(Context context) {
        // Throws on a null context before the layout is created.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.relativeLayout = new RelativeLayout(context);
    }
}
