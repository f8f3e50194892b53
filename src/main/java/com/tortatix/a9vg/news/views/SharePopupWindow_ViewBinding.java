/*
 * Connects SharePopupWindow's six views from an inflated layout. Each view is looked up as a
 * required view, cast to its field type and kept in a private field. Each is then given a click
 * listener that forwards the clicked view to the single onViewClicked handler, which can switch on
 * the id because every listener passes its own view. unbind reverses all of this once: it nulls
 * the popup's fields, removes every listener and drops the kept views, clearing the popup
 * reference first so a repeat call is detected.
 */
package com.tortatix.a9vg.news.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class SharePopupWindow_ViewBinding implements Unbinder {
  private SharePopupWindow target;

  /**
   * These six fields exist so unbind can remove the listeners from the exact views it attached
   * them to.
   */
  private View ivWeixinpyqView;

  private View ivWeiboView;

  private View ivWeixinView;

  private View ivQqView;

  private View tvCopyUrlView;

  private View tvCancelView;

  @UiThread
  public SharePopupWindow_ViewBinding(SharePopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, naming both the field and the method in
    // its message. A layout missing any of the six ids therefore fails at bind time instead of on
    // the first click.
    view = Utils.findRequiredView(source, R.id.iv_weixinpyq, "field 'ivWeixinpyq' and method 'onViewClicked'");
    target.ivWeixinpyq = Utils.castView(view, R.id.iv_weixinpyq, "field 'ivWeixinpyq'", ImageView.class);
    ivWeixinpyqView = view;
    // Debounced so a fast double tap does not start the same share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo, "field 'ivWeibo' and method 'onViewClicked'");
    target.ivWeibo = Utils.castView(view, R.id.iv_weibo, "field 'ivWeibo'", ImageView.class);
    ivWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onViewClicked'");
    target.ivWeixin = Utils.castView(view, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    ivWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_url, "field 'tvCopyUrl' and method 'onViewClicked'");
    target.tvCopyUrl = Utils.castView(view, R.id.tv_copy_url, "field 'tvCopyUrl'", TextView.class);
    tvCopyUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePopupWindow target = this.target;
    // Reaching here a second time means the bindings were already cleared, and this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWeixinpyq = null;
    target.ivWeibo = null;
    target.ivWeixin = null;
    target.ivQq = null;
    target.tvCopyUrl = null;
    target.tvCancel = null;

    // The kept view references are used here, not the popup's fields, because those fields were
    // nulled just above.
    ivWeixinpyqView.setOnClickListener(null);
    ivWeixinpyqView = null;
    ivWeiboView.setOnClickListener(null);
    ivWeiboView = null;
    ivWeixinView.setOnClickListener(null);
    ivWeixinView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    tvCopyUrlView.setOnClickListener(null);
    tvCopyUrlView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
