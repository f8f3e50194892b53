/*
 * Connects the views of one attention-or-fan list row to the fields of
 * MyAttentionOrFanListAdapter.MyHolder, following ButterKnife's Unbinder contract. The constructor
 * finds each view by id inside the row's source view and writes it straight into the holder's
 * package-visible fields, and unbind later clears those same fields. The holder is kept in target
 * between the two calls, and unbind may run only once, because a second call finds target null and
 * throws.
 */
package com.tortatix.a9vg.mine.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.CircleImageView;

public class MyAttentionOrFanListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null once unbind has run, which marks the bindings
   * as cleared.
   */
  private MyAttentionOrFanListAdapter.MyHolder target;

  @UiThread
  public MyAttentionOrFanListAdapter$MyHolder_ViewBinding(MyAttentionOrFanListAdapter.MyHolder target, View source) {
    this.target = target;

    // If source has no view with this id, Utils fails here and uses the quoted field name in its
    // message; the line needs no cast because its field is a plain View.
    target.vItemMyAttentionFanListLine = Utils.findRequiredView(source, R.id.v_item_my_attention_fan_list_line, "field 'vItemMyAttentionFanListLine'");
    // The AsType variant also casts the view it finds, so the layout must put a CircleImageView
    // under this id.
    target.civItemMyAttentionFanListAvatar = Utils.findRequiredViewAsType(source, R.id.civ_item_my_attention_fan_list_avatar, "field 'civItemMyAttentionFanListAvatar'", CircleImageView.class);
    target.tvItemMyAttentionFanListName = Utils.findRequiredViewAsType(source, R.id.tv_item_my_attention_fan_list_name, "field 'tvItemMyAttentionFanListName'", TextView.class);
    target.tvItemMyAttentionFanListArticleNum = Utils.findRequiredViewAsType(source, R.id.tv_item_my_attention_fan_list_article_num, "field 'tvItemMyAttentionFanListArticleNum'", TextView.class);
    target.tvItemMyAttentionFanListFanNum = Utils.findRequiredViewAsType(source, R.id.tv_item_my_attention_fan_list_fan_num, "field 'tvItemMyAttentionFanListFanNum'", TextView.class);
    target.tvItemMyAttentionFanListAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_item_my_attention_fan_list_attention_num, "field 'tvItemMyAttentionFanListAttentionNum'", TextView.class);
    target.tvItemMyAttentionFanListIsAttention = Utils.findRequiredViewAsType(source, R.id.tv_item_my_attention_fan_list_is_attention, "field 'tvItemMyAttentionFanListIsAttention'", TextView.class);
    target.clItemMyAttentionFanList = Utils.findRequiredViewAsType(source, R.id.cl_item_my_attention_fan_list, "field 'clItemMyAttentionFanList'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttentionOrFanListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind stops at the check above instead
    // of touching the holder again.
    this.target = null;

    target.vItemMyAttentionFanListLine = null;
    target.civItemMyAttentionFanListAvatar = null;
    target.tvItemMyAttentionFanListName = null;
    target.tvItemMyAttentionFanListArticleNum = null;
    target.tvItemMyAttentionFanListFanNum = null;
    target.tvItemMyAttentionFanListAttentionNum = null;
    target.tvItemMyAttentionFanListIsAttention = null;
    target.clItemMyAttentionFanList = null;
  }
}
