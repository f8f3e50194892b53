/*
 * Binds the ad row's RelativeLayout container and bottom divider to the fields of
 * GameFragmentListAdapter.GameADHolder, and unbind sets them back to null. The constructor looks
 * up each view by id inside the row's root view. unbind can run only once after construction,
 * because a second call throws.
 */
package com.tortatix.a9vg.game.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class GameFragmentListAdapter$GameADHolder_ViewBinding implements Unbinder {
  private GameFragmentListAdapter.GameADHolder target;

  @UiThread
  public GameFragmentListAdapter$GameADHolder_ViewBinding(GameFragmentListAdapter.GameADHolder target,
      View source) {
    this.target = target;

    // If the id is missing from source, or the view is not a RelativeLayout, ButterKnife throws an
    // exception that names the quoted field, so a broken layout fails at bind time.
    target.clGameFragmentAD = Utils.findRequiredViewAsType(source, R.id.cl_game_fragment_ad_list, "field 'clGameFragmentAD'", RelativeLayout.class);
    target.tvGameFragmentTopBottomLine = Utils.findRequiredView(source, R.id.tv_game_fragment_top_bottom_line, "field 'tvGameFragmentTopBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is set to null before any view is cleared; the
    // null field is what makes a repeated unbind throw.
    GameFragmentListAdapter.GameADHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clGameFragmentAD = null;
    target.tvGameFragmentTopBottomLine = null;
  }
}
