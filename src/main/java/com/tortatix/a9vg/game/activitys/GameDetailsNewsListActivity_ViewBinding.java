/*
 * Binds the single YRecyclerView field of GameDetailsNewsListActivity from its view tree and
 * clears it on unbind. Binding throws if the id is missing or has another type, and unbind throws
 * if it runs a second time.
 */
package com.tortatix.a9vg.game.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

public class GameDetailsNewsListActivity_ViewBinding implements Unbinder {
  private GameDetailsNewsListActivity target;

  @UiThread
  public GameDetailsNewsListActivity_ViewBinding(GameDetailsNewsListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public GameDetailsNewsListActivity_ViewBinding(GameDetailsNewsListActivity target, View source) {
    this.target = target;

    target.rcvActivityGameDetailsNewsList = Utils.findRequiredViewAsType(source, R.id.rcv_activity_game_details_news_list, "field 'rcvActivityGameDetailsNewsList'", YRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailsNewsListActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvActivityGameDetailsNewsList = null;
  }
}
