/*
 * Binds the views of one private-letter row to the fields of a
 * MyMessagePrivateLetterListAdapter.MyHolder and later releases them. The constructor looks up
 * each view by id under the row's root view and assigns it to the matching holder field, so all
 * six fields are set before the holder binds any data. unbind nulls those fields so the holder
 * stops referencing the views, and it may succeed only once per binding.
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

public class MyMessagePrivateLetterListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is nulled by unbind, so null here means the bindings are already
   * cleared.
   */
  private MyMessagePrivateLetterListAdapter.MyHolder target;

  @UiThread
  public MyMessagePrivateLetterListAdapter$MyHolder_ViewBinding(MyMessagePrivateLetterListAdapter.MyHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from the row or the view is not of
    // the given class, and the quoted field name appears in that error.
    target.ivItemMyMessageAvatar = Utils.findRequiredViewAsType(source, R.id.iv_item_my_message_avatar, "field 'ivItemMyMessageAvatar'", CircleImageView.class);
    target.tvItemMyMessageCreatorName = Utils.findRequiredViewAsType(source, R.id.tv_item_my_message_creator_name, "field 'tvItemMyMessageCreatorName'", TextView.class);
    target.tvItemMyMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_item_my_message_content, "field 'tvItemMyMessageContent'", TextView.class);
    target.tvItemMyMessageCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_item_my_message_comment_time, "field 'tvItemMyMessageCommentTime'", TextView.class);
    // The divider field is a plain View, so it is looked up without a type check.
    target.vItemMyMessageLine = Utils.findRequiredView(source, R.id.v_item_my_message_line, "field 'vItemMyMessageLine'");
    target.clItemMyMessage = Utils.findRequiredViewAsType(source, R.id.cl_item_my_message, "field 'clItemMyMessage'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessagePrivateLetterListAdapter.MyHolder target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemMyMessageAvatar = null;
    target.tvItemMyMessageCreatorName = null;
    target.tvItemMyMessageContent = null;
    target.tvItemMyMessageCommentTime = null;
    target.vItemMyMessageLine = null;
    target.clItemMyMessage = null;
  }
}
