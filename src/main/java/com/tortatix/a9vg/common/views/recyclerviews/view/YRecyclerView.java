/*
 * Two TextViews built in the constructor serve as the refresh header and the footer, and
 * WrapAdapter hands them and the head views to the RecyclerView as rows of its own view types
 * around the inner adapter's rows. onTouchEvent grows or shrinks the header while the list sits at
 * its top, and starts a refresh on release past the threshold. A scroll listener checks, whenever
 * scrolling stops, whether the footer is on screen. Both paths share the flags refreshing,
 * loadingMore and noMoreData, which keep each callback from firing twice until the screen clears
 * them with reSetStatus or setNoMoreData.
 */
package com.tortatix.a9vg.common.views.recyclerviews.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with pull-to-refresh and load-more. The adapter it is given is wrapped: row 0 is
 * the refresh header, then the added head views, the adapter's rows and a load-more footer. A
 * pull down past the threshold at the top calls onRefresh; reaching the footer calls onLoadMore
 * until setNoMoreData(true). reSetStatus ends both.
 */
public class YRecyclerView extends RecyclerView {

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * These are the row types of the wrapper's own rows, and head views take TYPE_HEAD, TYPE_HEAD
     * - 1 and so on, so an inner adapter that used any of these types could have its rows handled
     * as the wrapper's.
     */
    private static final int TYPE_REFRESH = -1001;
    private static final int TYPE_FOOTER = -1002;
    private static final int TYPE_HEAD = -2000;

    private final TextView refreshView;
    private final TextView footerView;
    private final List<View> headViews = new ArrayList<>();
    /**
     * This pull distance in pixels arms a refresh and is also the header's height while
     * refreshing; it is 56 dp, so 168 px at density 3.
     */
    private final int threshold;
    private WrapAdapter wrapAdapter;
    private OnRefreshAndLoadMoreListener listener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Raw Y of the previous touch event; -1 means none yet, and onTouchEvent then takes it from
     * the next event it sees.
     */
    private float lastY = -1;

    public YRecyclerView(Context context) {
        this(context, null);
    }

