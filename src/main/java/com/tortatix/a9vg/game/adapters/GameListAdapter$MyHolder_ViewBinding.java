/*
 * Binds the eight view fields of a GameListAdapter row holder to views found by id in the row
 * layout, and clears them again on unbind. The constructor fills every field before returning.
 * unbind works only once per instance, because it nulls its target reference and then refuses a
 * second call.
 */
package com.tortatix.a9vg.game.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class GameListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which marks the binding as
   * spent.
   */
  private GameListAdapter.MyHolder target;

  @UiThread
  public GameListAdapter$MyHolder_ViewBinding(GameListAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view tree by id. The quoted text names the field in the
    // error raised when a required view is absent, and the typed variants also fail when the view
    // has another class. The divider needs no cast because its field is a plain View.
    target.vGameListLine = Utils.findRequiredView(source, R.id.v_game_list_line, "field 'vGameListLine'");
    target.ivGameListBanner = Utils.findRequiredViewAsType(source, R.id.iv_game_list_banner, "field 'ivGameListBanner'", ImageView.class);
    target.tvGameListTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_list_title, "field 'tvGameListTitle'", TextView.class);
    target.tvGameListGameCount = Utils.findRequiredViewAsType(source, R.id.tv_game_list_game_count, "field 'tvGameListGameCount'", TextView.class);
    target.tvGameListCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_game_list_comment_count, "field 'tvGameListCommentCount'", TextView.class);
    target.tvGameListCollectionCount = Utils.findRequiredViewAsType(source, R.id.tv_game_list_collection_count, "field 'tvGameListCollectionCount'", TextView.class);
    target.tvGameListAuthor = Utils.findRequiredViewAsType(source, R.id.tv_game_list_author, "field 'tvGameListAuthor'", TextView.class);
    target.llGameList = Utils.findRequiredViewAsType(source, R.id.ll_game_list, "field 'llGameList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameListAdapter.MyHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the holder no longer references the row's views after unbinding.
    target.vGameListLine = null;
    target.ivGameListBanner = null;
    target.tvGameListTitle = null;
    target.tvGameListGameCount = null;
    target.tvGameListCommentCount = null;
    target.tvGameListCollectionCount = null;
    target.tvGameListAuthor = null;
    target.llGameList = null;
  }
}
