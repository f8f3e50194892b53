/*
 * Connects a NewsAssociationAdapter.NewsAssociationHolder to the views of one inflated row. The
 * constructor finds each view by id in source and writes it into the holder's field, and unbind
 * clears them again. ButterKnife.bind, called from the holder's constructor, creates this object.
 */
package com.tortatix.a9vg.news.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class NewsAssociationAdapter$NewsAssociationHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which makes a repeated unbind throw.
   */
  private NewsAssociationAdapter.NewsAssociationHolder target;

  @UiThread
  public NewsAssociationAdapter$NewsAssociationHolder_ViewBinding(
      NewsAssociationAdapter.NewsAssociationHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing from source or the view has another class. The
    // quoted name is used in that message.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShalfTime = Utils.findRequiredViewAsType(source, R.id.tv_shalf_time, "field 'tvShalfTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
    target.llItemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'llItemLayout'", LinearLayout.class);
    // vDivice is a plain View, so it is looked up without a type check.
    target.vDivice = Utils.findRequiredView(source, R.id.v_divice, "field 'vDivice'");
    target.llGameTypeLayout = Utils.findRequiredViewAsType(source, R.id.ll_game_type_layout, "field 'llGameTypeLayout'", LinearLayout.class);
    target.llPlatformLayout = Utils.findRequiredViewAsType(source, R.id.ll_platform_layout, "field 'llPlatformLayout'", LinearLayout.class);
    target.llSendDateLayout = Utils.findRequiredViewAsType(source, R.id.ll_send_date_layout, "field 'llSendDateLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAssociationAdapter.NewsAssociationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any later call.
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.tvScore = null;
    target.ivHeadIcon = null;
    target.tvTitle = null;
    target.tvShalfTime = null;
    target.tvType = null;
    target.tvPlatform = null;
    target.llItemLayout = null;
    target.vDivice = null;
    target.llGameTypeLayout = null;
    target.llPlatformLayout = null;
    target.llSendDateLayout = null;
  }
}
