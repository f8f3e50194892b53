/*
 * Binds the news details screen's views to fields of NewsDetailsActivity and sends clicks on four
 * of them to its onViewClicked, using Butter Knife helpers. The constructor finds every view under
 * one root view, casts each to its field's type and stores it. It also keeps the four clickable
 * views in fields of this binder so that unbind can detach their listeners later. unbind may run
 * only once; afterwards the activity's view fields are null and those listeners are gone.
 */
package com.tortatix.a9vg.news.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.news.views.DetailBigPicView;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private NewsDetailsActivity target;

  /**
   * The clickable views are kept here rather than read back from the activity, because the
   * comment-count layout has no activity field at all.
   */
  private View focusButtonView;

  private View viewmoreView;

  private View specificationView;

  private View commentCountLayoutView;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    // The search starts at the window's decor view, so any view in the activity's layout can be
    // found; the content must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has another type,
    // and the quoted text names the field in that error.
    target.rcvHotList = Utils.findRequiredViewAsType(source, R.id.rcv_hot_list, "field 'rcvHotList'", RecyclerView.class);
    target.tvRelatedText = Utils.findRequiredViewAsType(source, R.id.tv_related_text, "field 'tvRelatedText'", TextView.class
        );
    target.rcvRelatedArticles = Utils.findRequiredViewAsType(source, R.id.rcv_related_articles, "field 'rcvRelatedArticles'", RecyclerView.class
        );
    target.llRelatedLayout = Utils.findRequiredViewAsType(source, R.id.ll_related_layout, "field 'llRelatedLayout'", LinearLayout.class
        );
    target.rcvAssociationGame = Utils.findRequiredViewAsType(source, R.id.rcv_association_game, "field 'rcvAssociationGame'", RecyclerView.class
        );
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvAuthorTimer = Utils.findRequiredViewAsType(source, R.id.tv_author_timer, "field 'tvAuthorTimer'", TextView.class
        );
    // Clickable views are first found as a plain View, so one reference serves both the typed
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_focus_button, "field 'tvFocusButton' and method 'onViewClicked'");
    target.tvFocusButton = Utils.castView(view, R.id.tv_focus_button, "field 'tvFocusButton'", TextView.class
        );
    focusButtonView = view;
    // The debouncing listener ignores further clicks until the main thread has run its next posted
    // task, so a quick double tap calls onViewClicked once. All four listeners share
    // onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flWebviewGroup = Utils.findRequiredViewAsType(source, R.id.fl_webview_group, "field 'flWebviewGroup'", FrameLayout.class
        );
    view = Utils.findRequiredView(source, R.id.tv_viewmore, "field 'tvViewmore' and method 'onViewClicked'");
    target.tvViewmore = Utils.castView(view, R.id.tv_viewmore, "field 'tvViewmore'", TextView.class);
    viewmoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvEditTextName = Utils.findRequiredViewAsType(source, R.id.tv_edit_text_name, "field 'tvEditTextName'", TextView.class
        );
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class
        );
    view = Utils.findRequiredView(source, R.id.tv_specification, "field 'tvSpecification' and method 'onViewClicked'");
    target.tvSpecification = Utils.castView(view, R.id.tv_specification, "field 'tvSpecification'", TextView.class
        );
    specificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEditText = Utils.findRequiredViewAsType(source, R.id.tv_edit_text, "field 'tvEditText'", TextView.class);
    target.llAssociationLayout = Utils.findRequiredViewAsType(source, R.id.ll_association_layout, "field 'llAssociationLayout'", LinearLayout.class
        );
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.llCommentLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_layout, "field 'llCommentLayout'", LinearLayout.class
        );
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvAuthorSource = Utils.findRequiredViewAsType(source, R.id.tv_author_source, "field 'tvAuthorSource'", TextView.class
        );
    target.detail_adview = Utils.findRequiredViewAsType(source, R.id.detail_adview, "field 'detail_adview'", DetailBigPicView.class
        );
    target.flNewsDetailsVideo = Utils.findRequiredViewAsType(source, R.id.fl_news_details_video, "field 'flNewsDetailsVideo'", FrameLayout.class
        );
    // This layout is bound only for its click, so no activity field is set and the error text
    // names only the method.
    view = Utils.findRequiredView(source, R.id.ll_comment_count_layout, "method 'onViewClicked'");
    commentCountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected even if the activity object lives on after
    // its layout.
    target.rcvHotList = null;
    target.tvRelatedText = null;
    target.rcvRelatedArticles = null;
    target.llRelatedLayout = null;
    target.rcvAssociationGame = null;
    target.tvAuthor = null;
    target.tvAuthorName = null;
    target.tvAuthorTimer = null;
    target.tvFocusButton = null;
    target.flWebviewGroup = null;
    target.tvViewmore = null;
    target.etComment = null;
    target.tvEditTextName = null;
    target.tvCommentCount = null;
    target.tvSpecification = null;
    target.tvEditText = null;
    target.llAssociationLayout = null;
    target.tvNewsTitle = null;
    target.llCommentLayout = null;
    target.tvTimer = null;
    target.tvSource = null;
    target.tvAuthorSource = null;
    target.detail_adview = null;
    target.flNewsDetailsVideo = null;

    // Each anonymous listener captures target, so the views would keep the activity reachable
    // until their listeners are removed.
    focusButtonView.setOnClickListener(null);
    focusButtonView = null;
    viewmoreView.setOnClickListener(null);
    viewmoreView = null;
    specificationView.setOnClickListener(null);
    specificationView = null;
    commentCountLayoutView.setOnClickListener(null);
    commentCountLayoutView = null;
  }
}
