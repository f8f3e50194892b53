/*
 * Binds the signature EditText of EditAutographActivity and forwards each text change to the
 * activity's onTextChanged through a TextWatcher. The view and watcher are kept in fields so
 * unbind can remove that same listener before dropping the references. unbind also nulls the
 * activity's field and throws if it is called twice.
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

public class EditAutographActivity_ViewBinding implements Unbinder {
  private EditAutographActivity target;

  private View contentView;
  private TextWatcher textWatcher;

  @UiThread
  public EditAutographActivity_ViewBinding(EditAutographActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAutographActivity_ViewBinding(final EditAutographActivity target, View source) {
    this.target = target;

    // The view is found once as a plain View and then cast to EditText for the field. The
    // description names both the field and the method, so a missing id reports both uses.
    contentView = Utils.findRequiredView(source, R.id.et_activity_edit_autograph_content, "field 'etActivityEditAutographContent' and method 'onTextChanged'");
    target.etActivityEditAutographContent = Utils.castView(contentView, R.id.et_activity_edit_autograph_content, "field 'etActivityEditAutographContent'", EditText.class);
    textWatcher = new TextWatcher() {
      public void afterTextChanged(Editable p0) {
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only this callback forwards the change, and the activity method takes no arguments, so the
      // change details are dropped.
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }
    };
    ((TextView) contentView).addTextChangedListener(textWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAutographActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etActivityEditAutographContent = null;

    ((TextView) contentView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    contentView = null;
  }
}
