/*
 * Attaches click handling for LoginFailDialog. The constructor finds the tip message and confirm
 * views in the source view, keeps a reference to each, and gives both a listener that forwards to
 * onViewClicked. unbind removes those listeners and drops the references, and it can run only
 * once.
 */
package com.tortatix.a9vg.common.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class LoginFailDialog_ViewBinding implements Unbinder {
    private LoginFailDialog target;
    private View view2131231531;
    private View view2131231530;

    @UiThread
    public LoginFailDialog_ViewBinding(LoginFailDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginFailDialog_ViewBinding(final LoginFailDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing. The string describes the binding in that error.
        view = Utils.findRequiredView(source, R.id.tv_dialog_login_fail_tip_msg, "method 'onViewClicked'");
        view2131231531 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so one tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_login_fail_confirm, "method 'onViewClicked'");
        view2131231530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    public void unbind() {
        // Checking target first makes a second unbind throw instead of touching the views that
        // were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners drops their references to the dialog, so the views no longer call
        // into it.
        view2131231531.setOnClickListener(null);
        view2131231531 = null;
        view2131231530.setOnClickListener(null);
        view2131231530 = null;
    }
}
