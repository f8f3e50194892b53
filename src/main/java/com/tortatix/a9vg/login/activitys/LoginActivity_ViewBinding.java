/*
 * Connects LoginActivity to its layout. The constructor looks up each view by id, stores six of
 * them in the activity's fields, and attaches listeners that forward focus, text and click events
 * to the activity's handler methods. Every view given a listener and every TextWatcher is also
 * kept in a field here, because unbind needs those same objects to detach them. unbind clears the
 * activity's view fields and all listeners and may run only once per instance.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind fail.
   */
  private LoginActivity target;

  private View phoneView;
  /**
   * Kept because removeTextChangedListener needs the exact watcher instance that was added.
   */
  private TextWatcher phoneTextWatcher;
  private View pwdView;
  private TextWatcher pwdTextWatcher;
  private View phoneDeleteView;
  private View pwdDeleteView;
  private View verifyCodeEditView;
  private TextWatcher verifyCodeTextWatcher;
  private View verifyCodeImageView;
  /**
   * Views bound only for clicks have no field in the activity, so these references are the only
   * way unbind can clear their listeners.
   */
  private View actionbarLeftView;
  private View loginNextView;
  private View registerView;
  private View forgetPwdView;
  private View agLoginView;
  private View sinaLoginView;
  private View wxLoginView;
  private View qqLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the window, including
    // the action bar's left icon, can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every id looked up below.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, and castView throws
    // when the widget is not the expected type, so a mismatched layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.et_login_activity_phone, "field 'etLoginActivityPhone', method 'onFocusChange', and method 'onTextChanged'");
    target.etLoginActivityPhone = Utils.castView(view, R.id.et_login_activity_phone, "field 'etLoginActivityPhone'", EditText.class);
    phoneView = view;
    // Both the focus listener and the text watcher go on the same EditText. Each forwards only the
    // focus flag or the bare event, not the text, so the activity rereads the field itself.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(hasFocus);
      }
    });
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards; the before and after callbacks are left empty.
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    // Same pattern for the password field, routed to its password handlers.
    view = Utils.findRequiredView(source, R.id.et_login_activity_pwd, "field 'etLoginActivityPwd', method 'onPasswordFocusChange', and method 'onPasswordTextChanged'");
    target.etLoginActivityPwd = Utils.castView(view, R.id.et_login_activity_pwd, "field 'etLoginActivityPwd'", EditText.class);
    pwdView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onPasswordFocusChange(hasFocus);
      }
    });
    pwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPasswordTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(pwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_login_activity_phone_delete, "field 'ivLoginActivityPhoneDelete' and method 'onViewClicked'");
    target.ivLoginActivityPhoneDelete = Utils.castView(view, R.id.iv_login_activity_phone_delete, "field 'ivLoginActivityPhoneDelete'", ImageView.class);
    phoneDeleteView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before its re-enable post
    // runs. That disabled state is shared by all its instances, so a fast second tap on any bound
    // view is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_activity_pwd_delete, "field 'ivLoginActivityPwdDelete' and method 'onViewClicked'");
    target.ivLoginActivityPwdDelete = Utils.castView(view, R.id.iv_login_activity_pwd_delete, "field 'ivLoginActivityPwdDelete'", ImageView.class);
    pwdDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The captcha text field gets a text watcher but no focus listener.
    view = Utils.findRequiredView(source, R.id.et_login_activity_img_verify_code, "field 'etLoginActivityImgVerifyCode' and method 'onImgCodeTextChanged'");
    target.etLoginActivityImgVerifyCode = Utils.castView(view, R.id.et_login_activity_img_verify_code, "field 'etLoginActivityImgVerifyCode'", EditText.class);
    verifyCodeEditView = view;
    verifyCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onImgCodeTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(verifyCodeTextWatcher);
    // A tap on the captcha image goes to the shared click handler, which refreshes the image.
    view = Utils.findRequiredView(source, R.id.iv_login_activity_img_verify_code, "field 'ivLoginActivityImgVerifyCode' and method 'onViewClicked'");
    target.ivLoginActivityImgVerifyCode = Utils.castView(view, R.id.iv_login_activity_img_verify_code, "field 'ivLoginActivityImgVerifyCode'", ImageView.class);
    verifyCodeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views are looked up only to attach click listeners and are not stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_actionbar_common_left, "method 'onViewClicked'");
    actionbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_activity_login_next, "method 'onViewClicked'");
    loginNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_activity_register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_activity_forget_pwd, "method 'onViewClicked'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_activity_ag_login, "method 'onViewClicked'");
    agLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_activity_sina_login, "method 'onViewClicked'");
    sinaLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_activity_wx_login, "method 'onViewClicked'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_activity_qq_login, "method 'onViewClicked'");
    qqLoginView = view;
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
    // Reads and clears target before any other step, so a repeated call sees null and throws
    // instead of clearing twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout; code that touches
    // them after unbind gets null.
    target.etLoginActivityPhone = null;
    target.etLoginActivityPwd = null;
    target.ivLoginActivityPhoneDelete = null;
    target.ivLoginActivityPwdDelete = null;
    target.etLoginActivityImgVerifyCode = null;
    target.ivLoginActivityImgVerifyCode = null;

    // Each listener is removed from the view it was attached to, using the stored instance for
    // watchers, and then the reference here is dropped.
    phoneView.setOnFocusChangeListener(null);
    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;
    pwdView.setOnFocusChangeListener(null);
    ((TextView) pwdView).removeTextChangedListener(pwdTextWatcher);
    pwdTextWatcher = null;
    pwdView = null;
    phoneDeleteView.setOnClickListener(null);
    phoneDeleteView = null;
    pwdDeleteView.setOnClickListener(null);
    pwdDeleteView = null;
    ((TextView) verifyCodeEditView).removeTextChangedListener(verifyCodeTextWatcher);
    verifyCodeTextWatcher = null;
    verifyCodeEditView = null;
    verifyCodeImageView.setOnClickListener(null);
    verifyCodeImageView = null;
    actionbarLeftView.setOnClickListener(null);
    actionbarLeftView = null;
    loginNextView.setOnClickListener(null);
    loginNextView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    agLoginView.setOnClickListener(null);
    agLoginView = null;
    sinaLoginView.setOnClickListener(null);
    sinaLoginView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
  }
}
