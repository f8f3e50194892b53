/*
 * Looks up SearchActivity's view fields by id and routes clicks to its two onViewClicked
 * overloads, then undoes both in unbind. The constructor does every lookup and listener setup at
 * once. Each required view must exist under the source view, or the lookup fails with the quoted
 * field description. unbind releases the target, clears each field and removes each listener it
 * set, and it works only once.
 */
package com.tortatix.a9vg.search.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.game.views.FlowViewGroup;
import com.tortatix.a9vg.search.view.MySearchView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Views that received click listeners are kept here so unbind can remove those listeners after
   * the target's fields are cleared.
   */
  private View viewTvSearchCancel;

  private View viewIvDeleteSearch;

  private View viewIvDelHistory;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without a source view, lookups search the activity window's whole decor view, so this must
    // run after the content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", MySearchView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tvSearchCancel' and method 'onViewClicked'");
    target.tvSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    viewTvSearchCancel = view;
    // The debouncing listener drops clicks that arrive too close together, and it passes the view
    // so onViewClicked(View) can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_search, "field 'ivSearchCancel' and method 'onViewClicked'");
    target.ivSearchCancel = Utils.castView(view, R.id.iv_delete_search, "field 'ivSearchCancel'", ImageView.class);
    viewIvDeleteSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rgTabGroup = Utils.findRequiredViewAsType(source, R.id.rg_tab_group, "field 'rgTabGroup'", RadioGroup.class);
    target.fgHotSelect = Utils.findRequiredViewAsType(source, R.id.fg_hot_select, "field 'fgHotSelect'", FlowViewGroup.class);
    target.rcvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rcv_search_history, "field 'rcvSearchHistory'", RecyclerView.class);
    target.flListGroup = Utils.findRequiredViewAsType(source, R.id.fl_list_group, "field 'flListGroup'", FrameLayout.class);
    target.llHomeLayout = Utils.findRequiredViewAsType(source, R.id.ll_home_layout, "field 'llHomeLayout'", LinearLayout.class);
    target.rbNews = Utils.findRequiredViewAsType(source, R.id.rb_news, "field 'rbNews'", RadioButton.class);
    target.llSelectLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_layout, "field 'llSelectLayout'", LinearLayout.class);
    target.rbForum = Utils.findRequiredViewAsType(source, R.id.rb_forum, "field 'rbForum'", RadioButton.class);
    target.rbPlate = Utils.findRequiredViewAsType(source, R.id.rb_plate, "field 'rbPlate'", RadioButton.class);
    target.rgTabForumGroup = Utils.findRequiredViewAsType(source, R.id.rg_tab_forum_group, "field 'rgTabForumGroup'", RadioGroup.class);
    // The delete-history view has no field; only its listener is set, and it calls the no-argument
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_del_history, "method 'onViewClicked'");
    viewIvDelHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchview = null;
    target.tvSearchCancel = null;
    target.ivSearchCancel = null;
    target.rgTabGroup = null;
    target.fgHotSelect = null;
    target.rcvSearchHistory = null;
    target.flListGroup = null;
    target.llHomeLayout = null;
    target.rbNews = null;
    target.llSelectLayout = null;
    target.rbForum = null;
    target.rbPlate = null;
    target.rgTabForumGroup = null;

    // Removing the listeners stops these views from calling back into the released activity.
    viewTvSearchCancel.setOnClickListener(null);
    viewTvSearchCancel = null;
    viewIvDeleteSearch.setOnClickListener(null);
    viewIvDeleteSearch = null;
    viewIvDelHistory.setOnClickListener(null);
    viewIvDelHistory = null;
  }
}
