/*
 * Links the platform row holder's single text field to its view in the row layout by resource id,
 * and nulls it on unbind. A second unbind throws, because the stored target is cleared on the
 * first call.
 */
package com.tortatix.a9vg.game.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class GameLibraryPlatformListAdapter$MyHolder_ViewBinding implements Unbinder{
  private GameLibraryPlatformListAdapter.MyHolder target;

  @UiThread
  public GameLibraryPlatformListAdapter$MyHolder_ViewBinding(GameLibraryPlatformListAdapter.MyHolder target,
      View source) {
    this.target = target;
    target.tvItemGameLibraryPlatformListItem = Utils
        .findRequiredViewAsType(source, R.id.tv_item_game_library_platform_list_item, "field 'tvItemGameLibraryPlatformListItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameLibraryPlatformListAdapter.MyHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target before the field makes any later unbind call fail at the null check
    // above.
    this.target = null;
    target.tvItemGameLibraryPlatformListItem = null;
  }
}
