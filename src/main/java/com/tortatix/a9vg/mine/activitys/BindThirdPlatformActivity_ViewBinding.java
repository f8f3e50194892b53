/*
 * Binds BindThirdPlatformActivity's three status TextViews and routes clicks on the weixin, sina
 * and qq rows to its onViewClicked through ButterKnife's DebouncingOnClickListener, which drops
 * rapid repeat clicks. The one-argument constructor searches under the window's decor view. unbind
 * nulls the activity's three fields, detaches the three row listeners and throws if called a
 * second time.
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

public class BindThirdPlatformActivity_ViewBinding implements Unbinder {
  private BindThirdPlatformActivity target;

  /**
   * Row containers, separate from the status TextViews, held only so unbind can clear their
   * listeners.
   */
  private View wxView;

  private View sinaView;

  private View qqView;

  @UiThread
  public BindThirdPlatformActivity_ViewBinding(BindThirdPlatformActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindThirdPlatformActivity_ViewBinding(final BindThirdPlatformActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup must find a view of the right type or binding fails in the constructor with an
    // error naming the field, before any click can arrive.
    target.tvActivityBindThirdPlatformWx = Utils.findRequiredViewAsType(source, R.id.tv_activity_bind_third_platform_wx, "field 'tvActivityBindThirdPlatformWx'", TextView.class);
    target.tvActivityBindThirdPlatformSina = Utils.findRequiredViewAsType(source, R.id.tv_activity_bind_third_platform_sina, "field 'tvActivityBindThirdPlatformSina'", TextView.class);
    target.tvActivityBindThirdPlatformQq = Utils.findRequiredViewAsType(source, R.id.tv_activity_bind_third_platform_qq, "field 'tvActivityBindThirdPlatformQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_bind_third_platform_wx, "method 'onViewClicked'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every row shares the same onViewClicked, which tells the platforms apart by view id.
    view = Utils.findRequiredView(source, R.id.cl_bind_third_platform_sina, "method 'onViewClicked'");
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_bind_third_platform_qq, "method 'onViewClicked'");
    qqView = view;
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
    BindThirdPlatformActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActivityBindThirdPlatformWx = null;
    target.tvActivityBindThirdPlatformSina = null;
    target.tvActivityBindThirdPlatformQq = null;

    wxView.setOnClickListener(null);
    wxView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }
}
