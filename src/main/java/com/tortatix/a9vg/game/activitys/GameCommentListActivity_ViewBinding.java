/*
 * Binds GameCommentListActivity's single field, the YRecyclerView with id rcv_comment_list,
 * searching the activity's decor view by default. unbind clears that field and may be called only
 * once.
 */
package com.tortatix.a9vg.game.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

public class GameCommentListActivity_ViewBinding implements Unbinder {
    private GameCommentListActivity target;

    @UiThread
    public GameCommentListActivity_ViewBinding(GameCommentListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameCommentListActivity_ViewBinding(GameCommentListActivity target, View source) {
        this.target = target;

        target.rcvCommentList = Utils.findRequiredViewAsType(source, R.id.rcv_comment_list, "field 'rcvCommentList'", YRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameCommentListActivity target = this.target;
        // A second unbind finds the target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvCommentList = null;
    }
}
