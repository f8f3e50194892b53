/*
 * Connects the views of the new-forum-post screen to fields and handler methods on a
 * NewForumActivity, and later detaches them. The constructor finds each view by id under a source
 * view, casts it, stores it on the activity, and attaches listeners. These listeners pass title
 * focus changes, title and content text edits, and clicks on the five face tabs and the emoji and
 * photo icons on to the activity. Each view that gets a listener is also kept in a private field
 * so unbind() can remove exactly those listeners. The object supports one bind followed by at most
 * one unbind().
 */
package com.tortatix.a9vg.forum.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class NewForumActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, and a second unbind() uses that null to detect
   * that the bindings are already cleared.
   */
  private NewForumActivity target;

  private View titleView;

  /**
   * Kept together with titleView because removeTextChangedListener needs this exact watcher
   * instance to detach it.
   */
  private TextWatcher titleTextWatcher;

  private View contentView;

  private TextWatcher contentTextWatcher;

  /**
   * Face tab and icon views that carry click listeners, held only so unbind() can clear those
   * listeners.
   */
  private View faceEmojiView;

  private View faceCatView;

  private View faceFatPenguinView;

  private View faceBirdView;

  private View faceTextView;

  private View emojiView;

  private View photoView;

  @UiThread
  public NewForumActivity_ViewBinding(NewForumActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewForumActivity_ViewBinding(final NewForumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not under source; the quoted
    // text names the field and methods that needed it and goes into that error message.
    view = Utils.findRequiredView(source, R.id.et_activity_new_forum_title, "field 'etActivityNewForumTitle', method 'onFocusChange', and method 'onTextChanged'");
    // castView throws if the view found is not an EditText, so the layout must use an EditText or
    // a subclass for this id.
    target.etActivityNewForumTitle = Utils.castView(view, R.id.et_activity_new_forum_title, "field 'etActivityNewForumTitle'", EditText.class);
    titleView = view;
    // Only the focus flag reaches the activity; the source view is dropped because this listener
    // sits on the title alone.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(hasFocus);
      }
    });
    // Only onTextChanged is forwarded, with neither the text nor the changed range, so the
    // activity has to read the field itself; it fires on every change, including text set from
    // code.
    titleTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(titleTextWatcher);
    // The content editor gets a text watcher but no focus listener, which is why unbind() only
    // removes a watcher from contentView.
    view = Utils.findRequiredView(source, R.id.et_activity_new_forum_content, "field 'etActivityNewForumContent' and method 'onContentTextChanged'");
    target.etActivityNewForumContent = Utils.castView(view, R.id.et_activity_new_forum_content, "field 'etActivityNewForumContent'", EditText.class);
    contentView = view;
    contentTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onContentTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(contentTextWatcher);
    // Plain typed lookup with no listener, so unbind() only has to null the field.
    target.flActivityFace = Utils.findRequiredViewAsType(source, R.id.fl_activity_face, "field 'flActivityFace'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_new_forum_face_emoji, "field 'tvActivityNewForumFaceEmoji' and method 'onViewClicked'");
    target.tvActivityNewForumFaceEmoji = Utils.castView(view, R.id.tv_activity_new_forum_face_emoji, "field 'tvActivityNewForumFaceEmoji'", TextView.class);
    faceEmojiView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
    // doClick. All clickable views share onViewClicked, which receives the clicked view so the
    // activity can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_new_forum_face_cat, "field 'tvActivityNewForumFaceCat' and method 'onViewClicked'");
    target.tvActivityNewForumFaceCat = Utils.castView(view, R.id.tv_activity_new_forum_face_cat, "field 'tvActivityNewForumFaceCat'", TextView.class);
    faceCatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_new_forum_face_fat_penguin, "field 'tvActivityNewForumFaceFatPenguin' and method 'onViewClicked'");
    target.tvActivityNewForumFaceFatPenguin = Utils.castView(view, R.id.tv_activity_new_forum_face_fat_penguin, "field 'tvActivityNewForumFaceFatPenguin'", TextView.class);
    faceFatPenguinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_new_forum_face_bird, "field 'tvActivityNewForumFaceBird' and method 'onViewClicked'");
    target.tvActivityNewForumFaceBird = Utils.castView(view, R.id.tv_activity_new_forum_face_bird, "field 'tvActivityNewForumFaceBird'", TextView.class);
    faceBirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_new_forum_face_text, "field 'tvActivityNewForumFaceText' and method 'onViewClicked'");
    target.tvActivityNewForumFaceText = Utils.castView(view, R.id.tv_activity_new_forum_face_text, "field 'tvActivityNewForumFaceText'", TextView.class);
    faceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These containers and dividers are only assigned to fields. llActivityNewForumLine and
    // vDiviceLine are stored as plain View, so no type check applies to them.
    target.clActivityNewForumBottom = Utils.findRequiredViewAsType(source, R.id.cl_activity_new_forum_bottom, "field 'clActivityNewForumBottom'", ConstraintLayout.class);
    target.clActivityNewForum = Utils.findRequiredViewAsType(source, R.id.cl_activity_new_forum, "field 'clActivityNewForum'", ConstraintLayout.class);
    target.llActivityNewForumBottom = Utils.findRequiredViewAsType(source, R.id.ll_activity_new_forum_bottom, "field 'llActivityNewForumBottom'", LinearLayout.class);
    target.llActivityNewForumLine = Utils.findRequiredView(source, R.id.ll_activity_new_forum_line, "field 'llActivityNewForumLine'");
    target.llActivityNewForumFace = Utils.findRequiredViewAsType(source, R.id.ll_activity_new_forum_face, "field 'llActivityNewForumFace'", LinearLayout.class);
    target.flActivityImg = Utils.findRequiredViewAsType(source, R.id.fl_activity_img, "field 'flActivityImg'", FrameLayout.class);
    target.vDiviceLine = Utils.findRequiredView(source, R.id.v_divice_line, "field 'vDiviceLine'");
    // The emoji and photo icons are not stored on the activity; they are looked up only to attach
    // click handlers, so the error text mentions a method and no field.
    view = Utils.findRequiredView(source, R.id.iv_activity_new_forum_emoji, "method 'onViewClicked'");
    emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_new_forum_photo, "method 'onViewClicked'");
    photoView = view;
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
    NewForumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etActivityNewForumTitle = null;
    target.etActivityNewForumContent = null;
    target.flActivityFace = null;
    target.tvActivityNewForumFaceEmoji = null;
    target.tvActivityNewForumFaceCat = null;
    target.tvActivityNewForumFaceFatPenguin = null;
    target.tvActivityNewForumFaceBird = null;
    target.tvActivityNewForumFaceText = null;
    target.clActivityNewForumBottom = null;
    target.clActivityNewForum = null;
    target.llActivityNewForumBottom = null;
    target.llActivityNewForumLine = null;
    target.llActivityNewForumFace = null;
    target.flActivityImg = null;
    target.vDiviceLine = null;

    // Each view field must still be set while its listener is removed, so it is nulled only after
    // the removal.
    titleView.setOnFocusChangeListener(null);
    ((TextView) titleView).removeTextChangedListener(titleTextWatcher);
    titleTextWatcher = null;
    titleView = null;
    ((TextView) contentView).removeTextChangedListener(contentTextWatcher);
    contentTextWatcher = null;
    contentView = null;
    // Passing null detaches the debouncing listener, which holds the activity through the captured
    // target.
    faceEmojiView.setOnClickListener(null);
    faceEmojiView = null;
    faceCatView.setOnClickListener(null);
    faceCatView = null;
    faceFatPenguinView.setOnClickListener(null);
    faceFatPenguinView = null;
    faceBirdView.setOnClickListener(null);
    faceBirdView = null;
    faceTextView.setOnClickListener(null);
    faceTextView = null;
    emojiView.setOnClickListener(null);
    emojiView = null;
    photoView.setOnClickListener(null);
    photoView = null;
  }
}
