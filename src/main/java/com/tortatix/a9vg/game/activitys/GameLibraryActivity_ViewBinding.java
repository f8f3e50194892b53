/*
 * Binds seven views of the GameLibraryActivity layout into its fields, and attaches click
 * listeners to the four filter containers, all of which call onViewClicked. The containers are
 * kept in fields here only so that unbind can detach their listeners. unbind reverses both steps.
 */
package com.tortatix.a9vg.game.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

public class GameLibraryActivity_ViewBinding implements Unbinder {
  private GameLibraryActivity target;

  /**
   * These four container references are held only so that unbind can remove their listeners.
   */
  private View platformFilterLayout;

  private View languageFilterLayout;

  private View typeFilterLayout;

  private View sortFilterLayout;

  @UiThread
  public GameLibraryActivity_ViewBinding(GameLibraryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameLibraryActivity_ViewBinding(final GameLibraryActivity target, View source) {
    this.target = target;

    View view;
    target.tvGameLibraryActivityFilterPlatform = Utils.findRequiredViewAsType(source, R.id.tv_game_library_activity_filter_platform, "field 'tvGameLibraryActivityFilterPlatform'", TextView.class);
    target.tvGameLibraryActivityFilterLanguage = Utils.findRequiredViewAsType(source, R.id.tv_game_library_activity_filter_language, "field 'tvGameLibraryActivityFilterLanguage'", TextView.class);
    target.tvGameLibraryActivityFilterType = Utils.findRequiredViewAsType(source, R.id.tv_game_library_activity_filter_type, "field 'tvGameLibraryActivityFilterType'", TextView.class);
    target.tvGameLibraryActivityFilterSort = Utils.findRequiredViewAsType(source, R.id.tv_game_library_activity_filter_sort, "field 'tvGameLibraryActivityFilterSort'", TextView.class);
    target.rcvGameLibraryList = Utils.findRequiredViewAsType(source, R.id.rcv_game_library_list, "field 'rcvGameLibraryList'", YRecyclerView.class);
    // The filter line is bound as a plain View because the activity uses it only as the anchor for
    // its popups.
    target.vGameLibraryActivityFilterLine = Utils.findRequiredView(source, R.id.v_game_library_activity_filter_line, "field 'vGameLibraryActivityFilterLine'");
    target.rlRootLayoutNoData = Utils.findRequiredViewAsType(source, R.id.rl_root_layout_no_data, "field 'rlRootLayoutNoData'", RelativeLayout.class);
    // Each required lookup throws an exception naming onViewClicked if the container id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.ll_game_library_activity_filter_platform, "method 'onViewClicked'");
    platformFilterLayout = view;
    // A debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the reset it posts after a click. This keeps a quick double tap from opening two
    // popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_game_library_activity_filter_language, "method 'onViewClicked'");
    languageFilterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_game_library_activity_filter_type, "method 'onViewClicked'");
    typeFilterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_game_library_activity_filter_sort, "method 'onViewClicked'");
    sortFilterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameLibraryActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding is unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGameLibraryActivityFilterPlatform = null;
    target.tvGameLibraryActivityFilterLanguage = null;
    target.tvGameLibraryActivityFilterType = null;
    target.tvGameLibraryActivityFilterSort = null;
    target.rcvGameLibraryList = null;
    target.vGameLibraryActivityFilterLine = null;
    target.rlRootLayoutNoData = null;

    // Clearing the listeners stops the containers from holding the anonymous listeners, and
    // through them the activity, after unbind.
    platformFilterLayout.setOnClickListener(null);
    platformFilterLayout = null;
    languageFilterLayout.setOnClickListener(null);
    languageFilterLayout = null;
    typeFilterLayout.setOnClickListener(null);
    typeFilterLayout = null;
    sortFilterLayout.setOnClickListener(null);
    sortFilterLayout = null;
  }
}
