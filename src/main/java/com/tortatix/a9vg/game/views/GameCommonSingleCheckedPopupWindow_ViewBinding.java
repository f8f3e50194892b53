/*
 * Binds the popup's RecyclerView field and installs a click listener on the background view that
 * forwards to onViewClicked. unbind reverses both and may run only once.
 */
package com.tortatix.a9vg.game.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class GameCommonSingleCheckedPopupWindow_ViewBinding implements Unbinder {

    private GameCommonSingleCheckedPopupWindow target;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View bgView;

    @UiThread
    public GameCommonSingleCheckedPopupWindow_ViewBinding(final GameCommonSingleCheckedPopupWindow target, View source) {
        this.target = target;

        target.rcvPopuGameCommonSingleCheckedList = Utils.findRequiredViewAsType(source, R.id.rcv_popu_game_common_single_checked_list, "field 'rcvPopuGameCommonSingleCheckedList'", RecyclerView.class);
        bgView = Utils.findRequiredView(source, R.id.v_popu_game_common_single_checked_list_bg, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
        // double tap on the background calls onViewClicked once.
        bgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GameCommonSingleCheckedPopupWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rcvPopuGameCommonSingleCheckedList = null;

        // Removing the listener stops later taps from reaching a popup whose fields are already
        // cleared.
        bgView.setOnClickListener(null);
        bgView = null;
    }
}
