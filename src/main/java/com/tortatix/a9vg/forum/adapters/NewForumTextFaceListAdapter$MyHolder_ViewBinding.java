/*
 * Binds the single face text view of a NewForumTextFaceListAdapter row into its holder and clears
 * it on unbind, which may be called only once.
 */
package com.tortatix.a9vg.forum.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class NewForumTextFaceListAdapter$MyHolder_ViewBinding implements Unbinder {
  private NewForumTextFaceListAdapter.MyHolder holder;

  @UiThread
  public NewForumTextFaceListAdapter$MyHolder_ViewBinding(NewForumTextFaceListAdapter.MyHolder holder,
      View source) {
    this.holder = holder;

    // Fails with an error naming the field if the row layout has no TextView with this id.
    holder.tvItemNewForumTextFace = Utils.findRequiredViewAsType(source, R.id.tv_item_new_forum_text_face, "field 'tvItemNewForumTextFace'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewForumTextFaceListAdapter.MyHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvItemNewForumTextFace = null;
  }
}
