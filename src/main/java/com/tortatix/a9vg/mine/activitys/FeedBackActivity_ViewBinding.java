/*
 * Binds FeedBackActivity's feedback box and relays its text changes to the activity's
 * onTextChanged through a TextWatcher. unbind clears the field and removes that same watcher. The
 * view and the watcher are kept as fields only so that unbind can undo the registration.
 */
package com.tortatix.a9vg.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View clickedView;

  private TextWatcher textWatcher;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    // Found as a plain View because it serves both the field and the text listener. A missing id
    // throws here.
    View view = Utils.findRequiredView(source, R.id.et_activity_feed_back_content, "field 'etActivityFeedBackContent' and method 'onTextChanged'");
    target.etActivityFeedBackContent = Utils.castView(view, R.id.et_activity_feed_back_content, "field 'etActivityFeedBackContent'", EditText.class);
    clickedView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only this callback is forwarded. It fires during each edit, before afterTextChanged.
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etActivityFeedBackContent = null;

    ((TextView) clickedView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    clickedView = null;
  }
}
