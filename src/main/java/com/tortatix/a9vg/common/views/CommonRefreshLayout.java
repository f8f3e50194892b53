/*
 * Lays out the content shifted down by offset, with the header placed directly above it, so
 * changing offset slides both together. A downward drag is intercepted only when the content
 * cannot scroll up, and half the finger's distance becomes the offset. On release the layout
 * either refreshes at header height or returns to 0. Each offset change reports the distance to
 * the listener, and whether the header is fully out.
 */
package com.tortatix.a9vg.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh around one content view: dragging down while the content is at its top shows
 * the header view above it; letting go once the whole header is out starts a refresh, which lasts
 * until setRefreshing(false).
 */
public class CommonRefreshLayout extends ViewGroup {

    public interface OnPullRefreshListener {
        void onRefresh();

        /** How far the content is pulled down, in pixels. */
        void onPullDistance(int distance);

        /** Whether letting go now starts a refresh. */
        void onPullEnable(boolean enable);
    }

    /**
     * A drag must pass this many pixels before it counts, so taps and small moves stay with the
     * content.
     */
    private final int touchSlop;
    private View header;
    private OnPullRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float startY;
    /**
     * The downward shift of the content and header in pixels; setOffset never lets it go below 0.
     */
    private int offset;

    public CommonRefreshLayout(Context context) {
        this(context, null);
    }

    public CommonRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View view) {
        // Removing the old header keeps a single header child, so content() cannot return the old
        // header as the content.
        if (header != null) {
            removeView(header);
        }
        header = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        setOffset(refreshing ? headerHeight() : 0);
    }

    /**
     * The content is the first child that is not the header, whichever order the two were added
     * in.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private int headerHeight() {
        int height = header == null ? 0 : header.getMeasuredHeight();
        // Before the header is measured its height is 0, so 60dp is used instead, e.g. 165 px at
        // density 2.75.
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void setOffset(int value) {
        offset = Math.max(0, value);
        requestLayout();
        if (listener != null) {
            listener.onPullDistance(offset);
            // Pulling counts as enabled once offset reaches the header height, the same test the
            // release uses.
            listener.onPullEnable(offset >= headerHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The header is measured at its natural height and the content at the full inner
            // height.
            int heightSpec = child == header ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        View content = content();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (header != null) {
            // The header's bottom edge sits on the content's top, so at offset 0 the header lies
            // above the visible area.
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        // While a refresh runs, or when either child is missing, touches go straight to the
        // content.
        if (refreshing || content == null || header == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A pull starts only when the finger has moved more than the slop downward and the
            // content is already at its top.
            dragging = ev.getY() - startY > touchSlop && !content.canScrollVertically(-1);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Halving adds resistance: a 300 px drag moves the content 150 px.
                    setOffset((int) ((ev.getY() - startY) / 2));
                }
                return true;
            default:
                // Up, cancel and any other action end the drag: with the header fully out a
                // refresh starts and onRefresh is called, otherwise the content snaps back.
                if (dragging) {
                    dragging = false;
                    if (offset >= headerHeight()) {
                        setRefreshing(true);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setOffset(0);
                    }
                }
                return true;
        }
    }
}
