/*
 * Connects ResetPwdActivity's three password inputs, their clear buttons and the next button to
 * the activity with Butter Knife. The constructor resolves each view from a root view and stores
 * the typed views in the activity's fields. Focus changes on the old, new and confirm inputs go to
 * onFocusChange, onNewPwdFocusChange and onConfirmPwdFocusChange, each getting the view and the
 * flag. Text edits go to onOldPwdChanged, onNewPwdChanged and onConfirmPwdChanged, and the four
 * clickable views all go to onViewClicked. unbind, allowed once, nulls the activity's fields and
 * removes the listeners through the views and watchers kept here.
 */
package com.tortatix.a9vg.mine.activitys;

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

public class ResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as meaning the bindings are
   * already cleared and throws.
   */
  private ResetPwdActivity target;

  private View oldPwdView;

  /**
   * Kept so unbind can remove this exact watcher; each of the three watcher fields pairs with the
   * view field just above it.
   */
  private TextWatcher oldPwdTextWatcher;

  private View newPwdView;

  private TextWatcher newPwdTextWatcher;

  private View confirmNewPwdView;

  private TextWatcher confirmNewPwdTextWatcher;

  private View oldPwdDeleteView;

  private View newPwdDeleteView;

  private View confirmNewPwdDeleteView;

  /**
   * The next button has no activity field, so this is the only handle unbind has for clearing its
   * listener.
   */
  private View registerNextView;

  /**
   * Searches from the window's decor view, so the content layout must already be set, or the
   * required lookups throw.
   */
  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a wrong view class throws, and the quoted text names
   * the field and the methods that depend on it.
   */
  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.ivResetPwdActivityOldPwdLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_reset_pwd_activity_old_pwd_left_icon, "field 'ivResetPwdActivityOldPwdLeftIcon'", ImageView.class);
    // Fetched as a plain View because it is used three ways: cast to EditText for the field, kept
    // in oldPwdView, and cast to TextView for the watcher.
    view = Utils.findRequiredView(source, R.id.et_reset_pwd_activity_old_pwd, "field 'etResetPwdActivityOldPwd', method 'onFocusChange', and method 'onOldPwdChanged'");
    target.etResetPwdActivityOldPwd = Utils.castView(view, R.id.et_reset_pwd_activity_old_pwd, "field 'etResetPwdActivityOldPwd'", EditText.class);
    oldPwdView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Forwards both the view and the flag, matching the activity's two-argument focus
        // handlers.
        target.onFocusChange(v, hasFocus);
      }
    });
    oldPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // onOldPwdChanged touches ivResetPwdActivityOldPwdDelete, which is assigned further down
        // in this constructor. That is fine only because no text changes while the constructor is
        // running.
        target.onOldPwdChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(oldPwdTextWatcher);
    target.ivResetPwdActivityNewPwdLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_reset_pwd_activity_new_pwd_left_icon, "field 'ivResetPwdActivityNewPwdLeftIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_reset_pwd_activity_new_pwd, "field 'etResetPwdActivityNewPwd', method 'onNewPwdFocusChange', and method 'onNewPwdChanged'");
    target.etResetPwdActivityNewPwd = Utils.castView(view, R.id.et_reset_pwd_activity_new_pwd, "field 'etResetPwdActivityNewPwd'", EditText.class);
    newPwdView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onNewPwdFocusChange(v, hasFocus);
      }
    });
    newPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNewPwdChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(newPwdTextWatcher);
    target.ivResetPwdActivityConfirmNewPwdLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_reset_pwd_activity_confirm_new_pwd_left_icon, "field 'ivResetPwdActivityConfirmNewPwdLeftIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_reset_pwd_activity_confirm_new_pwd, "field 'etResetPwdActivityConfirmNewPwd', method 'onConfirmPwdFocusChange', and method 'onConfirmPwdChanged'");
    target.etResetPwdActivityConfirmNewPwd = Utils.castView(view, R.id.et_reset_pwd_activity_confirm_new_pwd, "field 'etResetPwdActivityConfirmNewPwd'", EditText.class);
    confirmNewPwdView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onConfirmPwdFocusChange(v, hasFocus);
      }
    });
    confirmNewPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onConfirmPwdChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmNewPwdTextWatcher);
    // Each clear button shares onViewClicked with the next button, and the activity tells them
    // apart by v.getId().
    view = Utils.findRequiredView(source, R.id.iv_reset_pwd_activity_old_pwd_delete, "field 'ivResetPwdActivityOldPwdDelete' and method 'onViewClicked'");
    target.ivResetPwdActivityOldPwdDelete = Utils.castView(view, R.id.iv_reset_pwd_activity_old_pwd_delete, "field 'ivResetPwdActivityOldPwdDelete'", ImageView.class);
    oldPwdDeleteView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier click's re-enable has
    // run on the main thread, so a fast double tap does not clear a field or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reset_pwd_activity_new_pwd_delete, "field 'ivResetPwdActivityNewPwdDelete' and method 'onViewClicked'");
    target.ivResetPwdActivityNewPwdDelete = Utils.castView(view, R.id.iv_reset_pwd_activity_new_pwd_delete, "field 'ivResetPwdActivityNewPwdDelete'", ImageView.class);
    newPwdDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reset_pwd_activity_confirm_new_pwd_delete, "field 'ivResetPwdActivityConfirmNewPwdDelete' and method 'onViewClicked'");
    target.ivResetPwdActivityConfirmNewPwdDelete = Utils.castView(view, R.id.iv_reset_pwd_activity_confirm_new_pwd_delete, "field 'ivResetPwdActivityConfirmNewPwdDelete'", ImageView.class);
    confirmNewPwdDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for clicks only, with no activity field, which matches the activity declaring no field
    // for this id.
    view = Utils.findRequiredView(source, R.id.tv_reset_pwd_activity_register_next, "method 'onViewClicked'");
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
    // Copying to a local before clearing this.target lets the fields below still be reached, while
    // any later call sees null and throws.
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that was assigned in the constructor, so the activity no longer holds
    // these views.
    target.ivResetPwdActivityOldPwdLeftIcon = null;
    target.etResetPwdActivityOldPwd = null;
    target.ivResetPwdActivityNewPwdLeftIcon = null;
    target.etResetPwdActivityNewPwd = null;
    target.ivResetPwdActivityConfirmNewPwdLeftIcon = null;
    target.etResetPwdActivityConfirmNewPwd = null;
    target.ivResetPwdActivityOldPwdDelete = null;
    target.ivResetPwdActivityNewPwdDelete = null;
    target.ivResetPwdActivityConfirmNewPwdDelete = null;

    // Focus listeners and watchers capture the activity, so they are removed from the views.
    // removeTextChangedListener needs the exact watcher instance that was added.
    oldPwdView.setOnFocusChangeListener(null);
    ((TextView) oldPwdView).removeTextChangedListener(oldPwdTextWatcher);
    oldPwdTextWatcher = null;
    oldPwdView = null;
    newPwdView.setOnFocusChangeListener(null);
    ((TextView) newPwdView).removeTextChangedListener(newPwdTextWatcher);
    newPwdTextWatcher = null;
    newPwdView = null;
    confirmNewPwdView.setOnFocusChangeListener(null);
    ((TextView) confirmNewPwdView).removeTextChangedListener(confirmNewPwdTextWatcher);
    confirmNewPwdTextWatcher = null;
    confirmNewPwdView = null;
    oldPwdDeleteView.setOnClickListener(null);
    oldPwdDeleteView = null;
    newPwdDeleteView.setOnClickListener(null);
    newPwdDeleteView = null;
    confirmNewPwdDeleteView.setOnClickListener(null);
    confirmNewPwdDeleteView = null;
    registerNextView.setOnClickListener(null);
    registerNextView = null;
  }
}
