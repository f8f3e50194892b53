/*
 * Binds the sale-form row's title, "more" link, ViewPager and divider to
 * GameFragmentListAdapter.GameSaleFormHolder, and unbind sets them back to null. The adapter puts
 * a pager adapter on the ViewPager and a click handler on the "more" link after this binding has
 * run. Lookups are limited to the row view passed in, and unbind is valid once after construction.
 */
package com.tortatix.a9vg.game.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class GameFragmentListAdapter$GameSaleFormHolder_ViewBinding implements Unbinder {
  private GameFragmentListAdapter.GameSaleFormHolder target;

  @UiThread
  public GameFragmentListAdapter$GameSaleFormHolder_ViewBinding(
      GameFragmentListAdapter.GameSaleFormHolder target, View source) {
    this.target = target;

    // Each typed lookup throws, naming the quoted field, if the id is missing from source or the
    // view has another class.
    target.tvGameFragmentSaleFormTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_fragment_sale_form_title, "field 'tvGameFragmentSaleFormTitle'", TextView.class);
    target.tvGameFragmentSaleFormMore = Utils.findRequiredViewAsType(source, R.id.tv_game_fragment_sale_form_more, "field 'tvGameFragmentSaleFormMore'", TextView.class);
    target.vpGameFragmentSaleForm = Utils.findRequiredViewAsType(source, R.id.vp_game_fragment_sale_form, "field 'vpGameFragmentSaleForm'", ViewPager.class);
    // The divider uses the untyped lookup because only View methods are needed on it.
    target.vGameFragmentSaleFormLine = Utils.findRequiredView(source, R.id.v_game_fragment_sale_form_line, "field 'vGameFragmentSaleFormLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target field is cleared first, so a repeated unbind throws instead of clearing the views
    // again.
    GameFragmentListAdapter.GameSaleFormHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGameFragmentSaleFormTitle = null;
    target.tvGameFragmentSaleFormMore = null;
    target.vpGameFragmentSaleForm = null;
    target.vGameFragmentSaleFormLine = null;
  }
}
