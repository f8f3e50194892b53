/*
 * Connects the game-list row's "more" link, nested RecyclerView and ConstraintLayout container to
 * GameFragmentListAdapter.GameListHolder, and unbind sets them back to null. The adapter uses the
 * container to hide the section and the RecyclerView to show the lists. Lookups search only the
 * row view passed in, and unbind works once after construction.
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

public class GameFragmentListAdapter$GameListHolder_ViewBinding implements Unbinder {
  private GameFragmentListAdapter.GameListHolder target;

  @UiThread
  public GameFragmentListAdapter$GameListHolder_ViewBinding(GameFragmentListAdapter.GameListHolder target,
      View source) {
    this.target = target;

    // Each call throws, naming the quoted field, when the id is absent from source or the view's
    // class differs from the requested type.
    target.tvGameFragmentGameListMore = Utils.findRequiredViewAsType(source, R.id.tv_game_fragment_game_list_more, "field 'tvGameFragmentGameListMore'", TextView.class);
    target.rcvGameFragmentGameList = Utils.findRequiredViewAsType(source, R.id.rcv_game_fragment_game_list, "field 'rcvGameFragmentGameList'", RecyclerView.class);
    // The container must be a ConstraintLayout because the field is typed that way; the adapter
    // sets it to GONE when game_list is empty.
    target.clGameFragmentGameList = Utils.findRequiredViewAsType(source, R.id.cl_game_fragment_game_list, "field 'clGameFragmentGameList'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Setting the field to null before the views are cleared turns a repeated unbind into an
    // IllegalStateException.
    GameFragmentListAdapter.GameListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGameFragmentGameListMore = null;
    target.rcvGameFragmentGameList = null;
    target.clGameFragmentGameList = null;
  }
}
