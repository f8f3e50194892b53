/*
 * Wires each view field of the comment-list row holder to its widget in the row layout, and clears
 * those references again on unbind. The constructor looks up six views by id inside the given
 * source view. Unbind then nulls the same six fields and the held target, so it may run only once
 * per binding.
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

/**
 * 其他用户评论
 */
public class OtherUserInfoCommentListAdapter$MyHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. Unbind sets it to null, and that null is how a second unbind
     * is detected.
     */
    private OtherUserInfoCommentListAdapter.MyHolder target;

    @UiThread
    public OtherUserInfoCommentListAdapter$MyHolder_ViewBinding(OtherUserInfoCommentListAdapter.MyHolder target, View source) {
        this.target = target;

        // Each lookup is required. A missing id, or a view of another class, makes Utils throw
        // instead of leaving the field null, and the quoted field name appears in that error.
        target.tvItemOtherUserInfoCommentListTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_item_other_user_info_comment_list_title,
                "field 'tvItemOtherUserInfoCommentListTitle'", TextView.class);
        target.tvItemOtherUserInfoCommentListContent = Utils.findRequiredViewAsType(source,
                R.id.tv_item_other_user_info_comment_list_content,
                "field 'tvItemOtherUserInfoCommentListContent'", TextView.class);
        target.tvItemOtherUserInfoCommentListCommentTime = Utils.findRequiredViewAsType(source,
                R.id.tv_item_other_user_info_comment_list_comment_time,
                "field 'tvItemOtherUserInfoCommentListCommentTime'", TextView.class);
        target.tvItemOtherUserInfoCommentListLike = Utils.findRequiredViewAsType(source,
                R.id.tv_item_other_user_info_comment_list_like,
                "field 'tvItemOtherUserInfoCommentListLike'", TextView.class);
        // The divider is kept as a plain View, so no type check is made for it.
        target.vItemOtherUserInfoCommentListLine = Utils.findRequiredView(source,
                R.id.v_item_other_user_info_comment_list_line,
                "field 'vItemOtherUserInfoCommentListLine'");
        target.clItemOtherUserInfoCommentList = Utils.findRequiredViewAsType(source,
                R.id.cl_item_other_user_info_comment_list,
                "field 'clItemOtherUserInfoCommentList'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherUserInfoCommentListAdapter.MyHolder target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of
        // passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields are cleared, so the binding no longer
        // keeps the holder reachable.
        this.target = null;

        target.tvItemOtherUserInfoCommentListTitle = null;
        target.tvItemOtherUserInfoCommentListContent = null;
        target.tvItemOtherUserInfoCommentListCommentTime = null;
        target.tvItemOtherUserInfoCommentListLike = null;
        target.vItemOtherUserInfoCommentListLine = null;
        target.clItemOtherUserInfoCommentList = null;
    }
}
