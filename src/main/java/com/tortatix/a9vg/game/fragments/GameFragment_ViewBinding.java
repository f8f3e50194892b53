/*
 * Looks up GameFragment's title TextView and list RecyclerView in the given root and assigns them
 * to its fields. unbind nulls both fields and may be called only once, since a second call finds
 * target already cleared and throws.
 */
package com.tortatix.a9vg.game.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class GameFragment_ViewBinding implements Unbinder {
    private GameFragment target;

    @UiThread
    public GameFragment_ViewBinding(GameFragment target, View source) {
        this.target = target;

        target.tvActionbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_common_title, "field 'tvActionbarCommonTitle'", TextView.class);
        target.rcvGameFragmentList = Utils.findRequiredViewAsType(source, R.id.rcv_game_fragment_list, "field 'rcvGameFragmentList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Releasing both references means the fragment no longer keeps the detached views
        // reachable while it lives on.
        target.tvActionbarCommonTitle = null;
        target.rcvGameFragmentList = null;
    }
}
