/*
 * Connects MainActivity's four bottom-bar text views by looking each one up by id in the
 * activity's decor view and storing it in the activity's field. Each view also gets a click
 * listener that forwards to onViewClicked. The clicked views are held here as well, so that unbind
 * can remove their listeners and clear every field it set. The lookups must run after the
 * activity's content view exists, and unbind may run only once.
 */
package com.tortatix.a9vg.home.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View view2131231715;
    private View view2131231713;
    private View view2131231712;
    private View view2131231714;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the quoted field and method, if the id is missing, and
        // castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_main_bottom_button_news, "field 'tvMainBottomButtonNews' and method 'onViewClicked'");
        target.tvMainBottomButtonNews = Utils.castView(view, R.id.tv_main_bottom_button_news, "field 'tvMainBottomButtonNews'", TextView.class);
        view2131231715 = view;
        // The debouncing listener drops a click that comes too soon after another, so a rapid
        // double tap on news does not both show and then scroll the screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Same lookup, cast, store and listener steps as above, here for the game button; the
        // forum and mine buttons follow the same pattern.
        view = Utils.findRequiredView(source, R.id.tv_main_bottom_button_game, "field 'tvMainBottomButtonGame' and method 'onViewClicked'");
        target.tvMainBottomButtonGame = Utils.castView(view, R.id.tv_main_bottom_button_game, "field 'tvMainBottomButtonGame'", TextView.class);
        view2131231713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_bottom_button_forum, "field 'tvMainBottomButtonForum' and method 'onViewClicked'");
        target.tvMainBottomButtonForum = Utils.castView(view, R.id.tv_main_bottom_button_forum, "field 'tvMainBottomButtonForum'", TextView.class);
        view2131231712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_bottom_button_mine, "field 'tvMainBottomButtonMine' and method 'onViewClicked'");
        target.tvMainBottomButtonMine = Utils.castView(view, R.id.tv_main_bottom_button_mine, "field 'tvMainBottomButtonMine'", TextView.class);
        view2131231714 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // After the first unbind target is null, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the bound views.
        target.tvMainBottomButtonNews = null;
        target.tvMainBottomButtonGame = null;
        target.tvMainBottomButtonForum = null;
        target.tvMainBottomButtonMine = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // anonymous listener.
        view2131231715.setOnClickListener(null);
        view2131231715 = null;
        view2131231713.setOnClickListener(null);
        view2131231713 = null;
        view2131231712.setOnClickListener(null);
        view2131231712 = null;
        view2131231714.setOnClickListener(null);
        view2131231714 = null;
    }
}
