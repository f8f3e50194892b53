/*
 * Connects a CommentReplyAdapter.CommentReplayViewHolder to the views of one inflated item. The
 * constructor finds each view by id inside source and stores it in the matching holder field.
 * unbind clears those fields again. ButterKnife.bind in the holder's constructor builds this
 * object, so the holder's fields are filled once that constructor returns.
 */
package com.tortatix.a9vg.news.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.CircleImageView;

public class CommentReplyAdapter$CommentReplayViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null once unbind has run, which is how a second unbind is detected.
   */
  private CommentReplyAdapter.CommentReplayViewHolder target;

  @UiThread
  public CommentReplyAdapter$CommentReplayViewHolder_ViewBinding(
      CommentReplyAdapter.CommentReplayViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted field name goes into that error message.
    target.ivUserHeadPic = Utils.findRequiredViewAsType(source, R.id.iv_user_head_pic, "field 'ivUserHeadPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.rlReplyLayout = Utils.findRequiredViewAsType(source, R.id.rl_reply_layout, "field 'rlReplyLayout'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rcvCommentpic = Utils.findRequiredViewAsType(source, R.id.rcv_commentpic, "field 'rcvCommentpic'", RecyclerView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.tvStorey = Utils.findRequiredViewAsType(source, R.id.tv_storey, "field 'tvStorey'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.rcvReplyComment = Utils.findRequiredViewAsType(source, R.id.rcv_reply_comment, "field 'rcvReplyComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReplyAdapter.CommentReplayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above and throws instead of clearing
    // twice.
    this.target = null;

    // Dropping these references lets the item's views be collected even while the holder object is
    // still reachable.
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
  }
}
