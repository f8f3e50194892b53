/*
 * Connects a MyHolder of the recent-games list to the views of its row. The constructor finds the
 * banner image, the title text, the clickable container and the divider by id in the given row
 * view and stores them in the holder's fields. unbind later clears those same fields.
 * ButterKnife.bind in MyHolder's constructor is what creates this object.
 */
package com.tortatix.a9vg.game.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class GameFragmentGameRecentAdapter$MyHolder_ViewBinding implements Unbinder {
  private GameFragmentGameRecentAdapter.MyHolder target;

  @UiThread
  public GameFragmentGameRecentAdapter$MyHolder_ViewBinding(GameFragmentGameRecentAdapter.MyHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type,
    // so a layout lacking one of these ids fails at bind time with the quoted field name in the
    // message.
    target.ivItemGameFragmentGameRecentItemBanner = Utils.findRequiredViewAsType(source, R.id.iv_item_game_fragment_game_recent_item_banner, "field 'ivItemGameFragmentGameRecentItemBanner'", ImageView.class);
    target.tvItemGameFragmentGameRecentItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_game_fragment_game_recent_item_title, "field 'tvItemGameFragmentGameRecentItemTitle'", TextView.class);
    target.clItemGameFragmentGameRecentItem = Utils.findRequiredViewAsType(source, R.id.cl_item_game_fragment_game_recent_item, "field 'clItemGameFragmentGameRecentItem'", ConstraintLayout.class);
    target.vItemGameFragmentGameRecentItem = Utils.findRequiredView(source, R.id.v_item_game_fragment_game_recent_item, "field 'vItemGameFragmentGameRecentItem'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFragmentGameRecentAdapter.MyHolder target = this.target;
    // Clearing target right after this check makes unbind one-shot: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemGameFragmentGameRecentItemBanner = null;
    target.tvItemGameFragmentGameRecentItemTitle = null;
    target.clItemGameFragmentGameRecentItem = null;
    target.vItemGameFragmentGameRecentItem = null;
  }
}
