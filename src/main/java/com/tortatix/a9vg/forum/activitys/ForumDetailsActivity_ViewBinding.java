/*
 * Connects the views and click handlers of ForumDetailsActivity's layout, using Butterknife's
 * Unbinder contract. The constructor looks up each required view by id, assigns it to the
 * activity's annotated fields, and routes clicks on the reply icon and the page label to
 * onViewClicked. unbind reverses this, and calling it a second time throws.
 */
package com.tortatix.a9vg.forum.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

public class ForumDetailsActivity_ViewBinding implements Unbinder {
  private ForumDetailsActivity target;

  private View viewIvForumDetailsReply;

  private View viewTvPageSum;

  @UiThread
  public ForumDetailsActivity_ViewBinding(ForumDetailsActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumDetailsActivity_ViewBinding(final ForumDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.rcvComment = Utils.findRequiredViewAsType(source, R.id.rcv_comment, "field 'rcvComment'", YRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_forum_details_reply, "field 'ivForumDetailsReply' and method 'onViewClicked'");
    target.ivForumDetailsReply = Utils.castView(view, R.id.iv_forum_details_reply, "field 'ivForumDetailsReply'", ImageView.class);
    viewIvForumDetailsReply = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // cannot open the reply editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_page_sum, "field 'tvPageSum' and method 'onViewClicked'");
    target.tvPageSum = Utils.castView(view, R.id.tv_page_sum, "field 'tvPageSum'", TextView.class);
    viewTvPageSum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    target.llEditLayout = Utils.findRequiredViewAsType(source, R.id.ll_edit_layout, "field 'llEditLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumDetailsActivity target = this.target;
    // The target is cleared on the first unbind, so a second call fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvComment = null;
    target.ivForumDetailsReply = null;
    target.tvPageSum = null;
    target.llEditLayout = null;

    // The click views were stored separately so their listeners can be removed after the
    // activity's fields are cleared.
    viewIvForumDetailsReply.setOnClickListener(null);
    viewIvForumDetailsReply = null;
    viewTvPageSum.setOnClickListener(null);
    viewTvPageSum = null;
  }
}
