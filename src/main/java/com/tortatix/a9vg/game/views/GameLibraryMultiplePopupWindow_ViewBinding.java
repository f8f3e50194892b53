/*
 * Wires a GameLibraryMultiplePopupWindow to its inflated layout: the constructor finds the
 * required list and confirm views in source, stores the list in the target's field and routes
 * confirm clicks through a DebouncingOnClickListener to onViewClicked. unbind clears those
 * references and the listener.
 */
package com.tortatix.a9vg.game.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class GameLibraryMultiplePopupWindow_ViewBinding implements Unbinder {
  private GameLibraryMultiplePopupWindow target;

  /**
   * Kept so unbind can detach the click listener from the confirm view.
   */
  private View view2131231745;

  @UiThread
  public GameLibraryMultiplePopupWindow_ViewBinding(final GameLibraryMultiplePopupWindow target,
      View source) {
    this.target = target;

    View view;
    target.rcvPopuGameLibraryMultipleList = Utils.findRequiredViewAsType(source, R.id.rcv_popu_game_library_multiple_list, "field 'rcvPopuGameLibraryMultipleList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_popu_game_library_multiple_confirm, "method 'onViewClicked'");
    view2131231745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameLibraryMultiplePopupWindow target = this.target;
    // target is nulled below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvPopuGameLibraryMultipleList = null;

    view2131231745.setOnClickListener(null);
    view2131231745 = null;
  }
}
