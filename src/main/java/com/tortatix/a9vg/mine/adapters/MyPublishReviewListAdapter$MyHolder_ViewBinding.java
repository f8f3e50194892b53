/*
 * Fills the nine view fields of MyPublishReviewListAdapter.MyHolder, including a StarView for the
 * score, from a row's view tree and clears them on unbind. The holder's constructor passes itself
 * to ButterKnife.bind, which creates this binding, so the fields are set before bindData first
 * runs. unbind then empties them and refuses a second call.
 */
package com.tortatix.a9vg.mine.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.game.views.StarView;

public class MyPublishReviewListAdapter$MyHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null here to tell that it already
     * ran.
     */
    private MyPublishReviewListAdapter.MyHolder target;

    @UiThread
    public MyPublishReviewListAdapter$MyHolder_ViewBinding(MyPublishReviewListAdapter.MyHolder target, View source) {
        this.target = target;

        // The lookup order differs from the holder's field order, which does not matter because
        // each field is set by its own ID; any missing ID or wrong view class throws, naming the
        // field from the quoted description.
        target.tvItemMyPublishReviewListTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_my_publish_review_list_title, "field 'tvItemMyPublishReviewListTitle'", TextView.class);
        // StarView is an app view class, so the layout must declare that exact type, or a
        // subclass, at this ID.
        target.svItemMyPublishReviewListScore = Utils.findRequiredViewAsType(source, R.id.sv_item_my_publish_review_list_score, "field 'svItemMyPublishReviewListScore'", StarView.class);
        target.tvItemMyPublishReviewListContent = Utils.findRequiredViewAsType(source, R.id.tv_item_my_publish_review_list_content, "field 'tvItemMyPublishReviewListContent'", TextView.class);
        target.tvItemMyPublishReviewListCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_item_my_publish_review_list_comment_time, "field 'tvItemMyPublishReviewListCommentTime'", TextView.class);
        target.tvItemMyPublishReviewListLike = Utils.findRequiredViewAsType(source, R.id.tv_item_my_publish_review_list_like, "field 'tvItemMyPublishReviewListLike'", TextView.class);
        target.tvItemMyPublishReviewListComment = Utils.findRequiredViewAsType(source, R.id.tv_item_my_publish_review_list_comment, "field 'tvItemMyPublishReviewListComment'", TextView.class);
        target.vItemMyPublishReviewListLine = Utils.findRequiredView(source, R.id.v_item_my_publish_review_list_line, "field 'vItemMyPublishReviewListLine'");
        target.clItemMyPublishReviewList = Utils.findRequiredViewAsType(source, R.id.cl_item_my_publish_review_list, "field 'clItemMyPublishReviewList'", ConstraintLayout.class);
        target.tvItemMyPublishReviewListIsPlay = Utils.findRequiredViewAsType(source, R.id.tv_item_my_publish_review_list_is_play, "field 'tvItemMyPublishReviewListIsPlay'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled before the view fields are cleared.
        MyPublishReviewListAdapter.MyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItemMyPublishReviewListTitle = null;
        target.svItemMyPublishReviewListScore = null;
        target.tvItemMyPublishReviewListContent = null;
        target.tvItemMyPublishReviewListCommentTime = null;
        target.tvItemMyPublishReviewListLike = null;
        target.tvItemMyPublishReviewListComment = null;
        target.vItemMyPublishReviewListLine = null;
        target.clItemMyPublishReviewList = null;
        target.tvItemMyPublishReviewListIsPlay = null;
    }
}
