/*
 * Binds the three views of a user search row into the holder's fields by resource id, and clears
 * them again on unbind. The constructor finds each required view in the row and casts it to the
 * field's declared type. After unbind the binding drops its reference to the holder.
 */
package com.tortatix.a9vg.search.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.CircleImageView;

public class SearchUserListAdapter$MyUserHolder_ViewBinding implements Unbinder {
  private SearchUserListAdapter.MyUserHolder target;

  @UiThread
  public SearchUserListAdapter$MyUserHolder_ViewBinding(SearchUserListAdapter.MyUserHolder target,
      View source) {
    this.target = target;

    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.llItemGroup = Utils.findRequiredViewAsType(source, R.id.ll_item_group, "field 'llItemGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserListAdapter.MyUserHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.llItemGroup = null;
  }
}
