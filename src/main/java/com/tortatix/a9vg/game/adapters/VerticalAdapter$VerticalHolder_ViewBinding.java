/*
 * Links the cover, title and item-layout fields of VerticalAdapter.VerticalHolder to views under a
 * source view, and clears them in unbind. Bind once, then unbind once; a second unbind throws
 * because the target is already null.
 */
package com.tortatix.a9vg.game.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class VerticalAdapter$VerticalHolder_ViewBinding implements Unbinder {
  private VerticalAdapter.VerticalHolder target;

  @UiThread
  public VerticalAdapter$VerticalHolder_ViewBinding(VerticalAdapter.VerticalHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llItemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'llItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalAdapter.VerticalHolder target = this.target;
    // A null target means the fields were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the holder's references to the three row views.
    target.ivCover = null;
    target.tvTitle = null;
    target.llItemLayout = null;
  }
}
