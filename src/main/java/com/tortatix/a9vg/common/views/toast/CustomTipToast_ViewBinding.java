package com.tortatix.a9vg.common.views.toast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

/**
 * The type Custom tip toast _view binding.
 *
 */
public class CustomTipToast_ViewBinding implements Unbinder {
    private CustomTipToast target;

    /**
     * Instantiates a new Custom tip toast _view binding.
     *
     * @param target the target
     * @param source the source
     */
    @UiThread
    public CustomTipToast_ViewBinding(CustomTipToast target, View source) {
        this.target = target;

        target.tvToastTipMsg = Utils.findRequiredViewAsType(source, R.id.tv_toast_tip_msg, "field 'tvToastTipMsg'", TextView.class);
    }

    /**
     * Unbind.
     */
    @CallSuper
    @Override
    public void unbind() {
        CustomTipToast target = this.target;
        // A second unbind throws rather than passing silently, because the first one clears
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, setText on the toast does nothing, since it checks this field for null.
        target.tvToastTipMsg = null;
    }
}
