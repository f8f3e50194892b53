/*
 * Fills the twelve view fields of GameFragmentListAdapter.GameCommentHolder from one inflated
 * comment row, and unbind sets them back to null. Each comment row carries its own copy of the
 * section header, a title and a "more" link, alongside the avatar, name, played label, star score,
 * content, time, like and comment counters, divider and clickable root. The adapter later decides
 * per position whether the header shows. unbind can only follow construction, at most once.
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

public class GameFragmentListAdapter$GameCommentHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private GameFragmentListAdapter.GameCommentHolder target;

  @UiThread
  public GameFragmentListAdapter$GameCommentHolder_ViewBinding(
      GameFragmentListAdapter.GameCommentHolder target, View source) {
    this.target = target;

    // Every lookup searches only source, the row the holder was built from, so all these ids must
    // exist in that row's layout. ButterKnife throws, naming the quoted field, when an id is
    // absent or the view has a different class.
    target.tvGameFragmentCommentListTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_fragment_comment_list_title, "field 'tvGameFragmentCommentListTitle'", TextView.class);
    target.tvGameFragmentCommentListMore = Utils.findRequiredViewAsType(source, R.id.tv_game_fragment_comment_list_more, "field 'tvGameFragmentCommentListMore'", TextView.class);
    // The avatar is typed as the app's CircleImageView, so the layout must declare that class and
    // not a plain ImageView.
    target.ivItemGameFragmentGameCommentScoreAvatar = Utils.findRequiredViewAsType(source, R.id.iv_item_game_fragment_game_comment_score_avatar, "field 'ivItemGameFragmentGameCommentScoreAvatar'", CircleImageView.class);
    target.tvItemGameFragmentGameCommentScoreCreatorName = Utils.findRequiredViewAsType(source, R.id.tv_item_game_fragment_game_comment_score_creator_name, "field 'tvItemGameFragmentGameCommentScoreCreatorName'", TextView.class);
    target.svItemGameFragmentGameCommentScoreScore = Utils.findRequiredViewAsType(source, R.id.sv_item_game_fragment_game_comment_score_score, "field 'svItemGameFragmentGameCommentScoreScore'", StarView.class);
    target.tvItemGameFragmentGameCommentScoreContent = Utils.findRequiredViewAsType(source, R.id.tv_item_game_fragment_game_comment_score_content, "field 'tvItemGameFragmentGameCommentScoreContent'", TextView.class);
    target.tvItemGameFragmentGameCommentScoreCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_item_game_fragment_game_comment_score_comment_time, "field 'tvItemGameFragmentGameCommentScoreCommentTime'", TextView.class);
    target.tvItemGameFragmentGameCommentScoreLike = Utils.findRequiredViewAsType(source, R.id.tv_item_game_fragment_game_comment_score_like, "field 'tvItemGameFragmentGameCommentScoreLike'", TextView.class);
    target.tvItemGameFragmentGameCommentScoreComment = Utils.findRequiredViewAsType(source, R.id.tv_item_game_fragment_game_comment_score_comment, "field 'tvItemGameFragmentGameCommentScoreComment'", TextView.class);
    // The divider is bound as a plain View because the adapter only toggles its visibility.
    target.vItemGameFragmentGameCommentScoreLine = Utils.findRequiredView(source, R.id.v_item_game_fragment_game_comment_score_line, "field 'vItemGameFragmentGameCommentScoreLine'");
    // This root layout is the view the adapter gives the whole-row click handler.
    target.clItemGameFragmentGameCommentScore = Utils.findRequiredViewAsType(source, R.id.cl_item_game_fragment_game_comment_score, "field 'clItemGameFragmentGameCommentScore'", ConstraintLayout.class);
    target.tvItemGameFragmentGameCommentScoreCreatorIsPlay = Utils.findRequiredViewAsType(source, R.id.tv_item_game_fragment_game_comment_score_creator_is_play, "field 'tvItemGameFragmentGameCommentScoreCreatorIsPlay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFragmentListAdapter.GameCommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The guard field is cleared before the views, so even if clearing stopped partway, a later
    // call would still be rejected.
    this.target = null;

    // Only the fields are cleared here; the click listeners the adapter sets on these views during
    // binding are left in place.
    target.tvGameFragmentCommentListTitle = null;
    target.tvGameFragmentCommentListMore = null;
    target.ivItemGameFragmentGameCommentScoreAvatar = null;
    target.tvItemGameFragmentGameCommentScoreCreatorName = null;
    target.svItemGameFragmentGameCommentScoreScore = null;
    target.tvItemGameFragmentGameCommentScoreContent = null;
    target.tvItemGameFragmentGameCommentScoreCommentTime = null;
    target.tvItemGameFragmentGameCommentScoreLike = null;
    target.tvItemGameFragmentGameCommentScoreComment = null;
    target.vItemGameFragmentGameCommentScoreLine = null;
    target.clItemGameFragmentGameCommentScore = null;
    target.tvItemGameFragmentGameCommentScoreCreatorIsPlay = null;
  }
}
