/*
 * Binds SearchUserActivity's three @BindView fields to views found by resource id, and nulls them
 * again on unbind. The one-argument constructor uses the activity window's decor view as the
 * search root. unbind can run only once per binding instance.
 */
package com.tortatix.a9vg.search.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class SearchUserActivity_ViewBinding implements Unbinder {
  private SearchUserActivity target;

  @UiThread
  public SearchUserActivity_ViewBinding(SearchUserActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchUserActivity_ViewBinding(SearchUserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted field name appears in that error.
    target.vActionbarCommonBottomLine = Utils.findRequiredViewAsType(source, R.id.v_actionbar_common_bottom_line, "field 'vActionbarCommonBottomLine'", LinearLayout.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.frSearchUser = Utils.findRequiredViewAsType(source, R.id.fr_search_user, "field 'frSearchUser'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vActionbarCommonBottomLine = null;
    target.edSearch = null;
    target.frSearchUser = null;
  }
}
