/*
 * Binds the activity's annotated view fields and click handlers. The constructor looks up each
 * view by id in the source tree and stores it on the activity. It installs debouncing click
 * listeners that forward to onViewClicked, and keeps the clickable views so unbind can detach
 * their listeners and null every field.
 */
package com.tortatix.a9vg.news.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.search.activitys.MentionEditText;

public class CommentAndReplyActivity_ViewBinding implements Unbinder {
  private CommentAndReplyActivity target;

  private View rlStartPhotoView;
  private View commentLayoutView;


  @UiThread
  public CommentAndReplyActivity_ViewBinding(CommentAndReplyActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentAndReplyActivity_ViewBinding(final CommentAndReplyActivity target, View source) {
    this.target = target;

    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", MentionEditText.class);
    target.rcvPhoto = Utils.findRequiredViewAsType(source, R.id.rcv_photo, "field 'rcvPhoto'", RecyclerView.class);
    // rl_start_photo is both a bound field and a click target, so it is found once and then cast.
    View view = Utils.findRequiredView(source, R.id.rl_start_photo, "field 'rlStartPhoto' and method 'onViewClicked'");
    target.rlStartPhoto = Utils.castView(view, R.id.rl_start_photo, "field 'rlStartPhoto'", RelativeLayout.class);
    rlStartPhotoView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hsPicLayout = Utils.findRequiredViewAsType(source, R.id.hs_pic_layout, "field 'hsPicLayout'", HorizontalScrollView.class);
    target.etForumComment = Utils.findRequiredViewAsType(source, R.id.et_forum_comment, "field 'etForumComment'", EditText.class);
    target.tvEditInputmax = Utils.findRequiredViewAsType(source, R.id.tv_edit_inputmax, "field 'tvEditInputmax'", TextView.class);
    // ll_cpmment_layout only gets a click binding with no field, but the view is kept so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_cpmment_layout, "method 'onViewClicked'");
    commentLayoutView = view;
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
    CommentAndReplyActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etComment = null;
    target.rcvPhoto = null;
    target.rlStartPhoto = null;
    target.hsPicLayout = null;
    target.etForumComment = null;
    target.tvEditInputmax = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    rlStartPhotoView.setOnClickListener(null);
    rlStartPhotoView = null;
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
  }
}
