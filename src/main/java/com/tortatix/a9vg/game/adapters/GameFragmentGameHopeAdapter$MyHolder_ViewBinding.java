/*
 * Connects the banner image, title and row container fields of
 * GameFragmentGameHopeAdapter.MyHolder to their ids in the row view, and nulls them on unbind. All
 * three lookups must succeed before the holder is usable. Unbind may run only once, because a null
 * stored holder makes a second call throw. The class name follows ButterKnife's rule of holder
 * binary name plus _ViewBinding, which ButterKnife.bind uses to find it by reflection.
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
 * Bindings for {@link GameFragmentGameHopeAdapter.MyHolder}.
 */
public class GameFragmentGameHopeAdapter$MyHolder_ViewBinding implements Unbinder {
  private GameFragmentGameHopeAdapter.MyHolder holder;

  @UiThread
  public GameFragmentGameHopeAdapter$MyHolder_ViewBinding(GameFragmentGameHopeAdapter.MyHolder holder,
      View source) {
    this.holder = holder;

    // Throws IllegalStateException naming the quoted field when the id is missing from source or
    // its view is of another class.
    holder.ivItemGameFragmentGameHopeItemBanner = Utils.findRequiredViewAsType(source, R.id.iv_item_game_fragment_game_hope_item_banner, "field 'ivItemGameFragmentGameHopeItemBanner'", ImageView.class);
    holder.tvItemGameFragmentGameHopeItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_game_fragment_game_hope_item_title, "field 'tvItemGameFragmentGameHopeItemTitle'", TextView.class);
    holder.clItemGameFragmentGameHopeItem = Utils.findRequiredViewAsType(source, R.id.cl_item_game_fragment_game_hope_item, "field 'clItemGameFragmentGameHopeItem'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFragmentGameHopeAdapter.MyHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivItemGameFragmentGameHopeItemBanner = null;
    holder.tvItemGameFragmentGameHopeItemTitle = null;
    holder.clItemGameFragmentGameHopeItem = null;
  }
}
