/*
 * Binds the six views of one published-comment row to the fields of a
 * MyPublishCommentListAdapter.MyHolder and later releases them. The constructor resolves each view
 * by id from the row's root view and stores it in the holder. A missing id or a view of the wrong
 * class throws at construction, and the error names the field. unbind may run once: it detaches
 * the holder and nulls every view field it set.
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

public class MyPublishCommentListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is set to null on unbind, which is how a repeated unbind is detected.
   */
  private MyPublishCommentListAdapter.MyHolder target;

  @UiThread
  public MyPublishCommentListAdapter$MyHolder_ViewBinding(MyPublishCommentListAdapter.MyHolder target, View source) {
    this.target = target;

    target.tvItemMyPublishCommentListTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_my_publish_comment_list_title, "field 'tvItemMyPublishCommentListTitle'", TextView.class);
    target.tvItemMyPublishCommentListContent = Utils.findRequiredViewAsType(source, R.id.tv_item_my_publish_comment_list_content, "field 'tvItemMyPublishCommentListContent'", TextView.class);
    target.tvItemMyPublishCommentListCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_item_my_publish_comment_list_comment_time, "field 'tvItemMyPublishCommentListCommentTime'", TextView.class);
    target.tvItemMyPublishCommentListLike = Utils.findRequiredViewAsType(source, R.id.tv_item_my_publish_comment_list_like, "field 'tvItemMyPublishCommentListLike'", TextView.class);
    // The divider field is a plain View, so it is looked up without a class check.
    target.vItemMyPublishCommentListLine = Utils.findRequiredView(source, R.id.v_item_my_publish_comment_list_line, "field 'vItemMyPublishCommentListLine'");
    target.clItemMyPublishCommentList = Utils.findRequiredViewAsType(source, R.id.cl_item_my_publish_comment_list, "field 'clItemMyPublishCommentList'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublishCommentListAdapter.MyHolder target = this.target;
    // A second unbind throws instead of proceeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemMyPublishCommentListTitle = null;
    target.tvItemMyPublishCommentListContent = null;
    target.tvItemMyPublishCommentListCommentTime = null;
    target.tvItemMyPublishCommentListLike = null;
    target.vItemMyPublishCommentListLine = null;
    target.clItemMyPublishCommentList = null;
  }
}
