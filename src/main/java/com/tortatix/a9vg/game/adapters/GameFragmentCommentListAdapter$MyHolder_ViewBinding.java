/*
 * Connects each view field of GameFragmentCommentListAdapter.MyHolder to the view with the
 * matching id inside the row, and later clears those fields. The constructor looks up all ten ids
 * in the given source view and keeps the holder. Unbind may run only once, because the stored
 * holder is its only record of whether the binding is still live. The class name is the holder's
 * binary name plus _ViewBinding, which is the pattern ButterKnife.bind uses to find it by
 * reflection, so renaming either class breaks that lookup.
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

/**
 * Bindings for {@link GameFragmentCommentListAdapter.MyHolder}.
 */
public class GameFragmentCommentListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and checks it to detect a
   * second call.
   */
  private GameFragmentCommentListAdapter.MyHolder holder;

  @UiThread
  public GameFragmentCommentListAdapter$MyHolder_ViewBinding(
    GameFragmentCommentListAdapter.MyHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source or the view is not of the given class. Every id here must therefore exist in the row
    // layout and match the type declared on the holder.
    holder.ivItemGameFragmentGameCommentScoreAvatar = Utils.findRequiredViewAsType(source, R.id.iv_item_game_fragment_game_comment_score_avatar, "field 'ivItemGameFragmentGameCommentScoreAvatar'", CircleImageView.class);
    holder.tvItemGameFragmentGameCommentScoreCreatorName = Utils.findRequiredViewAsType(source, R.id.tv_item_game_fragment_game_comment_score_creator_name, "field 'tvItemGameFragmentGameCommentScoreCreatorName'", TextView.class);
    holder.svItemGameFragmentGameCommentScoreScore = Utils.findRequiredViewAsType(source, R.id.sv_item_game_fragment_game_comment_score_score, "field 'svItemGameFragmentGameCommentScoreScore'", StarView.class);
    holder.tvItemGameFragmentGameCommentScoreContent = Utils.findRequiredViewAsType(source, R.id.tv_item_game_fragment_game_comment_score_content, "field 'tvItemGameFragmentGameCommentScoreContent'", TextView.class);
    holder.tvItemGameFragmentGameCommentScoreCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_item_game_fragment_game_comment_score_comment_time, "field 'tvItemGameFragmentGameCommentScoreCommentTime'", TextView.class);
    holder.tvItemGameFragmentGameCommentScoreLike = Utils.findRequiredViewAsType(source, R.id.tv_item_game_fragment_game_comment_score_like, "field 'tvItemGameFragmentGameCommentScoreLike'", TextView.class);
    holder.tvItemGameFragmentGameCommentScoreComment = Utils.findRequiredViewAsType(source, R.id.tv_item_game_fragment_game_comment_score_comment, "field 'tvItemGameFragmentGameCommentScoreComment'", TextView.class);
    // The divider is declared as a plain View, so findRequiredView is used and no type check is
    // needed.
    holder.vItemGameFragmentGameCommentScoreLine = Utils.findRequiredView(source, R.id.v_item_game_fragment_game_comment_score_line, "field 'vItemGameFragmentGameCommentScoreLine'");
    holder.clItemGameFragmentGameCommentScore = Utils.findRequiredViewAsType(source, R.id.cl_item_game_fragment_game_comment_score, "field 'clItemGameFragmentGameCommentScore'", ConstraintLayout.class);
    holder.tvItemGameFragmentGameCommentScoreCreatorIsPlay = Utils.findRequiredViewAsType(source, R.id.tv_item_game_fragment_game_comment_score_creator_is_play, "field 'tvItemGameFragmentGameCommentScoreCreatorIsPlay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the holder to a local first lets the method clear the binding's reference and still
    // null out the holder's views.
    GameFragmentCommentListAdapter.MyHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // This list must name the same ten fields that the constructor set, or stale view references
    // stay on the holder.
    holder.ivItemGameFragmentGameCommentScoreAvatar = null;
    holder.tvItemGameFragmentGameCommentScoreCreatorName = null;
    holder.svItemGameFragmentGameCommentScoreScore = null;
    holder.tvItemGameFragmentGameCommentScoreContent = null;
    holder.tvItemGameFragmentGameCommentScoreCommentTime = null;
    holder.tvItemGameFragmentGameCommentScoreLike = null;
    holder.tvItemGameFragmentGameCommentScoreComment = null;
    holder.vItemGameFragmentGameCommentScoreLine = null;
    holder.clItemGameFragmentGameCommentScore = null;
    holder.tvItemGameFragmentGameCommentScoreCreatorIsPlay = null;
  }
}
