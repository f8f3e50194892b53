/*
 * Connects GameDetailsActivity's view fields to views in its layout and sends clicks on eight of
 * those views to the activity's onViewClicked. The constructor looks up every id in the source
 * view. It casts most of the found views into activity fields, and gives each clickable view a
 * debouncing listener while also keeping that view in a field of this class. unbind reverses this:
 * it may run only once, nulls the activity fields, then detaches every listener. The activity's
 * layout must already be set when binding starts, because every lookup is required and fails if
 * its id is absent.
 */
package com.tortatix.a9vg.game.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.game.views.FlowViewGroup;
import com.tortatix.a9vg.game.views.GameDetailsScoreView;
import com.tortatix.a9vg.game.views.ObservableScrollView;

public class GameDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set when binding and cleared on the first unbind; a null here means the bindings are gone,
   * which makes any later unbind throw.
   */
  private GameDetailsActivity target;

  /**
   * Clickable views are held here as well as in the activity, so unbind can still reach them after
   * nulling the activity fields. The last four have no activity field at all.
   */
  private View evaluationView;
  private View a9EvaluationView;
  private View startCommentListView;
  private View communityView;
  private View newsView;
  private View strategyView;
  private View articleView;
  private View moreDynamicView;

  /**
   * Must run on the main thread, since it touches views and sets listeners.
   */
  @UiThread
  public GameDetailsActivity_ViewBinding(GameDetailsActivity activity) {
    // Uses the window's decor view as the search root, so each id must exist somewhere in the
    // activity's whole view tree.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public GameDetailsActivity_ViewBinding(final GameDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field when there is
    // one, saved in a field of this class, then given a listener.
    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.ivGameHadeBackground = Utils.findRequiredViewAsType(source, R.id.iv_game_hade_background, "field 'ivGameHadeBackground'", ImageView.class);
    target.tvGameTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_title, "field 'tvGameTitle'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.ivDetilsIcon = Utils.findRequiredViewAsType(source, R.id.iv_detils_icon, "field 'ivDetilsIcon'", ImageView.class);
    // Finding the plain View first and casting it separately keeps the uncast reference, which
    // then receives the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation' and method 'onViewClicked'");
    target.tvEvaluation = Utils.castView(view, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
    evaluationView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onViewClicked once. Every clickable view shares that one method,
    // which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_a9_evaluation, "field 'tvA9Evaluation' and method 'onViewClicked'");
    target.tvA9Evaluation = Utils.castView(view, R.id.tv_a9_evaluation, "field 'tvA9Evaluation'", TextView.class);
    a9EvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcvDynamic = Utils.findRequiredViewAsType(source, R.id.rcv_dynamic, "field 'rcvDynamic'", RecyclerView.class);
    target.rcvComments = Utils.findRequiredViewAsType(source, R.id.rcv_comments, "field 'rcvComments'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.ivActionbarCommonLeft = Utils.findRequiredViewAsType(source, R.id.iv_actionbar_common_left, "field 'ivActionbarCommonLeft'", ImageView.class);
    target.tvActionbarCommonLeft = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_common_left, "field 'tvActionbarCommonLeft'", TextView.class);
    target.tvActionbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_common_title, "field 'tvActionbarCommonTitle'", TextView.class);
    target.ivActionbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.iv_actionbar_common_title, "field 'ivActionbarCommonTitle'", ImageView.class);
    target.ivActionbarCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_actionbar_common_right, "field 'ivActionbarCommonRight'", ImageView.class);
    target.ivActionbarCommonRightSecond = Utils.findRequiredViewAsType(source, R.id.iv_actionbar_common_right_second, "field 'ivActionbarCommonRightSecond'", ImageView.class);
    target.ivActionbarCommonRightThird = Utils.findRequiredViewAsType(source, R.id.iv_actionbar_common_right_third, "field 'ivActionbarCommonRightThird'", ImageView.class);
    target.tvActionbarCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_common_right, "field 'tvActionbarCommonRight'", TextView.class);
    target.rlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
    target.viewsGamedeailsView = Utils.findRequiredViewAsType(source, R.id.views_gamedeails_view, "field 'viewsGamedeailsView'", GameDetailsScoreView.class);
    // The field named rlDynamicLayout is filled from id ll_dynamic_layout with type LinearLayout;
    // changing the element type in the layout requires changing this class argument too.
    target.rlDynamicLayout = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_layout, "field 'rlDynamicLayout'", LinearLayout.class);
    target.rlCommentLayout = Utils.findRequiredViewAsType(source, R.id.rl_comment_layout, "field 'rlCommentLayout'", RelativeLayout.class);
    target.rlCorrelationGameLayout = Utils.findRequiredViewAsType(source, R.id.rl_correlation_game_layout, "field 'rlCorrelationGameLayout'", RelativeLayout.class);
    target.rcvCoorlationGame = Utils.findRequiredViewAsType(source, R.id.rcv_coorlation_game, "field 'rcvCoorlationGame'", RecyclerView.class);
    target.rlHotNewsLayout = Utils.findRequiredViewAsType(source, R.id.rl_hot_news_layout, "field 'rlHotNewsLayout'", RelativeLayout.class);
    target.rcvHotNews = Utils.findRequiredViewAsType(source, R.id.rcv_hot_news, "field 'rcvHotNews'", RecyclerView.class);
    target.tvReleaseData = Utils.findRequiredViewAsType(source, R.id.tv_release_data, "field 'tvReleaseData'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
    target.tvGameLanguage = Utils.findRequiredViewAsType(source, R.id.tv_game_language, "field 'tvGameLanguage'", TextView.class);
    target.tvDeveloper = Utils.findRequiredViewAsType(source, R.id.tv_developer, "field 'tvDeveloper'", TextView.class);
    target.llSendDateLayout = Utils.findRequiredViewAsType(source, R.id.ll_send_date_layout, "field 'llSendDateLayout'", LinearLayout.class);
    target.llGameTypeLayout = Utils.findRequiredViewAsType(source, R.id.ll_game_type_layout, "field 'llGameTypeLayout'", LinearLayout.class);
    target.llLanguageLayout = Utils.findRequiredViewAsType(source, R.id.ll_language_layout, "field 'llLanguageLayout'", LinearLayout.class);
    target.llDeveloperLayout = Utils.findRequiredViewAsType(source, R.id.ll_developer_layout, "field 'llDeveloperLayout'", LinearLayout.class);
    target.llPlatformLayout = Utils.findRequiredViewAsType(source, R.id.ll_platform_layout, "field 'llPlatformLayout'", LinearLayout.class);
    target.llCommentLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_layout, "field 'llCommentLayout'", LinearLayout.class);
    target.llGameLayout = Utils.findRequiredViewAsType(source, R.id.ll_game_layout, "field 'llGameLayout'", LinearLayout.class);
    target.llHotNewsLayout = Utils.findRequiredViewAsType(source, R.id.ll_hot_news_layout, "field 'llHotNewsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_comment_list, "field 'tvStartCommentList' and method 'onViewClicked'");
    target.tvStartCommentList = Utils.castView(view, R.id.tv_start_comment_list, "field 'tvStartCommentList'", TextView.class);
    startCommentListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_details_activity_community, "field 'tvGameDetailsActivityCommunity' and method 'onViewClicked'");
    target.tvGameDetailsActivityCommunity = Utils.castView(view, R.id.tv_game_details_activity_community, "field 'tvGameDetailsActivityCommunity'", TextView.class);
    communityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fgHotSelect = Utils.findRequiredViewAsType(source, R.id.fg_hot_select, "field 'fgHotSelect'", FlowViewGroup.class);
    // From here on, views are bound for clicks only; no activity field receives them, so the field
    // in this class is their only stored reference.
    view = Utils.findRequiredView(source, R.id.tv_game_details_activity_news, "method 'onViewClicked'");
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_details_activity_strategy, "method 'onViewClicked'");
    strategyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_details_activity_article, "method 'onViewClicked'");
    articleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_details_activity_more_dynamic, "method 'onViewClicked'");
    moreDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing the field before anything else makes a second call throw
    // instead of running the clearing again.
    GameDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree once the views
    // are no longer needed.
    target.etComment = null;
    target.ivGameHadeBackground = null;
    target.tvGameTitle = null;
    target.tvIntroduction = null;
    target.tvScore = null;
    target.ivDetilsIcon = null;
    target.tvEvaluation = null;
    target.tvA9Evaluation = null;
    target.rcvDynamic = null;
    target.rcvComments = null;
    target.scrollview = null;
    target.ivActionbarCommonLeft = null;
    target.tvActionbarCommonLeft = null;
    target.tvActionbarCommonTitle = null;
    target.ivActionbarCommonTitle = null;
    target.ivActionbarCommonRight = null;
    target.ivActionbarCommonRightSecond = null;
    target.ivActionbarCommonRightThird = null;
    target.tvActionbarCommonRight = null;
    target.rlTitleLayout = null;
    target.viewsGamedeailsView = null;
    target.rlDynamicLayout = null;
    target.rlCommentLayout = null;
    target.rlCorrelationGameLayout = null;
    target.rcvCoorlationGame = null;
    target.rlHotNewsLayout = null;
    target.rcvHotNews = null;
    target.tvReleaseData = null;
    target.tvCommentCount = null;
    target.tvGameType = null;
    target.tvGameLanguage = null;
    target.tvDeveloper = null;
    target.llSendDateLayout = null;
    target.llGameTypeLayout = null;
    target.llLanguageLayout = null;
    target.llDeveloperLayout = null;
    target.llPlatformLayout = null;
    target.llCommentLayout = null;
    target.llGameLayout = null;
    target.llHotNewsLayout = null;
    target.tvStartCommentList = null;
    target.tvGameDetailsActivityCommunity = null;
    target.fgHotSelect = null;

    // Listeners are removed as well as references, because each anonymous listener captures the
    // activity as target and would otherwise still call onViewClicked from a view that outlives
    // the binding.
    evaluationView.setOnClickListener(null);
    evaluationView = null;
    a9EvaluationView.setOnClickListener(null);
    a9EvaluationView = null;
    startCommentListView.setOnClickListener(null);
    startCommentListView = null;
    communityView.setOnClickListener(null);
    communityView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    strategyView.setOnClickListener(null);
    strategyView = null;
    articleView.setOnClickListener(null);
    articleView = null;
    moreDynamicView.setOnClickListener(null);
    moreDynamicView = null;
  }
}
