/*
 * Connects GameFragmentGameSaleFormFragment's two time TextViews and its RecyclerView to views
 * found in the given root, and clears them again on unbind. Construction must come before the
 * fragment uses those fields, and unbind may run only once.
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

public class GameFragmentGameSaleFormFragment_ViewBinding implements Unbinder {
    private GameFragmentGameSaleFormFragment target;

    @UiThread
    public GameFragmentGameSaleFormFragment_ViewBinding(GameFragmentGameSaleFormFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType fails when the id is missing or the view has another type,
        // so the layout must contain all three views.
        target.tvGameSaleFormFragmentStartTime = Utils.findRequiredViewAsType(source, R.id.tv_game_sale_form_fragment_start_time, "field 'tvGameSaleFormFragmentStartTime'", TextView.class);
        target.tvGameSaleFormFragmentEndTime = Utils.findRequiredViewAsType(source, R.id.tv_game_sale_form_fragment_end_time, "field 'tvGameSaleFormFragmentEndTime'", TextView.class);
        target.rcvGameSaleFormFragmentList = Utils.findRequiredViewAsType(source, R.id.rcv_game_sale_form_fragment_list, "field 'rcvGameSaleFormFragmentList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameFragmentGameSaleFormFragment target = this.target;
        if (target == null) {
            // A second unbind reaches this throw, because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the fragment from keeping the unbound views reachable.
        target.tvGameSaleFormFragmentStartTime = null;
        target.tvGameSaleFormFragmentEndTime = null;
        target.rcvGameSaleFormFragmentList = null;

    }
}
