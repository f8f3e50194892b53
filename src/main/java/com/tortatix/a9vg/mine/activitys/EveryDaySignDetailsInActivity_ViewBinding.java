/*
 * Connects EveryDaySignDetailsInActivity to its layout. The constructor looks up thirteen views
 * under a root view, stores them in the activity's fields, and sends taps on the sale-form row to
 * the activity's onViewClicked. unbind later clears those fields and that listener. The activity
 * and the one tapped view are the only state kept, and unbind works only once after construction.
 */
package com.tortatix.a9vg.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.robinhood.ticker.TickerView;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.game.views.PlatformView;

public class EveryDaySignDetailsInActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared, and the check in unbind
   * relies on that.
   */
  private EveryDaySignDetailsInActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was set on.
   */
  private View clickedView;

  /**
   * Uses the window's decor view as the search root, so every id below must be in the activity's
   * content hierarchy.
   */
  @UiThread
  public EveryDaySignDetailsInActivity_ViewBinding(EveryDaySignDetailsInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EveryDaySignDetailsInActivity_ViewBinding(final EveryDaySignDetailsInActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view is not of
    // the given class. A layout change that drops or retypes one of these views therefore breaks
    // construction rather than leaving a null field.
    target.tvActivityEveryDaySignInDayFirst = Utils.findRequiredViewAsType(source, R.id.tv_activity_every_day_sign_in_day_first, "field 'tvActivityEveryDaySignInDayFirst'", TickerView.class);
    target.tvActivityEveryDaySignInDaySecond = Utils.findRequiredViewAsType(source, R.id.tv_activity_every_day_sign_in_day_second, "field 'tvActivityEveryDaySignInDaySecond'", TickerView.class);
    target.tvActivityEveryDaySignInDayThird = Utils.findRequiredViewAsType(source, R.id.tv_activity_every_day_sign_in_day_third, "field 'tvActivityEveryDaySignInDayThird'", TickerView.class);
    target.tvActivityEveryDaySignInExperience = Utils.findRequiredViewAsType(source, R.id.tv_activity_every_day_sign_in_experience, "field 'tvActivityEveryDaySignInExperience'", TextView.class);
    target.ivActivityEveryDaySignInSaleFormBanner = Utils.findRequiredViewAsType(source, R.id.iv_activity_every_day_sign_in_sale_form_banner, "field 'ivActivityEveryDaySignInSaleFormBanner'", ImageView.class);
    target.tvActivityEveryDaySignInSaleFormTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_every_day_sign_in_sale_form_title, "field 'tvActivityEveryDaySignInSaleFormTitle'", TextView.class);
    target.tvActivityEveryDaySignInSaleFormFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_every_day_sign_in_sale_form_first_time, "field 'tvActivityEveryDaySignInSaleFormFirstTime'", TextView.class);
    target.tvActivityEveryDaySignInSaleFormLanguage = Utils.findRequiredViewAsType(source, R.id.tv_activity_every_day_sign_in_sale_form_language, "field 'tvActivityEveryDaySignInSaleFormLanguage'", TextView.class);
    target.tvActivityEveryDaySignInSaleFormGameType = Utils.findRequiredViewAsType(source, R.id.tv_activity_every_day_sign_in_sale_form_game_type, "field 'tvActivityEveryDaySignInSaleFormGameType'", TextView.class);
    target.tvActivityEveryDaySignInSaleFormGamePlatform = Utils.findRequiredViewAsType(source, R.id.tv_activity_every_day_sign_in_sale_form_game_platform, "field 'tvActivityEveryDaySignInSaleFormGamePlatform'", TextView.class);
    target.pvActivityEveryDaySignInSaleFormGamePlatform = Utils.findRequiredViewAsType(source, R.id.pv_activity_every_day_sign_in_sale_form_game_platform, "field 'pvActivityEveryDaySignInSaleFormGamePlatform'", PlatformView.class);
    target.tvActivityEveryDaySignInSaleFormMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_every_day_sign_in_sale_form_main_title, "field 'tvActivityEveryDaySignInSaleFormMainTitle'", TextView.class);
    // This view serves as both a field and a click target. It is found once as a plain View and
    // then cast to LinearLayout for the field, while the uncast reference is kept for the
    // listener.
    View view = Utils.findRequiredView(source, R.id.ll_activity_every_day_sign_in_sale_form, "field 'llActivityEveryDaySignInSaleForm' and method 'onViewClicked'");
    target.llActivityEveryDaySignInSaleForm = Utils.castView(view, R.id.ll_activity_every_day_sign_in_sale_form, "field 'llActivityEveryDaySignInSaleForm'", LinearLayout.class);
    clickedView = view;
    // The debouncing listener lets a quick burst of taps reach onViewClicked only once. It passes
    // the tapped view through, so the activity can tell which view fired.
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
    EveryDaySignDetailsInActivity target = this.target;
    // A second call throws here, before any field is touched, instead of failing later on the
    // already nulled clickedView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding views of a layout it no longer shows.
    target.tvActivityEveryDaySignInDayFirst = null;
    target.tvActivityEveryDaySignInDaySecond = null;
    target.tvActivityEveryDaySignInDayThird = null;
    target.tvActivityEveryDaySignInExperience = null;
    target.ivActivityEveryDaySignInSaleFormBanner = null;
    target.tvActivityEveryDaySignInSaleFormTitle = null;
    target.tvActivityEveryDaySignInSaleFormFirstTime = null;
    target.tvActivityEveryDaySignInSaleFormLanguage = null;
    target.tvActivityEveryDaySignInSaleFormGameType = null;
    target.tvActivityEveryDaySignInSaleFormGamePlatform = null;
    target.pvActivityEveryDaySignInSaleFormGamePlatform = null;
    target.tvActivityEveryDaySignInSaleFormMainTitle = null;
    target.llActivityEveryDaySignInSaleForm = null;

    // The anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable.
    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
