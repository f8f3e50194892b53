/*
 * Finds CommonWebActivity's WebView and progress bar by id, under the window's decor view by
 * default, and assigns them to the activity's fields. unbind nulls both fields, and a second call
 * throws IllegalStateException because target is already cleared.
 */
package com.tortatix.a9vg.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field from the description string.
    target.wvCommonActivityWeb = Utils.findRequiredViewAsType(source, R.id.wv_common_activity_web, "field 'wvCommonActivityWeb'", WebView.class);
    target.pbCommonActivityProgress = Utils.findRequiredViewAsType(source, R.id.pb_common_activity_progress, "field 'pbCommonActivityProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvCommonActivityWeb = null;
    target.pbCommonActivityProgress = null;
  }
}
