/*
 * Finds the avatar, nickname, level and follow-button views of
 * SearchUserAdapter.SearchUserViewHolder in a row view, assigns them to the holder, and nulls them
 * on unbind. A missing id or a view of the wrong class makes the lookup throw with the field
 * named. Because this runs inside the holder's ButterKnife.bind call, the button field is set
 * before the holder reads its colors and background.
 */
package com.tortatix.a9vg.search.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class SearchUserAdapter$SearchUserViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; cleared by unbind.
   */
  private SearchUserAdapter.SearchUserViewHolder target;

  @UiThread
  public SearchUserAdapter$SearchUserViewHolder_ViewBinding(
      SearchUserAdapter.SearchUserViewHolder target, View source) {
    this.target = target;

    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvLv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tvLv'", TextView.class);
    target.tvFocusButton = Utils.findRequiredViewAsType(source, R.id.tv_focus_button, "field 'tvFocusButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserAdapter.SearchUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets a repeated unbind be caught by the null check above.
    this.target = null;

    target.ivHeadIcon = null;
    target.tvUsername = null;
    target.tvLv = null;
    target.tvFocusButton = null;
  }
}
