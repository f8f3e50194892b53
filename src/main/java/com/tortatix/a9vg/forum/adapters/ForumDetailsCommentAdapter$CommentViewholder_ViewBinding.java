/*
 * Connects a comment row's views to the fields of ForumDetailsCommentAdapter.CommentViewholder and
 * later releases them. The constructor looks up each view by id in the row's root view and assigns
 * it to the matching holder field. unbind then nulls every field, and it may run only once per
 * binding.
 */
package com.tortatix.a9vg.forum.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.CircleImageView;

public class ForumDetailsCommentAdapter$CommentViewholder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private ForumDetailsCommentAdapter.CommentViewholder target;

  @UiThread
  public ForumDetailsCommentAdapter$CommentViewholder_ViewBinding(
      ForumDetailsCommentAdapter.CommentViewholder target, View source) {
    this.target = target;

    // Each lookup is required. ButterKnife's Utils throws, naming the field in the message, if the
    // layout has no view with the id or the view is not of the given type.
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", CircleImageView.class);
    target.tvNames = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'tvNames'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPublishDate = Utils.findRequiredViewAsType(source, R.id.tv_publish_date, "field 'tvPublishDate'", TextView.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
    target.rlForumItemLayout = Utils.findRequiredViewAsType(source, R.id.rl_forum_item_layout, "field 'rlForumItemLayout'", RelativeLayout.class);
    target.tvStorey = Utils.findRequiredViewAsType(source, R.id.tv_storey, "field 'tvStorey'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because target is nulled before the holder's fields are cleared. The
    // fields are nulled so the holder no longer points at the row's views.
    ForumDetailsCommentAdapter.CommentViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadIcon = null;
    target.tvNames = null;
    target.tvGroup = null;
    target.tvContent = null;
    target.tvPublishDate = null;
    target.tvReplyContent = null;
    target.rlForumItemLayout = null;
    target.tvStorey = null;
  }
}
