/*
 * Connects a CommonProgressDialog to its views. The constructor looks up the icon and message
 * views in the given source view and stores them in the dialog's fields, and unbind sets those
 * fields back to null. The one-argument constructor uses the dialog window's decor view as the
 * source.
 */
package com.tortatix.a9vg.common.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class CommonProgressDialog_ViewBinding implements Unbinder {
    private CommonProgressDialog target;

    @UiThread
    public CommonProgressDialog_ViewBinding(CommonProgressDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonProgressDialog_ViewBinding(CommonProgressDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The
        // quoted string names the field in that error.
        target.ivCommonProgressDialogIcon = Utils.findRequiredViewAsType(source, R.id.iv_common_progress_dialog_icon, "field 'ivCommonProgressDialogIcon'", ImageView.class);
        target.tvCommonProgressDialogMsg = Utils.findRequiredViewAsType(source, R.id.tv_common_progress_dialog_msg, "field 'tvCommonProgressDialogMsg'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        CommonProgressDialog target = this.target;
        // A second unbind call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCommonProgressDialogIcon = null;
        target.tvCommonProgressDialogMsg = null;
    }
}
