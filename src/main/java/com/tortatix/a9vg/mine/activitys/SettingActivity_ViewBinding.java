/*
 * Binds views for SettingActivity. The constructor looks up each required view under the given
 * root, stores five of them in the activity's fields and attaches listeners that forward to
 * onViewClicked and onCheckedChanged. Each view that gets a listener is also kept in a private
 * field so unbind can remove the listener later. unbind clears the activity's fields, detaches
 * every listener and drops the stored views. A second unbind throws.
 */
package com.tortatix.a9vg.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; null here marks the binding as already cleared.
   */
  private SettingActivity target;

  /**
   * Views with listeners attached, kept only so unbind can detach them; the switch and the logout
   * row are also stored in the activity's own fields.
   */
  private View viewClearCache;

  private View viewPush;

  private View viewLogOut;

  private View viewAboutMe;

  private View viewGrade;

  private View viewReport;

  private View viewPrivacyPolicy;

  private View viewVersion;

  private View viewUserAgreement;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing or the view has
    // another type, so a layout without this id fails here, when binding, not on first use.
    target.tvActivitySettingClearCache = Utils.findRequiredViewAsType(source, R.id.tv_activity_setting_clear_cache, "field 'tvActivitySettingClearCache'", TextView.class);
    // The push switch gets two listeners: checked changes go to onCheckedChanged and clicks go to
    // onViewClicked, matching both annotations on the activity.
    view = Utils.findRequiredView(source, R.id.sc_activity_setting_push, "field 'scActivitySettingPush', method 'onCheckedChanged', and method 'onViewClicked'");
    target.scActivitySettingPush = Utils.castView(view, R.id.sc_activity_setting_push, "field 'scActivitySettingPush'", Switch.class);
    viewPush = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // The debouncing listener drops further clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_setting_log_out, "field 'tvActivitySettingLogOut' and method 'onViewClicked'");
    target.tvActivitySettingLogOut = Utils.castView(view, R.id.tv_activity_setting_log_out, "field 'tvActivitySettingLogOut'", TextView.class);
    viewLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The divider needs no cast because the activity field is declared as View.
    target.vActivitySettingLogOutLine = Utils.findRequiredView(source, R.id.v_activity_setting_log_out_line, "field 'vActivitySettingLogOutLine'");
    target.tvActivitySettingVersion = Utils.findRequiredViewAsType(source, R.id.tv_activity_setting_version, "field 'tvActivitySettingVersion'", TextView.class);
    // The clickable row container is looked up only to attach its click listener; it is not stored
    // in the activity.
    view = Utils.findRequiredView(source, R.id.cl_activity_setting_clear_cache, "method 'onViewClicked'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_setting_about_me, "method 'onViewClicked'");
    viewAboutMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_setting_grade, "method 'onViewClicked'");
    viewGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_setting_user_agreement, "method 'onViewClicked'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_setting_privacy_policy, "method 'onViewClicked'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_setting_report, "method 'onViewClicked'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_activity_setting_version, "method 'onViewClicked'");
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Reading target into a local first lets a second call fail at once with a clear exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first, then each listener is removed; the anonymous
    // listeners hold target, so left in place they would keep the activity reachable from its
    // views.
    target.tvActivitySettingClearCache = null;
    target.scActivitySettingPush = null;
    target.tvActivitySettingLogOut = null;
    target.vActivitySettingLogOutLine = null;
    target.tvActivitySettingVersion = null;

    ((CompoundButton) viewPush).setOnCheckedChangeListener(null);
    viewPush.setOnClickListener(null);
    viewPush = null;
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewAboutMe.setOnClickListener(null);
    viewAboutMe = null;
    viewGrade.setOnClickListener(null);
    viewGrade = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
  }
}
