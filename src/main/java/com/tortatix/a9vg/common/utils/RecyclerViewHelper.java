package com.tortatix.a9vg.common.utils;

import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

import java.util.List;

/**
 * After a page of a list has loaded: a page shorter than PAGE_SIZE is the last one, so the list
 * stops asking for more. The callers' four names do the same.
 */
public class RecyclerViewHelper {

    public static final int PAGE_SIZE = 10;

    private RecyclerViewHelper() {
    }

    public static void updateLoadMoreState(YRecyclerView recyclerView, List<?> page) {
        if (recyclerView != null) {
            recyclerView.setNoMoreData(page == null || page.size() < PAGE_SIZE);
        }
    }

    public static void updateLoadMore(YRecyclerView recyclerView, List<?> page) {
        updateLoadMoreState(recyclerView, page);
    }

    public static void updateLoadMoreStatus(YRecyclerView recyclerView, List<?> page) {
        updateLoadMoreState(recyclerView, page);
    }

    public static void checkLoadMore(YRecyclerView recyclerView, List<?> page) {
        updateLoadMoreState(recyclerView, page);
    }
}
