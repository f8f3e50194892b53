/*
 * Connects a NewsCommentAdapter.NewsBannerHolder to the views of one comment row. The constructor
 * looks up each view by id in the given root and writes it into the holder's matching field, and
 * unbind clears those fields again. The holder's constructor reaches this class through
 * ButterKnife.bind, so the lookups run once per inflated row and not on every bind.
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

public class NewsCommentAdapter$NewsBannerHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled here. unbind sets it to null, which marks the binding as
   * released.
   */
  private NewsCommentAdapter.NewsBannerHolder target;

  @UiThread
  public NewsCommentAdapter$NewsBannerHolder_ViewBinding(NewsCommentAdapter.NewsBannerHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing from source. The typed form also fails when the view found is not of the given
    // class.
    target.ivHeadPortraitIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait_icon, "field 'ivHeadPortraitIcon'", ImageView.class);
    target.tvNames = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'tvNames'", TextView.class);
    target.tvConmmentDetils = Utils.findRequiredViewAsType(source, R.id.tv_conmment_detils, "field 'tvConmmentDetils'", TextView.class);
    target.tvReplyComment = Utils.findRequiredViewAsType(source, R.id.tv_reply_comment, "field 'tvReplyComment'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.rlItemLayout = Utils.findRequiredViewAsType(source, R.id.rl_item_layout, "field 'rlItemLayout'", RelativeLayout.class);
    target.tvPublishDate = Utils.findRequiredViewAsType(source, R.id.tv_publish_date, "field 'tvPublishDate'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // vDevice is stored as a plain View, so no cast is checked for it.
    target.vDevice = Utils.findRequiredView(source, R.id.v_device, "field 'vDevice'");
    target.rcvHotCommentList = Utils.findRequiredViewAsType(source, R.id.rcv__hot_comment_list, "field 'rcvHotCommentList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentAdapter.NewsBannerHolder target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadPortraitIcon = null;
    target.tvNames = null;
    target.tvConmmentDetils = null;
    target.tvReplyComment = null;
    target.tvSource = null;
    target.tvLikeNum = null;
    target.rlItemLayout = null;
    target.tvPublishDate = null;
    target.tvCommentNum = null;
    target.vDevice = null;
    target.rcvHotCommentList = null;
  }
}
