// Stand-in for the PullToRefresh library's expandable list (com.handmark, not served): an ExpandableListView refreshing when the user's scroll ends at its end.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Nothing here calls reached(true), so a pull from the start never refreshes in
                // this stub, unlike the library, which refreshes on a pull-down gesture.
                if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 1
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    reached(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        ExpandableListView list = new ExpandableListView(context);
        list.setId(android.R.id.list);
        return list;
    }
}
