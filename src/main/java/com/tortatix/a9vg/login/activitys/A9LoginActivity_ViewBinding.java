/*
 * Wires A9LoginActivity to its layout. Each view is looked up by id and cast wherever the activity
 * keeps a field for it. Each view is then given listeners that forward focus changes, text edits
 * and clicks to the activity's handler methods. The views and watchers are kept in fields so
 * unbind can detach exactly what was attached. Construction needs the content view already set,
 * because every lookup is required, and unbind may run only once.
 */
package com.tortatix.a9vg.login.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class A9LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private A9LoginActivity target;

  /**
   * Each view and watcher below is held only so that unbind can remove the matching listener.
   */
  private View phoneView;
  private TextWatcher phoneWatcher;
  private View pwdView;
  private TextWatcher pwdWatcher;
  private View phoneDeleteView;
  private View pwdDeleteView;
  private View loginNextView;

  @UiThread
  public A9LoginActivity_ViewBinding(A9LoginActivity target) {
    // Searches from the window's decor view, so the activity's content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A9LoginActivity_ViewBinding(final A9LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the layout. The
    // message names the field and methods that depend on the view.
    view = Utils.findRequiredView(source, R.id.et_a9_login_activity_phone, "field 'etA9LoginActivityPhone', method 'onFocusChange', and method 'onTextChanged'");
    target.etA9LoginActivityPhone = Utils.castView(view, R.id.et_a9_login_activity_phone, "field 'etA9LoginActivityPhone'", EditText.class);
    phoneView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p1);
      }
    });
    // Only onTextChanged forwards anything. The activity re-reads the field itself, so the change
    // positions and counts are ignored.
    phoneWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneWatcher);
    view = Utils.findRequiredView(source, R.id.et_a9_login_activity_pwd, "field 'etA9LoginActivityPwd', method 'onPasswordFocusChange', and method 'onPasswordTextChanged'");
    target.etA9LoginActivityPwd = Utils.castView(view, R.id.et_a9_login_activity_pwd, "field 'etA9LoginActivityPwd'", EditText.class);
    pwdView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onPasswordFocusChange(p1);
      }
    });
    pwdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(pwdWatcher);
    view = Utils.findRequiredView(source, R.id.iv_a9_login_activity_phone_delete, "field 'ivA9LoginActivityPhoneDelete' and method 'onViewClicked'");
    target.ivA9LoginActivityPhoneDelete = Utils.castView(view, R.id.iv_a9_login_activity_phone_delete, "field 'ivA9LoginActivityPhoneDelete'", ImageView.class);
    phoneDeleteView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the next frame, so a quick
    // double tap clears the field only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_a9_login_activity_pwd_delete, "field 'ivA9LoginActivityPwdDelete' and method 'onViewClicked'");
    target.ivA9LoginActivityPwdDelete = Utils.castView(view, R.id.iv_a9_login_activity_pwd_delete, "field 'ivA9LoginActivityPwdDelete'", ImageView.class);
    pwdDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity keeps no field for the login button; only its click is bound, and the view is
    // kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_a9_login_activity_login_next, "method 'onViewClicked'");
    loginNextView = view;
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
    A9LoginActivity target = this.target;
    // A second call throws instead of silently repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the activity's handlers would dereference null, which is why
    // every listener is detached below.
    target.etA9LoginActivityPhone = null;
    target.etA9LoginActivityPwd = null;
    target.ivA9LoginActivityPhoneDelete = null;
    target.ivA9LoginActivityPwdDelete = null;

    phoneView.setOnFocusChangeListener(null);
    ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
    phoneWatcher = null;
    phoneView = null;
    pwdView.setOnFocusChangeListener(null);
    ((TextView) pwdView).removeTextChangedListener(pwdWatcher);
    pwdWatcher = null;
    pwdView = null;
    phoneDeleteView.setOnClickListener(null);
    phoneDeleteView = null;
    pwdDeleteView.setOnClickListener(null);
    pwdDeleteView = null;
    loginNextView.setOnClickListener(null);
    loginNextView = null;
  }
}
