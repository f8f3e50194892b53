/*
 * Connects a MyHolder of the sale-form list to its row views. The constructor finds the two
 * separator lines, the day and title labels, the PlatformView, the language label, the platform
 * row and the clickable container by id in the row view, and stores each in the holder. unbind
 * sets those eight fields back to null, after which this binding cannot be used again.
 */
package com.tortatix.a9vg.game.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.game.views.PlatformView;

public class GameFragmentGameSaleFormListAdapter$MyHolder_ViewBinding implements Unbinder {
  private GameFragmentGameSaleFormListAdapter.MyHolder target;

  @UiThread
  public GameFragmentGameSaleFormListAdapter$MyHolder_ViewBinding(GameFragmentGameSaleFormListAdapter.MyHolder target, View source) {
    this.target = target;

    // The two lines are bound with findRequiredView and kept as plain View, while the rest are
    // checked against the stated class. A missing id or a mismatched type throws, naming the
    // quoted field.
    target.vGameFragmentSaleFormLine = Utils.findRequiredView(source, R.id.v_game_fragment_sale_form_line, "field 'vGameFragmentSaleFormLine'");
    target.vGameFragmentSaleFormLongLine = Utils.findRequiredView(source, R.id.v_game_fragment_sale_form_long_line, "field 'vGameFragmentSaleFormLongLine'");
    target.tvGameFragmentSaleFormDay = Utils.findRequiredViewAsType(source, R.id.tv_game_fragment_sale_form_day, "field 'tvGameFragmentSaleFormDay'", TextView.class);
    target.tvGameFragmentSaleFormTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_fragment_sale_form_title, "field 'tvGameFragmentSaleFormTitle'", TextView.class);
    target.pvGameFragmentSaleFormPlatformThird = Utils.findRequiredViewAsType(source, R.id.pv_game_fragment_sale_form_platform_third, "field 'pvGameFragmentSaleFormPlatformThird'", PlatformView.class);
    target.tvGameFragmentSaleFormLanguage = Utils.findRequiredViewAsType(source, R.id.tv_game_fragment_sale_form_language, "field 'tvGameFragmentSaleFormLanguage'", TextView.class);
    target.llGameFragmentSaleFormPlatform = Utils.findRequiredViewAsType(source, R.id.ll_game_fragment_sale_form_platform, "field 'llGameFragmentSaleFormPlatform'", LinearLayout.class);
    target.clGameFragmentSaleFormItem = Utils.findRequiredViewAsType(source, R.id.cl_game_fragment_sale_form_item, "field 'clGameFragmentSaleFormItem'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFragmentGameSaleFormListAdapter.MyHolder target = this.target;
    // The check comes before the reset, so a second unbind throws rather than acting on an already
    // cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vGameFragmentSaleFormLine = null;
    target.vGameFragmentSaleFormLongLine = null;
    target.tvGameFragmentSaleFormDay = null;
    target.tvGameFragmentSaleFormTitle = null;
    target.pvGameFragmentSaleFormPlatformThird = null;
    target.tvGameFragmentSaleFormLanguage = null;
    target.llGameFragmentSaleFormPlatform = null;
    target.clGameFragmentSaleFormItem = null;
  }
}
