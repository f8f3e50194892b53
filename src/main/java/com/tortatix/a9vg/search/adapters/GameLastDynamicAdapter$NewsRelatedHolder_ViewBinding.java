/*
 * Binds a GameLastDynamicAdapter.NewsRelatedHolder's icon, title, row layout and source label to
 * views under the row's root view, and clears them on unbind. The holder's constructor creates it
 * through ButterKnife.bind.
 */
package com.tortatix.a9vg.search.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class GameLastDynamicAdapter$NewsRelatedHolder_ViewBinding implements Unbinder {
  private GameLastDynamicAdapter.NewsRelatedHolder target;

  @UiThread
  public GameLastDynamicAdapter$NewsRelatedHolder_ViewBinding(GameLastDynamicAdapter.NewsRelatedHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout missing any of these ids, or holding a different
    // view class under one, fails here when the holder is created.
    target.ivRelatedIcon = Utils.findRequiredViewAsType(source, R.id.iv_related_icon, "field 'ivRelatedIcon'", ImageView.class);
    target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTabTitle'", TextView.class);
    target.llItemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'llItemLayout'", RelativeLayout.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameLastDynamicAdapter.NewsRelatedHolder target = this.target;
    // The target is taken into a local and the field nulled first, so only the first unbind clears
    // the views and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRelatedIcon = null;
    target.tvTabTitle = null;
    target.llItemLayout = null;
    target.tvSource = null;
  }
}
