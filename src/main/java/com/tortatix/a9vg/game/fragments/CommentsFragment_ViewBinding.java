/*
 * Connects CommentsFragment's annotated view fields to the views of its layout and later
 * disconnects them. The constructor looks up each ID in the given root view and casts the view to
 * the field's type. ButterKnife.bind in the fragment creates this object and returns it as the
 * Unbinder that onDestroyView calls.
 */
package com.tortatix.a9vg.game.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.game.views.RatingBar;

public class CommentsFragment_ViewBinding implements Unbinder {
  private CommentsFragment target;

  @UiThread
  public CommentsFragment_ViewBinding(CommentsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // type. The quoted field name goes into that error message.
    target.rbProgres = Utils.findRequiredViewAsType(source, R.id.rb_progres, "field 'rbProgres'", RatingBar.class);
    target.llShareLayout = Utils.findRequiredViewAsType(source, R.id.ll_share_layout, "field 'llShareLayout'", LinearLayout.class);
    target.tvCommentText = Utils.findRequiredViewAsType(source, R.id.tv_comment_text, "field 'tvCommentText'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.rlEvaluateLayout = Utils.findRequiredViewAsType(source, R.id.rl_evaluate_layout, "field 'rlEvaluateLayout'", RelativeLayout.class);
    target.rlBarLayout = Utils.findRequiredViewAsType(source, R.id.rl_bar_layout, "field 'rlBarLayout'", LinearLayout.class);
    target.etComments = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'etComments'", EditText.class);
    target.cbSharePyq = Utils.findRequiredViewAsType(source, R.id.cb_share_pyq, "field 'cbSharePyq'", CheckBox.class);
    target.tvEditInputmax = Utils.findRequiredViewAsType(source, R.id.tv_edit_inputmax, "field 'tvEditInputmax'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsFragment target = this.target;
    // A second unbind throws instead of passing silently. Clearing target first drops this
    // object's reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbProgres = null;
    target.llShareLayout = null;
    target.tvCommentText = null;
    target.tvCommentNum = null;
    target.rlEvaluateLayout = null;
    target.rlBarLayout = null;
    target.etComments = null;
    target.cbSharePyq = null;
    target.tvEditInputmax = null;
  }
}
