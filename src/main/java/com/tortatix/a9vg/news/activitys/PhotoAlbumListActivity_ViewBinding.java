/*
 * Connects PhotoAlbumListActivity's four view fields to its layout and sends clicks on the preview
 * and done views to onViewClicked. The constructor finds each view under one root and fails if any
 * is missing or has the wrong type. It keeps the two clickable views so unbind can remove their
 * listeners. unbind may run only once and leaves the activity's fields null.
 */
package com.tortatix.a9vg.news.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class PhotoAlbumListActivity_ViewBinding implements Unbinder {
  private PhotoAlbumListActivity target;

  /**
   * Kept so unbind clears the listeners on exactly the views that received them.
   */
  private View previewView;

  private View completeView;

  @UiThread
  public PhotoAlbumListActivity_ViewBinding(PhotoAlbumListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoAlbumListActivity_ViewBinding(final PhotoAlbumListActivity target, View source) {
    this.target = target;

    target.rcvPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.rcv_photo_album, "field 'rcvPhotoAlbum'", RecyclerView.class
        );
    View view;
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'onViewClicked'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    previewView = view;
    // The debouncing listener turns a quick double tap on preview or done into a single
    // onViewClicked call; both views share that method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUpper = Utils.findRequiredViewAsType(source, R.id.tv_upper, "field 'tvUpper'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAlbumListActivity target = this.target;
    // Calling unbind a second time throws here, before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvPhotoAlbum = null;
    target.tvPreview = null;
    target.tvComplete = null;
    target.tvUpper = null;

    // Removing the listeners drops the reference to the activity that each anonymous listener
    // captured.
    previewView.setOnClickListener(null);
    previewView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
