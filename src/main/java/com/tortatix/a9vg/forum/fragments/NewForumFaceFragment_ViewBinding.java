/*
 * Connects NewForumFaceFragment to its ViewPager and bottom LinearLayout, and adds a page-change
 * listener that calls the fragment's onPageSelected. unbind clears the fields and removes that
 * same listener.
 */
package com.tortatix.a9vg.forum.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class NewForumFaceFragment_ViewBinding implements Unbinder {
  private NewForumFaceFragment target;

  /**
   * pageView and pageListener are kept so that unbind can detach exactly the listener that was
   * added.
   */
  private View pageView;

  private ViewPager.OnPageChangeListener pageListener;

  @UiThread
  public NewForumFaceFragment_ViewBinding(final NewForumFaceFragment target, View source) {
    this.target = target;

    View view;
    // The ViewPager is looked up once; the same view feeds both the field and the listener
    // registration.
    pageView = view = Utils.findRequiredView(source, R.id.vp_new_forum_face, "field 'vpNewForumFace' and method 'onPageSelected'");
    target.vpNewForumFace = Utils.castView(view, R.id.vp_new_forum_face, "field 'vpNewForumFace'", ViewPager.class);
    // Only page selection is forwarded to the fragment; scroll and scroll-state events are
    // ignored.
    pageListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int p1, float p2, int p3) {
      }

      @Override
      public void onPageSelected(int p1) {
        target.onPageSelected(p1);
      }

      @Override
      public void onPageScrollStateChanged(int p1) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageListener);
    target.llNewForumFaceBottom = Utils.findRequiredViewAsType(source, R.id.ll_new_forum_face_bottom, "field 'llNewForumFaceBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewForumFaceFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpNewForumFace = null;
    target.llNewForumFaceBottom = null;

    ((ViewPager) pageView).removeOnPageChangeListener(pageListener);
    pageListener = null;
    pageView = null;
  }
}
