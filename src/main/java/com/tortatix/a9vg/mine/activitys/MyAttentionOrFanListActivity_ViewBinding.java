/*
 * Binds the single list view of MyAttentionOrFanListActivity to its field under a root view, using
 * the window's decor view when none is given, and clears that field on unbind.
 */
package com.tortatix.a9vg.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

public class MyAttentionOrFanListActivity_ViewBinding implements Unbinder {
  private MyAttentionOrFanListActivity target;

  @UiThread
  public MyAttentionOrFanListActivity_ViewBinding(MyAttentionOrFanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAttentionOrFanListActivity_ViewBinding(MyAttentionOrFanListActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a YRecyclerView, so the activity never has a
    // null list after binding.
    target.rcvMyAttentionFanList = Utils.findRequiredViewAsType(source, R.id.rcv_my_attention_fan_list, "field 'rcvMyAttentionFanList'", YRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttentionOrFanListActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMyAttentionFanList = null;
  }
}
