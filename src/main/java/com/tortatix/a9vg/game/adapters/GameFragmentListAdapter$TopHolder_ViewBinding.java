/*
 * Binds the four shortcut TextViews and the divider of the top row to
 * GameFragmentListAdapter.TopHolder, and routes clicks on the four shortcuts to the holder's
 * onViewClicked. The constructor finds each view, stores it in a holder field and in a private
 * field of this binding, then sets a listener. unbind later uses those private fields to detach
 * the listeners, even though the holder's own fields have already been set to null. unbind must
 * follow construction and may run only once.
 */
package com.tortatix.a9vg.game.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class GameFragmentListAdapter$TopHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; null after unbind, and a null value here makes a second unbind throw.
   */
  private GameFragmentListAdapter.TopHolder target;

  /**
   * The first of four private copies of the clickable views. They let unbind remove listeners
   * without going through the holder, whose fields are cleared earlier in unbind.
   */
  private View viewGameList;

  private View viewChineseGame;

  private View viewGameTimeForm;

  private View viewGameLibrary;

  @UiThread
  public GameFragmentListAdapter$TopHolder_ViewBinding(final GameFragmentListAdapter.TopHolder target,
      View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found, typed into the holder field,
    // remembered here, and then given a listener.
    View view;
    // The description names both the field and onViewClicked, so a missing id reports both uses;
    // the untyped lookup comes first because the listener needs only a View.
    view = Utils.findRequiredView(source, R.id.tv_game_fragment_top_game_list, "field 'tvGameFragmentTopGameList' and method 'onViewClicked'");
    // castView checks the found view's class against TextView and throws with the quoted field
    // text if it does not match.
    target.tvGameFragmentTopGameList = Utils.castView(view, R.id.tv_game_fragment_top_game_list, "field 'tvGameFragmentTopGameList'", TextView.class);
    viewGameList = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so a quick double tap gives one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four shortcuts call the same method, which uses the clicked view's id to choose the
        // item code.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_fragment_top_chinese_game, "field 'tvGameFragmentTopChineseGame' and method 'onViewClicked'");
    target.tvGameFragmentTopChineseGame = Utils.castView(view, R.id.tv_game_fragment_top_chinese_game, "field 'tvGameFragmentTopChineseGame'", TextView.class);
    viewChineseGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_fragment_top_game_time_form, "field 'tvGameFragmentTopGameTimeForm' and method 'onViewClicked'");
    target.tvGameFragmentTopGameTimeForm = Utils.castView(view, R.id.tv_game_fragment_top_game_time_form, "field 'tvGameFragmentTopGameTimeForm'", TextView.class);
    viewGameTimeForm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_fragment_top_game_library, "field 'tvGameFragmentTopGameLibrary' and method 'onViewClicked'");
    target.tvGameFragmentTopGameLibrary = Utils.castView(view, R.id.tv_game_fragment_top_game_library, "field 'tvGameFragmentTopGameLibrary'", TextView.class);
    viewGameLibrary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The divider has no listener, so it is neither kept in a private field nor detached in
    // unbind.
    target.tvGameFragmentTopBottomLine = Utils.findRequiredView(source, R.id.tv_game_fragment_top_bottom_line, "field 'tvGameFragmentTopBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFragmentListAdapter.TopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's fields are cleared before the listeners are detached; detaching uses this
    // binding's private copies, not the holder.
    target.tvGameFragmentTopGameList = null;
    target.tvGameFragmentTopChineseGame = null;
    target.tvGameFragmentTopGameTimeForm = null;
    target.tvGameFragmentTopGameLibrary = null;
    target.tvGameFragmentTopBottomLine = null;

    // Removing each listener breaks the link from the view to the holder through the anonymous
    // class, and each private field is then set to null.
    viewGameList.setOnClickListener(null);
    viewGameList = null;
    viewChineseGame.setOnClickListener(null);
    viewChineseGame = null;
    viewGameTimeForm.setOnClickListener(null);
    viewGameTimeForm = null;
    viewGameLibrary.setOnClickListener(null);
    viewGameLibrary = null;
  }
}
