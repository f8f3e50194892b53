/*
 * Binds the title, nested RecyclerView and ConstraintLayout wrapper of the recently played section
 * to GameFragmentListAdapter.GameRecentGameHolder, and unbind sets them back to null. The adapter
 * hides the wrapper when it has no game_play_most entries and fills the RecyclerView otherwise.
 * Views are found only inside the given row. unbind can follow construction once.
 */
package com.tortatix.a9vg.game.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class GameFragmentListAdapter$GameRecentGameHolder_ViewBinding implements Unbinder {
  private GameFragmentListAdapter.GameRecentGameHolder target;

  @UiThread
  public GameFragmentListAdapter$GameRecentGameHolder_ViewBinding(
      GameFragmentListAdapter.GameRecentGameHolder target, View source) {
    this.target = target;

    // ButterKnife throws with the quoted field text when the id is not found in source or the view
    // is not a TextView, so each of these three ids must exist in the row's layout.
    target.tvGameFragmentRecentGameListTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_fragment_recent_game_list_title, "field 'tvGameFragmentRecentGameListTitle'", TextView.class);
    target.rcvGameFragmentRecentGameList = Utils.findRequiredViewAsType(source, R.id.rcv_game_fragment_recent_game_list, "field 'rcvGameFragmentRecentGameList'", RecyclerView.class);
    // The wrapper is what bindRecentGame switches between GONE and VISIBLE, so its type must stay
    // ConstraintLayout.
    target.clGameFragmentRecentGameList = Utils.findRequiredViewAsType(source, R.id.cl_game_fragment_recent_game_list, "field 'clGameFragmentRecentGameList'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target field doubles as the "still bound" flag: once it is null, any later unbind
    // throws.
    GameFragmentListAdapter.GameRecentGameHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGameFragmentRecentGameListTitle = null;
    target.rcvGameFragmentRecentGameList = null;
    target.clGameFragmentRecentGameList = null;
  }
}
