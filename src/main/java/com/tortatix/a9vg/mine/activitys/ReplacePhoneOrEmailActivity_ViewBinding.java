/*
 * Wires ReplacePhoneOrEmailActivity's layout to its fields and callbacks with Butter Knife. The
 * constructor looks up each view under a root view, stores the typed views in the activity's
 * fields and attaches listeners. Focus changes and text edits on the phone input go to
 * onFocusChange and onTextChanged, and those on the verification-code input go to
 * onCodeFocusChange and onCodeChanged. The five clickable views all report to the single
 * onViewClicked(View), which receives the tapped view. Every view that carries a listener is also
 * kept in a field here, so that unbind, which may run only once, can detach exactly those
 * listeners.
 */
package com.tortatix.a9vg.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

/**
 * Holding this Unbinder is how the activity later releases its views and listeners.
 */
public class ReplacePhoneOrEmailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; a second unbind call sees the
   * null and throws.
   */
  private ReplacePhoneOrEmailActivity target;

  private View phoneView;

  /**
   * Kept beside phoneView because removeTextChangedListener needs the same watcher instance that
   * was added; a new instance would leave the old one attached.
   */
  private TextWatcher phoneTextWatcher;

  private View verificationCodeView;

  private TextWatcher verificationCodeTextWatcher;

  private View getVerificationCodeView;

  private View phoneDeleteView;

  private View verificationCodeDeleteView;

  private View getImgVerificationView;

  /**
   * The next button has no field in the activity, so this is the only reference unbind has for
   * clearing its click listener.
   */
  private View registerNextView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set; otherwise the required lookups below throw.
   */
  @UiThread
  public ReplacePhoneOrEmailActivity_ViewBinding(ReplacePhoneOrEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any ancestor of the bound views. Each lookup is required: a missing id, or a
   * view of the wrong class, throws with the quoted description, which names the field and the
   * methods that depend on it.
   */
  @UiThread
  public ReplacePhoneOrEmailActivity_ViewBinding(final ReplacePhoneOrEmailActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivReplacePhoneEmailActivityPhoneLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_replace_phone_email_activity_phone_left_icon, "field 'ivReplacePhoneEmailActivityPhoneLeftIcon'", ImageView.class);
    // Fetched as a plain View first because the same view is used three ways: cast to EditText for
    // the field, kept in phoneView, and cast to TextView to add the watcher.
    view = Utils.findRequiredView(source, R.id.et_replace_phone_email_activity_phone, "field 'etReplacePhoneEmailActivityPhone', method 'onFocusChange', and method 'onTextChanged'");
    target.etReplacePhoneEmailActivityPhone = Utils.castView(view, R.id.et_replace_phone_email_activity_phone, "field 'etReplacePhoneEmailActivityPhone'", EditText.class);
    phoneView = view;
    // Only the focus flag is forwarded, because the activity's onFocusChange takes just a boolean.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(hasFocus);
      }
    });
    // Only onTextChanged is forwarded, and with none of its arguments, so the activity has to read
    // the current text itself; the before and after hooks do nothing.
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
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
    target.ivReplacePhoneEmailActivityVerificationCodeLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_replace_phone_email_activity_verification_code_left_icon, "field 'ivReplacePhoneEmailActivityVerificationCodeLeftIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_replace_phone_email_activity_verification_code, "field 'etReplacePhoneEmailActivityVerificationCode', method 'onCodeFocusChange', and method 'onCodeChanged'");
    target.etReplacePhoneEmailActivityVerificationCode = Utils.castView(view, R.id.et_replace_phone_email_activity_verification_code, "field 'etReplacePhoneEmailActivityVerificationCode'", EditText.class);
    verificationCodeView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onCodeFocusChange(hasFocus);
      }
    });
    verificationCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCodeChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(verificationCodeTextWatcher);
    // This clickable is cast to TextView, unlike the ImageView clear buttons; castView throws if
    // the layout element is not a TextView.
    view = Utils.findRequiredView(source, R.id.iv_replace_phone_email_activity_get_verification_code, "field 'ivReplacePhoneEmailActivityGetVerificationCode' and method 'onViewClicked'");
    target.ivReplacePhoneEmailActivityGetVerificationCode = Utils.castView(view, R.id.iv_replace_phone_email_activity_get_verification_code, "field 'ivReplacePhoneEmailActivityGetVerificationCode'", TextView.class);
    getVerificationCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier click's re-enable has
    // run on the main thread, so a quick double tap calls onViewClicked once. Every click binding
    // in this class behaves the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_replace_phone_email_activity_phone_delete, "field 'ivReplacePhoneEmailActivityPhoneDelete' and method 'onViewClicked'");
    target.ivReplacePhoneEmailActivityPhoneDelete = Utils.castView(view, R.id.iv_replace_phone_email_activity_phone_delete, "field 'ivReplacePhoneEmailActivityPhoneDelete'", ImageView.class);
    phoneDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_replace_phone_email_activity_get_verification_code_delete, "field 'ivReplacePhoneEmailActivityGetVerificationCodeDelete' and method 'onViewClicked'");
    target.ivReplacePhoneEmailActivityGetVerificationCodeDelete = Utils.castView(view, R.id.iv_replace_phone_email_activity_get_verification_code_delete, "field 'ivReplacePhoneEmailActivityGetVerificationCodeDelete'", ImageView.class);
    verificationCodeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The image-code input and its container get fields only and no listeners, so unbind just
    // nulls them.
    target.etReplacePhoneEmailActivityImgVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_replace_phone_email_activity_img_verification_code, "field 'etReplacePhoneEmailActivityImgVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_replace_phone_email_activity_get_img_verification, "field 'ivReplacePhoneEmailActivityGetImgVerification' and method 'onViewClicked'");
    target.ivReplacePhoneEmailActivityGetImgVerification = Utils.castView(view, R.id.iv_replace_phone_email_activity_get_img_verification, "field 'ivReplacePhoneEmailActivityGetImgVerification'", ImageView.class);
    getImgVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlReplacePhoneEmailActivityImgVerificationCode = Utils.findRequiredViewAsType(source, R.id.rl_replace_phone_email_activity_img_verification_code, "field 'rlReplacePhoneEmailActivityImgVerificationCode'", RelativeLayout.class);
    // Bound for clicks only; the description names no field because the activity keeps no
    // reference to this button.
    view = Utils.findRequiredView(source, R.id.tv_replace_phone_email_activity_register_next, "method 'onViewClicked'");
    registerNextView = view;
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
    // The target is copied to a local before this.target is cleared, so the activity's fields can
    // still be nulled below.
    ReplacePhoneOrEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding on to views after unbind.
    target.ivReplacePhoneEmailActivityPhoneLeftIcon = null;
    target.etReplacePhoneEmailActivityPhone = null;
    target.ivReplacePhoneEmailActivityVerificationCodeLeftIcon = null;
    target.etReplacePhoneEmailActivityVerificationCode = null;
    target.ivReplacePhoneEmailActivityGetVerificationCode = null;
    target.ivReplacePhoneEmailActivityPhoneDelete = null;
    target.ivReplacePhoneEmailActivityGetVerificationCodeDelete = null;
    target.etReplacePhoneEmailActivityImgVerificationCode = null;
    target.ivReplacePhoneEmailActivityGetImgVerification = null;
    target.rlReplacePhoneEmailActivityImgVerificationCode = null;

    // Each anonymous listener captures the activity, so the listeners are removed from the views.
    // Removing the watcher needs the exact instance stored at bind time.
    phoneView.setOnFocusChangeListener(null);
    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;
    verificationCodeView.setOnFocusChangeListener(null);
    ((TextView) verificationCodeView).removeTextChangedListener(verificationCodeTextWatcher);
    verificationCodeTextWatcher = null;
    verificationCodeView = null;
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    phoneDeleteView.setOnClickListener(null);
    phoneDeleteView = null;
    verificationCodeDeleteView.setOnClickListener(null);
    verificationCodeDeleteView = null;
    getImgVerificationView.setOnClickListener(null);
    getImgVerificationView = null;
    registerNextView.setOnClickListener(null);
    registerNextView = null;
  }
}
