/*
 * Connects BindNickNameActivity to its layout. The nickname field is stored on the activity and
 * given a text watcher that calls onTextChanged. The next button gets a debounced click listener
 * that calls onViewClicked. unbind reverses both steps and may run only once.
 */
package com.tortatix.a9vg.login.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class BindNickNameActivity_ViewBinding implements Unbinder {
  private BindNickNameActivity target;

  /**
   * Held so that unbind can detach the watcher and the click listener.
   */
  private View nickNameView;
  private TextWatcher nickNameWatcher;
  private View nextView;

  @UiThread
  public BindNickNameActivity_ViewBinding(BindNickNameActivity target) {
    // Searches from the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindNickNameActivity_ViewBinding(final BindNickNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_bind_nick_name_activity_name, "field 'etBindNickNameActivityName' and method 'onTextChanged'");
    target.etBindNickNameActivityName = Utils.castView(view, R.id.et_bind_nick_name_activity_name, "field 'etBindNickNameActivityName'", EditText.class);
    nickNameView = view;
    nickNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nickNameWatcher);
    // The next button is bound for clicks only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_bind_nick_name_activity_bind_nick_name_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindNickNameActivity target = this.target;
    // Stops a second unbind from running the teardown again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No focus listener was set on the name field, so only the watcher needs removing.
    target.etBindNickNameActivityName = null;

    ((TextView) nickNameView).removeTextChangedListener(nickNameWatcher);
    nickNameWatcher = null;
    nickNameView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
