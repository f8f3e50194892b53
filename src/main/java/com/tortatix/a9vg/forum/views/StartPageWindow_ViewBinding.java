/*
 * Binds and unbinds the start-page popup's RecyclerView for ButterKnife. The constructor finds the
 * view by id in the source and assigns it to the target. unbind nulls the field and throws
 * IllegalStateException if called twice.
 */
package com.tortatix.a9vg.forum.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class StartPageWindow_ViewBinding implements Unbinder {
  private StartPageWindow target;

  @UiThread
  public StartPageWindow_ViewBinding(StartPageWindow target, View source) {
    this.target = target;

    target.rcvStartPage = Utils.findRequiredViewAsType(source, R.id.rcv_start_page, "field 'rcvStartPage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartPageWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvStartPage = null;
  }
}
