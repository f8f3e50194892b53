/*
 * Finds the three views of a related-article row holder by resource id and stores them in the
 * holder's fields, then clears them again on unbind. The constructor must run first. unbind works
 * only once, because it nulls the stored target and a second call throws IllegalStateException.
 */
package com.tortatix.a9vg.news.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class NewsRelatedArticlesAdapter$NewsRelatedHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private NewsRelatedArticlesAdapter.NewsRelatedHolder target;

  @UiThread
  public NewsRelatedArticlesAdapter$NewsRelatedHolder_ViewBinding(
      NewsRelatedArticlesAdapter.NewsRelatedHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class, and the quoted field name goes into that error.
    target.ivRelatedIcon = Utils.findRequiredViewAsType(source, R.id.iv_related_icon, "field 'ivRelatedIcon'", ImageView.class);
    target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTabTitle'", TextView.class);
    target.llItemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'llItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsRelatedArticlesAdapter.NewsRelatedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRelatedIcon = null;
    target.tvTabTitle = null;
    target.llItemLayout = null;
  }
}
