/*
 * Connects the ten view fields of a GameReviewListAdapter row holder to views in the row layout by
 * id, and releases them on unbind. The constructor fills every field before returning, so the
 * holder can use them as soon as it is built. unbind can run only once: after it clears the
 * target, any later call throws.
 */
package com.tortatix.a9vg.game.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.game.views.StarView;

public class GameReviewListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Target holder. unbind sets it to null, and a null value means the bindings are already gone.
   */
  private GameReviewListAdapter.MyHolder target;

  @UiThread
  public GameReviewListAdapter$MyHolder_ViewBinding(GameReviewListAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Custom views such as CircleImageView and StarView are checked by class as well as by id. A
    // layout that puts a different view under the same id therefore fails here rather than at
    // first use.
    target.ivItemGameReviewListAvatar = Utils.findRequiredViewAsType(source, R.id.iv_item_game_review_list_avatar, "field 'ivItemGameReviewListAvatar'", CircleImageView.class);
    target.tvItemGameReviewListCreatorName = Utils.findRequiredViewAsType(source, R.id.tv_item_game_review_list_creator_name, "field 'tvItemGameReviewListCreatorName'", TextView.class);
    target.svItemGameReviewListScore = Utils.findRequiredViewAsType(source, R.id.sv_item_game_review_list_score, "field 'svItemGameReviewListScore'", StarView.class);
    target.tvItemGameReviewListContent = Utils.findRequiredViewAsType(source, R.id.tv_item_game_review_list_content, "field 'tvItemGameReviewListContent'", TextView.class);
    target.tvItemGameReviewListCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_item_game_review_list_comment_time, "field 'tvItemGameReviewListCommentTime'", TextView.class);
    target.tvItemGameReviewListLike = Utils.findRequiredViewAsType(source, R.id.tv_item_game_review_list_like, "field 'tvItemGameReviewListLike'", TextView.class);
    target.tvItemGameReviewListComment = Utils.findRequiredViewAsType(source, R.id.tv_item_game_review_list_comment, "field 'tvItemGameReviewListComment'", TextView.class);
    // The divider is looked up without a type because the holder declares it as a plain View.
    target.vItemGameReviewListLine = Utils.findRequiredView(source, R.id.v_item_game_review_list_line, "field 'vItemGameReviewListLine'");
    target.clItemGameReviewList = Utils.findRequiredViewAsType(source, R.id.cl_item_game_review_list, "field 'clItemGameReviewList'", ConstraintLayout.class);
    target.tvItemGameReviewListCreatorIsPlay = Utils.findRequiredViewAsType(source, R.id.tv_item_game_review_list_creator_is_play, "field 'tvItemGameReviewListCreatorIsPlay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameReviewListAdapter.MyHolder target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the holder no longer keeps the row's views reachable after
    // unbinding.
    target.ivItemGameReviewListAvatar = null;
    target.tvItemGameReviewListCreatorName = null;
    target.svItemGameReviewListScore = null;
    target.tvItemGameReviewListContent = null;
    target.tvItemGameReviewListCommentTime = null;
    target.tvItemGameReviewListLike = null;
    target.tvItemGameReviewListComment = null;
    target.vItemGameReviewListLine = null;
    target.clItemGameReviewList = null;
    target.tvItemGameReviewListCreatorIsPlay = null;
  }
}
