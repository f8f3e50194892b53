/*
 * Links the sort row holder's divider, label and check icon to their views in the row layout by
 * resource id, and nulls all three on unbind. The divider is looked up as a plain View without a
 * cast. A second unbind throws, because the stored target is cleared on the first call.
 */
package com.tortatix.a9vg.game.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class GameLibrarySortListAdapter$MyHolder_ViewBinding implements Unbinder{
  private GameLibrarySortListAdapter.MyHolder target;

  @UiThread
  public GameLibrarySortListAdapter$MyHolder_ViewBinding(GameLibrarySortListAdapter.MyHolder target,
      View source) {
    this.target = target;
    // findRequiredView fails if the id is missing, like the typed lookups below, but returns the
    // view uncast.
    target.vGameLibrarySortListLine = Utils
        .findRequiredView(source, R.id.v_game_library_sort_list_line, "field 'vGameLibrarySortListLine'");
    target.tvGameLibrarySortListContent = Utils
        .findRequiredViewAsType(source, R.id.tv_game_library_sort_list_content, "field 'tvGameLibrarySortListContent'", TextView.class);
    target.ivGameLibrarySortListContentRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_library_sort_list_content_right_icon, "field 'ivGameLibrarySortListContentRightIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameLibrarySortListAdapter.MyHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes any later unbind call fail at the null check above.
    this.target = null;
    target.vGameLibrarySortListLine = null;
    target.tvGameLibrarySortListContent = null;
    target.ivGameLibrarySortListContentRightIcon = null;
  }
}
