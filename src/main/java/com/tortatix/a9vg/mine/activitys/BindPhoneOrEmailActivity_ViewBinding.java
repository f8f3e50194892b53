/*
 * Binds BindPhoneOrEmailActivity's two status TextViews and routes clicks on the phone and email
 * rows to its onViewClicked through ButterKnife's DebouncingOnClickListener. The one-argument
 * constructor searches under the window's decor view, so the content view must already be set.
 * unbind nulls the activity's fields and detaches both row listeners, and may run only once.
 */
package com.tortatix.a9vg.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class BindPhoneOrEmailActivity_ViewBinding implements Unbinder {
  private BindPhoneOrEmailActivity target;

  /**
   * Row containers kept only so unbind can remove their click listeners.
   */
  private View phoneView;

  private View emailView;

  @UiThread
  public BindPhoneOrEmailActivity_ViewBinding(BindPhoneOrEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneOrEmailActivity_ViewBinding(final BindPhoneOrEmailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view is not a
    // TextView; the string names the field in that error.
    target.tvActivityBindPhoneEmailPhone = Utils.findRequiredViewAsType(source, R.id.tv_activity_bind_phone_email_phone, "field 'tvActivityBindPhoneEmailPhone'", TextView.class);
    target.tvActivityBindPhoneEmailEmail = Utils.findRequiredViewAsType(source, R.id.tv_activity_bind_phone_email_email, "field 'tvActivityBindPhoneEmailEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_bind_phone_email_phone, "method 'onViewClicked'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_bind_phone_email_email, "method 'onViewClicked'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneOrEmailActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActivityBindPhoneEmailPhone = null;
    target.tvActivityBindPhoneEmailEmail = null;

    phoneView.setOnClickListener(null);
    phoneView = null;
    emailView.setOnClickListener(null);
    emailView = null;
  }
}
