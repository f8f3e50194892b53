/*
 * Fills the six view fields of MyPublishForumListAdapter.MyHolder from a row's view tree and
 * empties them again on unbind. The constructor looks up each view by its ID under source and
 * stores it straight into the holder, so the holder can read it in bindData. unbind drops both the
 * holder reference and every view field, and it can run only once per binding.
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

public class MyPublishForumListAdapter$MyHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding owns; it is null after unbind, which is how a second unbind
     * is detected.
     */
    private MyPublishForumListAdapter.MyHolder target;

    @UiThread
    public MyPublishForumListAdapter$MyHolder_ViewBinding(MyPublishForumListAdapter.MyHolder target, View source) {
        this.target = target;

        // findRequiredView throws if the ID is missing under source, naming the field from the
        // quoted description; the typed variant below also throws when the view is not of the
        // given class.
        target.vItemMyPublishForumListLine = Utils.findRequiredView(source, R.id.v_item_my_publish_forum_list_line, "field 'vItemMyPublishForumListLine'");
        target.tvItemMyPublishForumListTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_my_publish_forum_list_title, "field 'tvItemMyPublishForumListTitle'", TextView.class);
        target.tvItemMyPublishForumListAuthor = Utils.findRequiredViewAsType(source, R.id.tv_item_my_publish_forum_list_author, "field 'tvItemMyPublishForumListAuthor'", TextView.class);
        target.tvItemMyPublishForumListDate = Utils.findRequiredViewAsType(source, R.id.tv_item_my_publish_forum_list_date, "field 'tvItemMyPublishForumListDate'", TextView.class);
        target.tvItemMyPublishForumListNum = Utils.findRequiredViewAsType(source, R.id.tv_item_my_publish_forum_list_num, "field 'tvItemMyPublishForumListNum'", TextView.class);
        target.clItemMyPublishForumList = Utils.findRequiredViewAsType(source, R.id.cl_item_my_publish_forum_list, "field 'clItemMyPublishForumList'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyPublishForumListAdapter.MyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vItemMyPublishForumListLine = null;
        target.tvItemMyPublishForumListTitle = null;
        target.tvItemMyPublishForumListAuthor = null;
        target.tvItemMyPublishForumListDate = null;
        target.tvItemMyPublishForumListNum = null;
        target.clItemMyPublishForumList = null;
    }
}
