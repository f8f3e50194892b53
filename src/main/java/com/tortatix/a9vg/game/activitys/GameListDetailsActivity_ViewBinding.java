/*
 * Connects GameListDetailsActivity's @BindView fields to their views. The constructor looks up
 * each id in a source view and assigns the result to the matching field, and unbind clears the
 * fields again. The one-argument constructor uses the activity window's decor view as the source,
 * so the content layout must already be set.
 */
package com.tortatix.a9vg.game.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.CircleImageView;

public class GameListDetailsActivity_ViewBinding implements Unbinder {
  private GameListDetailsActivity target;

  @UiThread
  public GameListDetailsActivity_ViewBinding(GameListDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameListDetailsActivity_ViewBinding(GameListDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the source or the view has
    // another type, so the layout must contain all nine ids.
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", CircleImageView.class);
    target.tvGameNum = Utils.findRequiredViewAsType(source, R.id.tv_game_num, "field 'tvGameNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.rcvGameList = Utils.findRequiredViewAsType(source, R.id.rcv_game_list, "field 'rcvGameList'", RecyclerView.class);
    target.llGamelistGroup = Utils.findRequiredViewAsType(source, R.id.ll_gamelist_group, "field 'llGamelistGroup'", LinearLayout.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again; nulling the fields drops the activity's references to its views.
    GameListDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadIcon = null;
    target.tvGameNum = null;
    target.tvCommentNum = null;
    target.tvCollectNum = null;
    target.tvAuthorName = null;
    target.rcvGameList = null;
    target.llGamelistGroup = null;
    target.tvNewsTitle = null;
    target.tvContent = null;
  }
}