    public YRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        threshold = (int) (56 * getResources().getDisplayMetrics().density);
        // row() gives each view RecyclerView layout params, which setRefreshHeight and
        // updateFooter change in place, so both views must exist before the setRefreshHeight call
        // below.
        refreshView = row(context);
        footerView = row(context);
        setRefreshHeight(0);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The footer is checked only once scrolling stops, not on every scrolled pixel.
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
    }

    private static TextView row(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF838688);
        view.setTextSize(13);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter leaves no wrapper, and the methods here that use wrapAdapter check it for
        // null first.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        // The footer's visibility depends on the new inner adapter's item count.
        updateFooter();
    }

    public void setRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    public void unRegisterRefreshAndLoadMoreListener() {
        listener = null;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        updateFooter();
    }

    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        // Also ends a running load-more, so the footer shows the no-more text or the idle prompt
        // instead of the loading one.
        loadingMore = false;
        updateFooter();
    }

    /** Shows the header in its refreshing state, for a load the screen starts itself. */
    public void showRefreshHead() {
        // Setting refreshing first keeps onTouchEvent from resizing the header and checkLoadMore
        // from starting a load-more until reSetStatus.
        refreshing = true;
        refreshView.setText("正在刷新...");
        setRefreshHeight(threshold);
        scrollToPosition(0);
    }

    /** Ends a refresh and a load-more. */
    public void reSetStatus() {
        refreshing = false;
        loadingMore = false;
        setRefreshHeight(0);
        updateFooter();
    }

    /** The rows before the adapter's first item: the refresh header and the head views. */
    public int getHeaderCount() {
        // Inner item i sits at wrapper position i + getHeaderCount(), so item 0 is at position 3
        // with two head views.
        return 1 + headViews.size();
    }

    public void addHeadView(View view) {
        if (!headViews.contains(view)) {
            headViews.add(view);
            // The whole wrapper is refreshed because every inner row's position shifts by one.
            notifyWrapper();
        }
    }

    public void removeHeadView(View view) {
        if (headViews.remove(view)) {
            notifyWrapper();
        }
    }

    private void notifyWrapper() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private void setRefreshHeight(int height) {
        // With height 0 and GONE the header row is hidden but keeps its position 0 in the wrapper.
        refreshView.getLayoutParams().height = height;
        refreshView.setVisibility(height > 0 ? VISIBLE : GONE);
        refreshView.requestLayout();
    }

    private void updateFooter() {
        // The footer shows only when load-more is on and the inner adapter has at least one item.
        boolean show = loadMoreEnabled && wrapAdapter != null && wrapAdapter.inner.getItemCount() > 0;
        footerView.setVisibility(show ? VISIBLE : GONE);
        footerView.getLayoutParams().height = show ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        // Shown, the footer wraps its text with a quarter of the threshold above and below, 42 px
        // each at density 3; hidden, it has no height and no padding.
        footerView.setPadding(0, show ? threshold / 4 : 0, 0, show ? threshold / 4 : 0);
        // noMoreData takes precedence over loadingMore, which takes precedence over the idle
        // prompt.
        footerView.setText(noMoreData ? "没有更多了" : loadingMore ? "正在加载..." : "上拉加载更多");
        footerView.requestLayout();
    }

    private void checkLoadMore() {
        // Nothing starts while a refresh or another load-more runs, after setNoMoreData(true), or
        // with no listener, no adapter or no laid-out child.
        if (!loadMoreEnabled || noMoreData || loadingMore || refreshing || listener == null || wrapAdapter == null
                || getChildCount() == 0) {
            return;
        }
        // The bottom-most laid-out child's adapter position equals the footer's only when the
        // footer is on screen: position 13 of 14 rows with two head views and ten items.
        int last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        if (last == wrapAdapter.getItemCount() - 1 && wrapAdapter.inner.getItemCount() > 0) {
            // Set before calling the listener so later idle states don't call it again;
            // reSetStatus or setNoMoreData clears it.
            loadingMore = true;
            updateFooter();
            listener.onLoadMore();
        }
    }

    private boolean atTop() {
        // The header must be attached, the first child must be position 0 (the header itself), and
        // its top must not be above the list's top edge.
        return refreshView.getParent() != null && getChildCount() > 0 && getChildAdapterPosition(getChildAt(0)) == 0
                && getChildAt(0).getTop() >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A gesture whose ACTION_DOWN went elsewhere still gets a starting point from its first
        // event here, which gives that event a dy of 0.
        if (lastY < 0) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (refreshEnabled && !refreshing && listener != null && atTop()) {
                    // The header grows by half the finger's travel and never goes below 0: a 100
                    // px drag down adds 50 px, and dragging up shrinks it.
                    int height = Math.max(0, refreshView.getLayoutParams().height + (int) (dy / 2));
                    refreshView.setText(height >= threshold ? "释放立即刷新" : "下拉刷新");
                    setRefreshHeight(height);
                    // While the header is open the move is consumed so the list doesn't scroll;
                    // once it is back to 0 the event falls through and the list scrolls as usual.
                    if (height > 0) {
                        return true;
                    }
                }
                break;
            default:
                // Any other action, such as up or cancel, ends the drag, so the next gesture
                // starts with a fresh lastY.
                lastY = -1;
                if (!refreshing && refreshView.getLayoutParams().height > 0) {
                    // Released at or past the threshold, the header locks at threshold height and
                    // onRefresh runs; short of it, or with no listener, the header collapses.
                    if (refreshView.getLayoutParams().height >= threshold && listener != null) {
                        showRefreshHead();
                        listener.onRefresh();
                    } else {
                        setRefreshHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Marks the wrapper's own rows, so onBindViewHolder and onViewAttachedToWindow can tell them
     * from inner rows by this type.
     */
    private static class Holder extends ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    /** Puts the refresh header, the head views and the footer around the screen's adapter. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Any change in the inner adapter becomes a full refresh of the wrapper, since inner
            // positions are offset by the header count, and the footer is updated because it
            // depends on the inner count.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                    updateFooter();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    onChanged();
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    onChanged();
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    onChanged();
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    onChanged();
                }
            });
        }

        private int heads() {
            // Read on each call, so head views added later move the inner rows at once.
            return getHeaderCount();
        }

        @Override
        public int getItemCount() {
            // The extra row is the footer, which is counted even while it is hidden.
            return heads() + inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH;
            }
            if (position < heads()) {
                // Head view k at position k + 1 gets TYPE_HEAD - k, so onCreateViewHolder can
                // index headViews by TYPE_HEAD - viewType; with two heads, position 2 gives -2001
                // and index 1.
                return TYPE_HEAD - (position - 1);
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - heads());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH) {
                // The one header view serves every holder of this type, so it is first taken out
                // of any parent it still has.
                return new Holder(detach(refreshView));
            }
            if (viewType == TYPE_FOOTER) {
                return new Holder(detach(footerView));
            }
            // A head type whose index is past the current list falls through to the inner adapter.
            if (viewType <= TYPE_HEAD && TYPE_HEAD - viewType < headViews.size()) {
                View head = detach(headViews.get(TYPE_HEAD - viewType));
                // A head view without RecyclerView layout params is given full width and wrapped
                // height.
                if (!(head.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                    head.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return new Holder(head);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Wrapper rows are fixed views with nothing to bind; inner rows are bound at their
            // position less the header count.
            if (!(holder instanceof Holder)) {
                inner.onBindViewHolder(holder, position - heads());
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // The layout manager is read when the wrapper is attached, so only a grid manager
            // already set by then gets this span lookup.
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Header, head views and footer span the whole row, and inner rows keep
                        // the previous lookup's span for their inner position.
                        boolean own = position < heads() || position == getItemCount() - 1;
                        return own ? grid.getSpanCount() : lookup.getSpanSize(position - heads());
                    }
                });
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // In a staggered grid the wrapper's own rows are made full-span each time they attach.
            if (holder instanceof Holder && params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }
}
