/*
 * Connects the views of one collected-forum-post row to the fields of
 * MyCollectionForumListAdapter.MyHolder, following ButterKnife's Unbinder contract. The
 * constructor finds each view by id in source and stores it in the holder, and unbind nulls those
 * fields again, so the holder cannot use its views after unbinding. Only one unbind is allowed:
 * the first call sets target to null and any later call throws.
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

public class MyCollectionForumListAdapter$MyHolder_ViewBinding implements Unbinder {
  private MyCollectionForumListAdapter.MyHolder target;

  @UiThread
  public MyCollectionForumListAdapter$MyHolder_ViewBinding(MyCollectionForumListAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source, naming the quoted field; the AsType calls
    // also cast to the declared class, so the layout types must match.
    target.vItemMyCollectionForumListLine = Utils.findRequiredView(source, R.id.v_item_my_collection_forum_list_line, "field 'vItemMyCollectionForumListLine'");
    target.tvItemMyCollectionForumListTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_my_collection_forum_list_title, "field 'tvItemMyCollectionForumListTitle'", TextView.class);
    target.tvItemMyCollectionForumListAuthor = Utils.findRequiredViewAsType(source, R.id.tv_item_my_collection_forum_list_author, "field 'tvItemMyCollectionForumListAuthor'", TextView.class);
    target.tvItemMyCollectionForumListDate = Utils.findRequiredViewAsType(source, R.id.tv_item_my_collection_forum_list_date, "field 'tvItemMyCollectionForumListDate'", TextView.class);
    target.tvItemMyCollectionForumListNum = Utils.findRequiredViewAsType(source, R.id.tv_item_my_collection_forum_list_num, "field 'tvItemMyCollectionForumListNum'", TextView.class);
    target.clItemMyCollectionForumList = Utils.findRequiredViewAsType(source, R.id.cl_item_my_collection_forum_list, "field 'clItemMyCollectionForumList'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionForumListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields so that the null check above catches a second unbind.
    this.target = null;

    target.vItemMyCollectionForumListLine = null;
    target.tvItemMyCollectionForumListTitle = null;
    target.tvItemMyCollectionForumListAuthor = null;
    target.tvItemMyCollectionForumListDate = null;
    target.tvItemMyCollectionForumListNum = null;
    target.clItemMyCollectionForumList = null;
  }
}
