/*
 * Binds the eight views of one reply row to the fields of a MyMessageReplyListAdapter.MyHolder and
 * later releases them. The constructor finds each view by id inside the row's root view and stores
 * it in the holder. Every lookup is required: a missing id or a view of the wrong class throws,
 * and the quoted field name is part of the error. unbind takes the holder out of this binding,
 * then nulls each view field, so the holder no longer keeps the views alive.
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

public class MyMessageReplyListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that null is the only record that unbinding
   * has happened.
   */
  private MyMessageReplyListAdapter.MyHolder target;

  @UiThread
  public MyMessageReplyListAdapter$MyHolder_ViewBinding(MyMessageReplyListAdapter.MyHolder target, View source) {
    this.target = target;

    target.civItemMyMessageReplyAvatar = Utils.findRequiredViewAsType(source, R.id.civ_item_my_message_reply_avatar, "field 'civItemMyMessageReplyAvatar'", CircleImageView.class);
    target.tvItemMyMessageReplyName = Utils.findRequiredViewAsType(source, R.id.tv_item_my_message_reply_name, "field 'tvItemMyMessageReplyName'", TextView.class);
    target.tvItemMyMessageReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_item_my_message_reply_content, "field 'tvItemMyMessageReplyContent'", TextView.class);
    target.tvItemMyMessageReplyTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_item_my_message_reply_type_content, "field 'tvItemMyMessageReplyTypeContent'", TextView.class);
    target.tvItemMyMessageReplyCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_item_my_message_reply_comment_time, "field 'tvItemMyMessageReplyCommentTime'", TextView.class);
    target.tvItemMyMessageReplyLike = Utils.findRequiredViewAsType(source, R.id.tv_item_my_message_reply_like, "field 'tvItemMyMessageReplyLike'", TextView.class);
    // The divider is a plain View, so no type check is made.
    target.vItemMyMessageReplyLine = Utils.findRequiredView(source, R.id.v_item_my_message_reply_line, "field 'vItemMyMessageReplyLine'");
    target.clItemMyMessageReplyList = Utils.findRequiredViewAsType(source, R.id.cl_item_my_message_reply_list, "field 'clItemMyMessageReplyList'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageReplyListAdapter.MyHolder target = this.target;
    // Calling unbind twice throws here rather than clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civItemMyMessageReplyAvatar = null;
    target.tvItemMyMessageReplyName = null;
    target.tvItemMyMessageReplyContent = null;
    target.tvItemMyMessageReplyTypeContent = null;
    target.tvItemMyMessageReplyCommentTime = null;
    target.tvItemMyMessageReplyLike = null;
    target.vItemMyMessageReplyLine = null;
    target.clItemMyMessageReplyList = null;
  }
}
