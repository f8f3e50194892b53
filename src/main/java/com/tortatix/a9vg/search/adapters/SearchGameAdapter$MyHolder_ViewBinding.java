/*
 * Binds the ten @BindView fields of SearchGameAdapter.MyHolder to views under a search-result
 * row's root view, and clears them all on unbind. The row shows a cover, score, title,
 * Chinese-language badge, release date, genres, platform label and list, a divider, and the
 * clickable container. unbind may run only once per instance.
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
import com.tortatix.a9vg.game.views.PlatformView;

public class SearchGameAdapter$MyHolder_ViewBinding implements Unbinder {
  private SearchGameAdapter.MyHolder target;

  @UiThread
  public SearchGameAdapter$MyHolder_ViewBinding(SearchGameAdapter.MyHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails as soon as the id is missing from the row layout or the found
    // view is not an ImageView. Every lookup below follows the same rule for its own class.
    target.ivItemGameLibraryListBanner = Utils.findRequiredViewAsType(source, R.id.iv_item_game_library_list_banner, "field 'ivItemGameLibraryListBanner'", ImageView.class);
    target.tvItemGameLibraryListScore = Utils.findRequiredViewAsType(source, R.id.tv_item_game_library_list_score, "field 'tvItemGameLibraryListScore'", TextView.class);
    target.tvItemGameLibraryListTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_game_library_list_title, "field 'tvItemGameLibraryListTitle'", TextView.class);
    target.tvItemGameLibraryListIsHaveChinese = Utils.findRequiredViewAsType(source, R.id.tv_item_game_library_list_is_have_chinese, "field 'tvItemGameLibraryListIsHaveChinese'", TextView.class);
    target.tvItemGameLibraryListFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_item_game_library_list_first_time, "field 'tvItemGameLibraryListFirstTime'", TextView.class);
    target.tvItemGameLibraryListGameType = Utils.findRequiredViewAsType(source, R.id.tv_item_game_library_list_game_type, "field 'tvItemGameLibraryListGameType'", TextView.class);
    target.tvItemGameLibraryListGamePlatform = Utils.findRequiredViewAsType(source, R.id.tv_item_game_library_list_game_platform, "field 'tvItemGameLibraryListGamePlatform'", TextView.class);
    target.llItemGameLibraryList = Utils.findRequiredViewAsType(source, R.id.ll_item_game_library_list, "field 'llItemGameLibraryList'", LinearLayout.class);
    // The divider field is a plain View, so findRequiredView checks only that the id exists, with
    // no class check.
    target.viewGameListLine = Utils.findRequiredView(source, R.id.view_game_list_line, "field 'viewGameListLine'");
    // PlatformView is a project widget. The found view must be an instance of it, or binding
    // throws.
    target.pvItemGameLibraryListGamePlatform = Utils.findRequiredViewAsType(source, R.id.pv_item_game_library_list_game_platform, "field 'pvItemGameLibraryListGamePlatform'", PlatformView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGameAdapter.MyHolder target = this.target;
    // The target is taken into a local and the field nulled before clearing, so only the first
    // unbind runs and a repeat throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the holder drops its references to the row's views once unbound.
    target.ivItemGameLibraryListBanner = null;
    target.tvItemGameLibraryListScore = null;
    target.tvItemGameLibraryListTitle = null;
    target.tvItemGameLibraryListIsHaveChinese = null;
    target.tvItemGameLibraryListFirstTime = null;
    target.tvItemGameLibraryListGameType = null;
    target.tvItemGameLibraryListGamePlatform = null;
    target.llItemGameLibraryList = null;
    target.viewGameListLine = null;
    target.pvItemGameLibraryListGamePlatform = null;
  }
}
