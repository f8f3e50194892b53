/*
 * Wires the user info screen's views to UserInfoActivity. The constructor looks up six display
 * views by id and stores them in the activity's fields. It also attaches click listeners to five
 * row containers, and every one of them forwards to the activity's single onViewClicked. The five
 * rows are kept here as well so that unbind can detach their listeners. unbind may run only once
 * after construction, and it clears both the activity's fields and these ones.
 */
package com.tortatix.a9vg.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity and is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private UserInfoActivity activity;

  /**
   * Kept only so unbind can remove the click listener set on it; the other four row fields below
   * serve the same purpose.
   */
  private View avatarView;

  private View autographView;

  private View regionView;

  private View userLevelView;

  private View editPwdView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity activity) {
    // Uses the window's decor view as the lookup root, so every id must be found somewhere under
    // the activity's content.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity activity, View source) {
    this.activity = activity;
    // Each lookup throws when the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    activity.ivActivityUserInfoAvatar = Utils.findRequiredViewAsType(source, R.id.iv_activity_user_info_avatar, "field 'ivActivityUserInfoAvatar'", CircleImageView.class);
    activity.ivActivityUserInfoNickName = Utils.findRequiredViewAsType(source, R.id.iv_activity_user_info_nick_name, "field 'ivActivityUserInfoNickName'", TextView.class);
    activity.ivActivityUserInfoAutograph = Utils.findRequiredViewAsType(source, R.id.iv_activity_user_info_autograph, "field 'ivActivityUserInfoAutograph'", TextView.class);
    activity.ivActivityUserInfoRegion = Utils.findRequiredViewAsType(source, R.id.iv_activity_user_info_region, "field 'ivActivityUserInfoRegion'", TextView.class);
    activity.ivActivityUserInfoUserLevel = Utils.findRequiredViewAsType(source, R.id.iv_activity_user_info_user_level, "field 'ivActivityUserInfoUserLevel'", TextView.class);
    activity.ivActivityUserInfoRegisterTime = Utils.findRequiredViewAsType(source, R.id.iv_activity_user_info_register_time, "field 'ivActivityUserInfoRegisterTime'", TextView.class);
    // All five rows call the same onViewClicked, so the activity must tell them apart by the
    // clicked view's id; the debouncing listener guards against quick repeat clicks.
    avatarView = Utils.findRequiredView(source, R.id.cl_activity_user_info_avatar, "method 'onViewClicked'");
    avatarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    autographView = Utils.findRequiredView(source, R.id.cl_activity_user_info_autograph, "method 'onViewClicked'");
    autographView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    regionView = Utils.findRequiredView(source, R.id.cl_activity_user_info_region, "method 'onViewClicked'");
    regionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    userLevelView = Utils.findRequiredView(source, R.id.cl_activity_user_info_user_level, "method 'onViewClicked'");
    userLevelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    editPwdView = Utils.findRequiredView(source, R.id.cl_activity_user_info_edit_pwd, "method 'onViewClicked'");
    editPwdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity activity = this.activity;
    if (activity == null) {
      // A second unbind fails here because the first call already set activity to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.ivActivityUserInfoAvatar = null;
    activity.ivActivityUserInfoNickName = null;
    activity.ivActivityUserInfoAutograph = null;
    activity.ivActivityUserInfoRegion = null;
    activity.ivActivityUserInfoUserLevel = null;
    activity.ivActivityUserInfoRegisterTime = null;

    // Listeners are removed before the references are dropped, so the rows stop holding the
    // anonymous listeners that capture the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    autographView.setOnClickListener(null);
    autographView = null;
    regionView.setOnClickListener(null);
    regionView = null;
    userLevelView.setOnClickListener(null);
    userLevelView = null;
    editPwdView.setOnClickListener(null);
    editPwdView = null;
  }
}
