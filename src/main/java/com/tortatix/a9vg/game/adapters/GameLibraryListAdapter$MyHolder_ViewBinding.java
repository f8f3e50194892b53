/*
 * Links each view field of the game-list row holder to its child view in the row layout, and
 * clears those links again. The constructor finds every view by resource id in the given source
 * view, casts it to the field's type and assigns it to the target holder. unbind drops the stored
 * target first and then nulls each field, so a second unbind call throws.
 */
package com.tortatix.a9vg.game.adapters;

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

public class GameLibraryListAdapter$MyHolder_ViewBinding implements Unbinder{
  /**
   * Holder whose fields are filled; it becomes null once unbind has run, and that null is what
   * marks the bindings as cleared.
   */
  private GameLibraryListAdapter.MyHolder target;

  @UiThread
  public GameLibraryListAdapter$MyHolder_ViewBinding(GameLibraryListAdapter.MyHolder target,
      View source) {
    this.target = target;
    // findRequiredViewAsType fails when the id is not present under source, and uses the quoted
    // field name to describe the missing view, so the row layout must contain every id listed
    // here.
    target.ivItemGameLibraryListBanner = Utils
        .findRequiredViewAsType(source, R.id.iv_item_game_library_list_banner, "field 'ivItemGameLibraryListBanner'", ImageView.class);
    target.tvItemGameLibraryListScore = Utils
        .findRequiredViewAsType(source, R.id.tv_item_game_library_list_score, "field 'tvItemGameLibraryListScore'", TextView.class);
    target.tvItemGameLibraryListTitle = Utils
        .findRequiredViewAsType(source, R.id.tv_item_game_library_list_title, "field 'tvItemGameLibraryListTitle'", TextView.class);
    target.tvItemGameLibraryListIsHaveChinese = Utils.findRequiredViewAsType(source, R.id.tv_item_game_library_list_is_have_chinese, "field 'tvItemGameLibraryListIsHaveChinese'", TextView.class);
    target.tvItemGameLibraryListFirstTime = Utils
        .findRequiredViewAsType(source, R.id.tv_item_game_library_list_first_time, "field 'tvItemGameLibraryListFirstTime'", TextView.class);
    target.tvItemGameLibraryListGameType = Utils
        .findRequiredViewAsType(source, R.id.tv_item_game_library_list_game_type, "field 'tvItemGameLibraryListGameType'", TextView.class);
    target.tvItemGameLibraryListGamePlatform = Utils
        .findRequiredViewAsType(source, R.id.tv_item_game_library_list_game_platform, "field 'tvItemGameLibraryListGamePlatform'", TextView.class);
    target.llItemGameLibraryList = Utils
        .findRequiredViewAsType(source, R.id.ll_item_game_library_list, "field 'llItemGameLibraryList'", LinearLayout.class);
    target.pvItemGameLibraryListGamePlatform = Utils
        .findRequiredViewAsType(source, R.id.pv_item_game_library_list_game_platform, "field 'pvItemGameLibraryListGamePlatform'", PlatformView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameLibraryListAdapter.MyHolder target = this.target;
    // Guards against unbinding twice, since the fields were already released by the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so later calls hit the check above even though the
    // local copy is still used to null each field.
    this.target = null;
    target.ivItemGameLibraryListBanner = null;
    target.tvItemGameLibraryListScore = null;
    target.tvItemGameLibraryListTitle = null;
    target.tvItemGameLibraryListIsHaveChinese = null;
    target.tvItemGameLibraryListFirstTime = null;
    target.tvItemGameLibraryListGameType = null;
    target.tvItemGameLibraryListGamePlatform = null;
    target.llItemGameLibraryList = null;
    target.pvItemGameLibraryListGamePlatform = null;
  }
}
