/*
 * Looks up the twelve views of a comment row by id and stores them in the CommentViewholder
 * fields, then nulls the same fields on unbind. Each lookup needs the view to exist and, for typed
 * fields, to match the declared class; otherwise binding fails with a message naming the field.
 * The binding holds the holder until unbind, which drops that reference first, so a second unbind
 * throws.
 */
package com.tortatix.a9vg.news.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class CommentListAdapter$CommentViewholder_ViewBinding implements Unbinder {
  private CommentListAdapter.CommentViewholder target;

  @UiThread
  public CommentListAdapter$CommentViewholder_ViewBinding(CommentListAdapter.CommentViewholder target,
      View source) {
    this.target = target;

    // These run in the constructor, so every field is set before the adapter binds data to the
    // holder.
    target.ivUserHeadPic = Utils.findRequiredViewAsType(source, R.id.iv_user_head_pic, "field 'ivUserHeadPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.rlReplyLayout = Utils.findRequiredViewAsType(source, R.id.rl_reply_layout, "field 'rlReplyLayout'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rcvCommentpic = Utils.findRequiredViewAsType(source, R.id.rcv_commentpic, "field 'rcvCommentpic'", RecyclerView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.tvStorey = Utils.findRequiredViewAsType(source, R.id.tv_storey, "field 'tvStorey'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.rcvReplyComment = Utils.findRequiredViewAsType(source, R.id.rcv_reply_comment, "field 'rcvReplyComment'", RecyclerView.class);
    target.llItemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'llItemLayout'", RelativeLayout.class);
    // The divider field is a plain View, so it is looked up without a type check.
    target.vDivice = Utils.findRequiredView(source, R.id.v_divice, "field 'vDivice'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.CommentViewholder target = this.target;
    // The reference is cleared on the first unbind, so a repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the holder stops referring to the row's views once the bindings are
    // released.
    target.ivUserHeadPic = null;
    target.tvName = null;
    target.tvReply = null;
    target.rlReplyLayout = null;
    target.tvContent = null;
    target.rcvCommentpic = null;
    target.tvSendTime = null;
    target.tvStorey = null;
    target.tvLikeNum = null;
    target.rcvReplyComment = null;
    target.llItemLayout = null;
    target.vDivice = null;
  }
}
