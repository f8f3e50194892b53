/*
 * Connects the eight view fields of MyMessageNoticeMyListAdapter.MyHolder to views in the notice
 * item layout and nulls them on unbind. Construction must happen before the holder's bindData
 * reads any field. The binding can be cleared once; a second unbind throws because the stored
 * holder reference is already null.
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

public class MyMessageNoticeMyListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the binding as cleared.
   */
  private MyMessageNoticeMyListAdapter.MyHolder target;

  @UiThread
  public MyMessageNoticeMyListAdapter$MyHolder_ViewBinding(MyMessageNoticeMyListAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException quoting the field name when the id is
    // missing from source. The typed form also fails when the found view is not of the given
    // class, for example an avatar that is not a CircleImageView.
    target.civItemMyMessageNoticeMyAvatar = Utils.findRequiredViewAsType(source, R.id.civ_item_my_message_notice_my_avatar, "field 'civItemMyMessageNoticeMyAvatar'", CircleImageView.class);
    target.tvItemMyMessageNoticeMyName = Utils.findRequiredViewAsType(source, R.id.tv_item_my_message_notice_my_name, "field 'tvItemMyMessageNoticeMyName'", TextView.class);
    target.tvItemMyMessageNoticeMyContent = Utils.findRequiredViewAsType(source, R.id.tv_item_my_message_notice_my_content, "field 'tvItemMyMessageNoticeMyContent'", TextView.class);
    target.tvItemMyMessageNoticeMyTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_item_my_message_notice_my_type_content, "field 'tvItemMyMessageNoticeMyTypeContent'", TextView.class);
    target.tvItemMyMessageNoticeMyCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_item_my_message_notice_my_comment_time, "field 'tvItemMyMessageNoticeMyCommentTime'", TextView.class);
    target.tvItemMyMessageNoticeMyLike = Utils.findRequiredViewAsType(source, R.id.tv_item_my_message_notice_my_like, "field 'tvItemMyMessageNoticeMyLike'", TextView.class);
    // The separator uses the untyped lookup, so any View subclass at this id is accepted.
    target.vItemMyMessageNoticeMyLine = Utils.findRequiredView(source, R.id.v_item_my_message_notice_my_line, "field 'vItemMyMessageNoticeMyLine'");
    target.clItemMyMessageNoticeMyList = Utils.findRequiredViewAsType(source, R.id.cl_item_my_message_notice_my_list, "field 'clItemMyMessageNoticeMyList'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the field cleared before the views are nulled, so any
    // later call sees null and throws.
    MyMessageNoticeMyListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civItemMyMessageNoticeMyAvatar = null;
    target.tvItemMyMessageNoticeMyName = null;
    target.tvItemMyMessageNoticeMyContent = null;
    target.tvItemMyMessageNoticeMyTypeContent = null;
    target.tvItemMyMessageNoticeMyCommentTime = null;
    target.tvItemMyMessageNoticeMyLike = null;
    target.vItemMyMessageNoticeMyLine = null;
    target.clItemMyMessageNoticeMyList = null;
  }
}
