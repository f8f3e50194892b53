/*
 * Finds six views in the activity's layout and assigns them to the activity's fields, then routes
 * clicks on three filter containers to the activity's onViewClicked through debouncing listeners.
 * The two-argument constructor does all the lookups, and the one-argument form supplies the
 * window's decor view as the search root. The binding holds the activity and the three clickable
 * views until unbind. unbind clears the activity's fields and detaches the listeners, and a second
 * call throws IllegalStateException.
 */
package com.tortatix.a9vg.game.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

/**
 * Class description：游戏发售表单界面的视图绑定
 *
 */
public class GameSaleFormActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind uses null here to detect a repeated call.
     */
    private GameSaleFormActivity boundActivity;

    /**
     * Kept only so unbind can remove the click listener that this binding installed.
     */
    private View filterPlatformView;
    private View filterLanguageView;
    private View filterTypeView;

    @UiThread
    public GameSaleFormActivity_ViewBinding(GameSaleFormActivity activity) {
        // The decor view is the window's top view, so any id inside the activity's content can be
        // found from it.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GameSaleFormActivity_ViewBinding(final GameSaleFormActivity activity, View view) {
        boundActivity = activity;
        // Utils throws if the id is absent or the view has the wrong class; the quoted field name
        // appears in that error message.
        activity.tvGameSaleFormActivityFilterPlatform = Utils
                .findRequiredViewAsType(view, R.id.tv_game_sale_form_activity_filter_platform, "field 'tvGameSaleFormActivityFilterPlatform'", TextView.class);
        activity.tvGameSaleFormActivityFilterLanguage = Utils
                .findRequiredViewAsType(view, R.id.tv_game_sale_form_activity_filter_language, "field 'tvGameSaleFormActivityFilterLanguage'", TextView.class);
        activity.tvGameSaleFormActivityFilterType = Utils
                .findRequiredViewAsType(view, R.id.tv_game_sale_form_activity_filter_type, "field 'tvGameSaleFormActivityFilterType'", TextView.class);
        activity.vGameSaleFormActivityFilterLine = Utils
                .findRequiredView(view, R.id.v_game_sale_form_activity_filter_line, "field 'vGameSaleFormActivityFilterLine'");
        activity.rcvGameSaleFormList = Utils
                .findRequiredViewAsType(view, R.id.rcv_game_sale_form_list, "field 'rcvGameSaleFormList'", YRecyclerView.class);
        activity.rlRootLayoutNoData = Utils
                .findRequiredViewAsType(view, R.id.rl_root_layout_no_data, "field 'rlRootLayoutNoData'", RelativeLayout.class);

        // All three containers call the same onViewClicked, so that method must tell them apart by
        // the clicked view's id.
        filterPlatformView = Utils.findRequiredView(view, R.id.ll_game_sale_form_activity_filter_platform, "method 'onViewClicked'");
        // DebouncingOnClickListener drops repeat clicks that arrive too quickly before forwarding
        // the click to doClick.
        filterPlatformView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

        filterLanguageView = Utils.findRequiredView(view, R.id.ll_game_sale_form_activity_filter_language, "method 'onViewClicked'");
        filterLanguageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

        filterTypeView = Utils.findRequiredView(view, R.id.ll_game_sale_form_activity_filter_type, "method 'onViewClicked'");
        filterTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The reference is read and then nulled before any clearing, so a second unbind fails at
        // the check.
        GameSaleFormActivity activity = this.boundActivity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.boundActivity = null;
        }

        activity.tvGameSaleFormActivityFilterPlatform = null;
        activity.tvGameSaleFormActivityFilterLanguage = null;
        activity.tvGameSaleFormActivityFilterType = null;
        activity.vGameSaleFormActivityFilterLine = null;
        activity.rcvGameSaleFormList = null;
        activity.rlRootLayoutNoData = null;

        // Removing the listener stops the view holding the anonymous listener, which captures the
        // activity.
        filterPlatformView.setOnClickListener(null);
        this.filterPlatformView = null;
        filterLanguageView.setOnClickListener(null);
        this.filterLanguageView = null;
        filterTypeView.setOnClickListener(null);
        this.filterTypeView = null;
    }
}
