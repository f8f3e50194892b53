/*
 * Binds CommentPopupWindow's cancel text and list view from an inflated layout and routes cancel
 * clicks to onViewClicked. The constructor must run before the popup touches those fields. unbind
 * may be called once: it nulls the fields and detaches the click listener so the cancel view no
 * longer holds the popup.
 */
package com.tortatix.a9vg.news.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class CommentPopupWindow_ViewBinding implements Unbinder {
  private CommentPopupWindow target;

  private View tvCancelView;

  @UiThread
  public CommentPopupWindow_ViewBinding(CommentPopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rcvPopList = Utils.findRequiredViewAsType(source, R.id.rcv_pop_list, "field 'rcvPopList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentPopupWindow target = this.target;
    // A second unbind call fails here with IllegalStateException instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.rcvPopList = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
