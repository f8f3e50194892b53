/*
 * Assigns GameReviewListActivity's single @BindView field. The constructor finds
 * rcv_game_review_list in the source view, which defaults to the window's decor view, and unbind
 * sets the field back to null. Because the target is cleared first, a second unbind throws.
 */
package com.tortatix.a9vg.game.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

public class GameReviewListActivity_ViewBinding implements Unbinder {
  private GameReviewListActivity target;

  @UiThread
  public GameReviewListActivity_ViewBinding(GameReviewListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameReviewListActivity_ViewBinding(GameReviewListActivity target, View source) {
    this.target = target;

    target.rcvGameReviewList = Utils.findRequiredViewAsType(source, R.id.rcv_game_review_list, "field 'rcvGameReviewList'", YRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameReviewListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvGameReviewList = null;
  }
}
