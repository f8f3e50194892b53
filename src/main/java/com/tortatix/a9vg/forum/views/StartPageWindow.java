/*
 * A bottom popup that offers page numbers 1 to pageCount in a five-column grid, with the current
 * page highlighted. The constructor only stores the 0-based page and the count; setData must be
 * called afterwards to fill the grid. Tapping a number moves the highlight, reports the chosen
 * 1-based page to the listener and closes the popup. On close, dismissing also removes the dimming
 * from the host activity.
 */
package com.tortatix.a9vg.forum.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.views.BaseBottomPopupWindow;
import com.tortatix.a9vg.forum.adapters.StartPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class StartPageWindow extends BaseBottomPopupWindow {
    /**
     * Number of page labels setData builds. The page field below is the 0-based index of the page
     * to highlight.
     */
    private int pageCount;
    private int page;
    /**
     * Receives the chosen page. A tap also dismisses the popup only when this is set.
     */
    private OnItemClickListner onItemClickListner;
    @BindView(R.id.rcv_start_page)
    RecyclerView rcvStartPage;


    /**
     * index is the 1-based current page. pageCount is the number of pages to offer.
     */
    public StartPageWindow(Context context, int index, int pageCount) {
        super(context);
        //转为从0开始的位置
        this.page = index - 1;
        this.pageCount = pageCount;
    }

    @Override
    protected void initData() {
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    @Override
    protected void initView(View contentView) {

    }

    @Override
    protected void initListener() {

    }


    @Override
    protected int getContentViews() {
        return R.layout.pop_start_page;
    }

    /**
     * rcvStartPage must already be bound when this runs. Each call builds a fresh adapter and
     * list.
     */
    public void setData() {
        List<String> datas = new ArrayList<>();
        // Labels run from 1 to pageCount. A pageCount of 0 gives an empty grid.
        for (int i = 0; i < pageCount; i++) {
            datas.add(String.valueOf(i + 1));
        }
        // Five labels per row. For example, a pageCount of 12 gives rows of 5, 5 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        StartPageAdapter adapter = new StartPageAdapter(context);
        rcvStartPage.setLayoutManager(gridLayoutManager);
        rcvStartPage.setAdapter(adapter);
        adapter.setData(datas);
        // The selection is a 0-based position. For example, an index of 3 passed to the
        // constructor gives page 2, which highlights the label "3".
        adapter.setSelectedPosition(page);
        adapter.setOnItemClickListener((item, position, type) -> {
            adapter.setSelectedPosition(position);
            if (onItemClickListner != null) {
                // Converts the label back to a 1-based page, so position p reports p + 1. Without
                // a listener the tap only moves the highlight and the popup stays open.
                onItemClickListner.onItemClick(Integer.parseInt(item.toString()));
                dismiss();
            }
        });
    }

    /**
     * Casts context to BaseActivity to clear the dimming, so the popup must be built with a
     * BaseActivity context or dismiss throws ClassCastException.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        ((BaseActivity)context).clearDimming();
    }

    /**
     * Called with the 1-based page number the user tapped.
     */
    public interface OnItemClickListner {
        void onItemClick(int page);
    }
}
