/*
 * Binds the three radio views of the GameEvaluationActivity layout into that activity's fields,
 * and clears them again on unbind. The one-argument constructor searches the activity's whole
 * window decor view. The two-argument constructor searches any root view it is given.
 */
package com.tortatix.a9vg.game.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class GameEvaluationActivity_ViewBinding implements Unbinder {
  private GameEvaluationActivity target;

  @UiThread
  public GameEvaluationActivity_ViewBinding(GameEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameEvaluationActivity_ViewBinding(GameEvaluationActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the source view
    // or the view has a different type.
    target.rbThinkPlay = Utils.findRequiredViewAsType(source, R.id.rb_think_play, "field 'rbThinkPlay'", RadioButton.class);
    target.rbYesPlay = Utils.findRequiredViewAsType(source, R.id.rb_yes_play, "field 'rbYesPlay'", RadioButton.class);
    target.rgTabGroup = Utils.findRequiredViewAsType(source, R.id.rg_tab_group, "field 'rgTabGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameEvaluationActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind finds it null and
    // throws; each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbThinkPlay = null;
    target.rbYesPlay = null;
    target.rgTabGroup = null;
  }
}
