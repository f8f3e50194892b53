/*
 * Looks up the eight views that SearchGameListAdapter.MyHolder uses in one row view and stores
 * them in the holder's fields, and unbind clears those fields again. ButterKnife.bind in the
 * holder's constructor creates this binder, so the lookups run once per created row, on the UI
 * thread. Each lookup is required. If an id is missing from the row view, or the view found is not
 * of the requested class, the lookup throws and its message names the field.
 */
package com.tortatix.a9vg.search.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class SearchGameListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null so that a second unbind can be detected.
   */
  private SearchGameListAdapter.MyHolder target;

  @UiThread
  public SearchGameListAdapter$MyHolder_ViewBinding(SearchGameListAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Looked up as a plain View, so only the id's presence is checked, not the view's class.
    target.vGameListLine = Utils.findRequiredView(source, R.id.v_game_list_line, "field 'vGameListLine'");
    target.ivGameListBanner = Utils.findRequiredViewAsType(source, R.id.iv_game_list_banner, "field 'ivGameListBanner'", ImageView.class);
    target.tvGameListTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_list_title, "field 'tvGameListTitle'", TextView.class);
    target.tvGameListGameCount = Utils.findRequiredViewAsType(source, R.id.tv_game_list_game_count, "field 'tvGameListGameCount'", TextView.class);
    target.tvGameListCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_game_list_comment_count, "field 'tvGameListCommentCount'", TextView.class);
    target.tvGameListCollectionCount = Utils.findRequiredViewAsType(source, R.id.tv_game_list_collection_count, "field 'tvGameListCollectionCount'", TextView.class);
    target.tvGameListAuthor = Utils.findRequiredViewAsType(source, R.id.tv_game_list_author, "field 'tvGameListAuthor'", TextView.class);
    target.llGameList = Utils.findRequiredViewAsType(source, R.id.ll_game_list, "field 'llGameList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGameListAdapter.MyHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vGameListLine = null;
    target.ivGameListBanner = null;
    target.tvGameListTitle = null;
    target.tvGameListGameCount = null;
    target.tvGameListCommentCount = null;
    target.tvGameListCollectionCount = null;
    target.tvGameListAuthor = null;
    target.llGameList = null;
  }
}
