/*
 * Finds the reply text view of a popup item holder by id and assigns it to the holder. unbind
 * nulls it along with the stored holder and throws IllegalStateException if called again.
 */
package com.tortatix.a9vg.news.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class PopItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and null after unbind.
   */
  private PopItemAdapter.ItemViewHolder target;

  @UiThread
  public PopItemAdapter$ItemViewHolder_ViewBinding(PopItemAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopItemAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReply = null;
  }
}
