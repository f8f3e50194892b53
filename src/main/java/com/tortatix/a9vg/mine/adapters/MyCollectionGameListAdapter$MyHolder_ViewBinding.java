/*
 * Connects the views of one collected-game-list row to MyCollectionGameListAdapter.MyHolder,
 * following ButterKnife's Unbinder contract. The constructor finds each view by id inside source
 * and assigns it to the matching holder field, and unbind sets those fields back to null. The
 * target field links the two calls and allows a single unbind, because later calls find it null
 * and throw IllegalStateException.
 */
package com.tortatix.a9vg.mine.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class MyCollectionGameListAdapter$MyHolder_ViewBinding implements Unbinder {
  private MyCollectionGameListAdapter.MyHolder target;

  @UiThread
  public MyCollectionGameListAdapter$MyHolder_ViewBinding(MyCollectionGameListAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Lookups fail when the id is missing from source, naming the quoted field. The line stays a
    // plain View while the other views are cast to their declared classes, so the layout must use
    // those types.
    target.vMyCollectionGameListLine = Utils.findRequiredView(source, R.id.v_my_collection_game_list_line, "field 'vMyCollectionGameListLine'");
    target.ivMyCollectionGameListBanner = Utils.findRequiredViewAsType(source, R.id.iv_my_collection_game_list_banner, "field 'ivMyCollectionGameListBanner'", ImageView.class);
    target.tvMyCollectionGameListTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_collection_game_list_title, "field 'tvMyCollectionGameListTitle'", TextView.class);
    target.tvMyCollectionGameListGameCount = Utils.findRequiredViewAsType(source, R.id.tv_my_collection_game_list_game_count, "field 'tvMyCollectionGameListGameCount'", TextView.class);
    target.tvMyCollectionGameListCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_my_collection_game_list_comment_count, "field 'tvMyCollectionGameListCommentCount'", TextView.class);
    target.tvMyCollectionGameListCollectionCount = Utils.findRequiredViewAsType(source, R.id.tv_my_collection_game_list_collection_count, "field 'tvMyCollectionGameListCollectionCount'", TextView.class);
    target.tvMyCollectionGameListAuthor = Utils.findRequiredViewAsType(source, R.id.tv_my_collection_game_list_author, "field 'tvMyCollectionGameListAuthor'", TextView.class);
    target.llMyCollectionGameList = Utils.findRequiredViewAsType(source, R.id.ll_my_collection_game_list, "field 'llMyCollectionGameList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the holder reachable for clearing after target is nulled below, and
    // that null makes a repeated unbind throw instead of running twice.
    MyCollectionGameListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMyCollectionGameListLine = null;
    target.ivMyCollectionGameListBanner = null;
    target.tvMyCollectionGameListTitle = null;
    target.tvMyCollectionGameListGameCount = null;
    target.tvMyCollectionGameListCommentCount = null;
    target.tvMyCollectionGameListCollectionCount = null;
    target.tvMyCollectionGameListAuthor = null;
    target.llMyCollectionGameList = null;
  }
}
