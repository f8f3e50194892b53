/*
 * Binds the title TextView and the horizontal RecyclerView of the "hope" section to
 * GameFragmentListAdapter.GameHopeHolder, and unbind sets both back to null. The lookups search
 * only the row view passed in. unbind must follow construction and may run only once.
 */
package com.tortatix.a9vg.game.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class GameFragmentListAdapter$GameHopeHolder_ViewBinding implements Unbinder {
  private GameFragmentListAdapter.GameHopeHolder target;

  @UiThread
  public GameFragmentListAdapter$GameHopeHolder_ViewBinding(
      GameFragmentListAdapter.GameHopeHolder target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, makes ButterKnife throw with the quoted field
    // text, so the layout must provide both ids.
    target.tvGameFragmentHopeGameListTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_fragment_hope_game_list_title, "field 'tvGameFragmentHopeGameListTitle'", TextView.class);
    target.rcvGameFragmentHopeGameList = Utils.findRequiredViewAsType(source, R.id.rcv_game_fragment_hope_game_list, "field 'rcvGameFragmentHopeGameList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target field is set to null before the views are cleared, so a second unbind throws
    // rather than clearing twice.
    GameFragmentListAdapter.GameHopeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGameFragmentHopeGameListTitle = null;
    target.rcvGameFragmentHopeGameList = null;
  }
}
