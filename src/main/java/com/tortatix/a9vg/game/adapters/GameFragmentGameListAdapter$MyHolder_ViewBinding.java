/*
 * Connects the banner, title, row container and extra view fields of
 * GameFragmentGameListAdapter.MyHolder to their ids in the row view, and nulls them on unbind. The
 * constructor fails if any of the four ids is missing. Unbind can run only once. The class name is
 * the holder's binary name plus _ViewBinding, which ButterKnife.bind relies on to find it by
 * reflection.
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

/**
 * Bindings for {@link GameFragmentGameListAdapter.MyHolder}.
 */
public class GameFragmentGameListAdapter$MyHolder_ViewBinding implements Unbinder {
  private GameFragmentGameListAdapter.MyHolder holder;

  @UiThread
  public GameFragmentGameListAdapter$MyHolder_ViewBinding(GameFragmentGameListAdapter.MyHolder holder,
      View source) {
    this.holder = holder;

    // Throws IllegalStateException naming the quoted field when the id is absent or its view has
    // another class.
    holder.ivItemGameFragmentGameListItemBanner = Utils.findRequiredViewAsType(source, R.id.iv_item_game_fragment_game_list_item_banner, "field 'ivItemGameFragmentGameListItemBanner'", ImageView.class);
    holder.tvItemGameFragmentGameListItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_game_fragment_game_list_item_title, "field 'tvItemGameFragmentGameListItemTitle'", TextView.class);
    holder.clItemGameFragmentGameListItem = Utils.findRequiredViewAsType(source, R.id.cl_item_game_fragment_game_list_item, "field 'clItemGameFragmentGameListItem'", ConstraintLayout.class);
    // A plain View field, so it is looked up without a type check.
    holder.vItemGameFragmentGameListItem = Utils.findRequiredView(source, R.id.v_item_game_fragment_game_list_item, "field 'vItemGameFragmentGameListItem'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null stored holder means unbind already ran, so a second call throws instead of passing
    // silently.
    GameFragmentGameListAdapter.MyHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivItemGameFragmentGameListItemBanner = null;
    holder.tvItemGameFragmentGameListItemTitle = null;
    holder.clItemGameFragmentGameListItem = null;
    holder.vItemGameFragmentGameListItem = null;
  }
}
