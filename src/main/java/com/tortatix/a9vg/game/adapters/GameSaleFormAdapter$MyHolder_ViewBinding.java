/*
 * Binds the eight view fields of GameSaleFormAdapter.MyHolder to views found under a source view,
 * and later clears them. The constructor looks up each view by its resource ID with
 * Utils.findRequiredViewAsType and stores it on the target holder. unbind then nulls every one of
 * those fields and drops the held target. The calls must come in that order and only once each: a
 * second unbind throws, because the target reference is already gone.
 */
package com.tortatix.a9vg.game.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.game.views.PlatformView;

public class GameSaleFormAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. It is set in the constructor and reset to null by unbind, and
   * that null also marks the binding as already cleared.
   */
  private GameSaleFormAdapter.MyHolder target;

  @UiThread
  public GameSaleFormAdapter$MyHolder_ViewBinding(GameSaleFormAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup carries the field name in its description string. A missing or wrongly typed
    // view in the row layout then fails with a message that names that field.
    target.ivItemGameSaleFormListBanner = Utils.findRequiredViewAsType(source, R.id.iv_item_game_sale_form_list_banner, "field 'ivItemGameSaleFormListBanner'", ImageView.class);
    target.tvItemGameSaleFormListTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_game_sale_form_list_title, "field 'tvItemGameSaleFormListTitle'", TextView.class);
    target.tvItemGameSaleFormListFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_item_game_sale_form_list_first_time, "field 'tvItemGameSaleFormListFirstTime'", TextView.class);
    target.tvItemGameSaleFormListLanguage = Utils.findRequiredViewAsType(source, R.id.tv_item_game_sale_form_list_language, "field 'tvItemGameSaleFormListLanguage'", TextView.class);
    target.tvItemGameSaleFormListGameType = Utils.findRequiredViewAsType(source, R.id.tv_item_game_sale_form_list_game_type, "field 'tvItemGameSaleFormListGameType'", TextView.class);
    target.tvItemGameSaleFormListGamePlatform = Utils.findRequiredViewAsType(source, R.id.tv_item_game_sale_form_list_game_platform, "field 'tvItemGameSaleFormListGamePlatform'", TextView.class);
    target.llItemGameSaleFormList = Utils.findRequiredViewAsType(source, R.id.ll_item_game_sale_form_list, "field 'llItemGameSaleFormList'", LinearLayout.class);
    target.pvItemGameSaleFormListGamePlatform = Utils.findRequiredViewAsType(source, R.id.pv_item_game_sale_form_list_game_platform, "field 'pvItemGameSaleFormListGamePlatform'", PlatformView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameSaleFormAdapter.MyHolder target = this.target;
    // A null target means unbind already ran. Throwing here makes a repeated unbind visible
    // instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding stops referencing the holder.
    this.target = null;

    // Nulling the fields releases the holder's references to the row's views.
    target.ivItemGameSaleFormListBanner = null;
    target.tvItemGameSaleFormListTitle = null;
    target.tvItemGameSaleFormListFirstTime = null;
    target.tvItemGameSaleFormListLanguage = null;
    target.tvItemGameSaleFormListGameType = null;
    target.tvItemGameSaleFormListGamePlatform = null;
    target.llItemGameSaleFormList = null;
    target.pvItemGameSaleFormListGamePlatform = null;
  }
}
