/*
 * Wires each view field of a MyCollectionNewsListAdapter.MyHolder to a view found in the item
 * layout, and clears those fields again on unbind. The constructor must run on the holder's item
 * view before bindData touches any field. Unbind may run only once, because the stored holder
 * reference is what marks the bindings as live.
 */
package com.tortatix.a9vg.mine.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class MyCollectionNewsListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private MyCollectionNewsListAdapter.MyHolder target;

  @UiThread
  public MyCollectionNewsListAdapter$MyHolder_ViewBinding(MyCollectionNewsListAdapter.MyHolder target,
      View source) {
    this.target = target;

    // ButterKnife's required lookups throw an IllegalStateException naming the quoted field when
    // the id is absent from source. A layout missing any of these seven views therefore fails here
    // rather than later in bindData, and the typed variants also check the view's class.
    target.vItemMyCollectionNewsTextLine = Utils.findRequiredView(source, R.id.v_item_my_collection_news_text_line, "field 'vItemMyCollectionNewsTextLine'");
    target.ivItemMyCollectionNewsTextImg = Utils.findRequiredViewAsType(source, R.id.iv_item_my_collection_news_text_img, "field 'ivItemMyCollectionNewsTextImg'", ImageView.class);
    target.tvItemMyCollectionNewsTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_my_collection_news_text_title, "field 'tvItemMyCollectionNewsTextTitle'", TextView.class);
    target.tvItemMyCollectionNewsTextType = Utils.findRequiredViewAsType(source, R.id.tv_item_my_collection_news_text_type, "field 'tvItemMyCollectionNewsTextType'", TextView.class);
    target.tvItemMyCollectionNewsTextDate = Utils.findRequiredViewAsType(source, R.id.tv_item_my_collection_news_text_date, "field 'tvItemMyCollectionNewsTextDate'", TextView.class);
    target.tvItemMyCollectionNewsTextCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_item_my_collection_news_text_comment_count, "field 'tvItemMyCollectionNewsTextCommentCount'", TextView.class);
    target.rlItemMyCollectionNewsText = Utils.findRequiredViewAsType(source, R.id.rl_item_my_collection_news_text, "field 'rlItemMyCollectionNewsText'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local and the field cleared before the views are nulled, so a
    // repeated call finds null and throws instead of clearing twice.
    MyCollectionNewsListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vItemMyCollectionNewsTextLine = null;
    target.ivItemMyCollectionNewsTextImg = null;
    target.tvItemMyCollectionNewsTextTitle = null;
    target.tvItemMyCollectionNewsTextType = null;
    target.tvItemMyCollectionNewsTextDate = null;
    target.tvItemMyCollectionNewsTextCommentCount = null;
    target.rlItemMyCollectionNewsText = null;
  }
}
