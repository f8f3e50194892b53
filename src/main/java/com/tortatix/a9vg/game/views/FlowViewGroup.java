/*
 * Lays out children left to right and wraps to a new row when the next child would exceed the
 * available width. onMeasure measures every child, computes each child's rectangle from its size
 * and margins, and stores it in childPositions. onLayout only replays those stored rectangles, so
 * a measure pass must come before layout. Rows stack downward, each as tall as its tallest child.
 */
package com.tortatix.a9vg.game.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 流式布局
 */
public class FlowViewGroup extends ViewGroup {

    /**
     * Filled in onMeasure and read in onLayout. Keys are child views and values are their
     * precomputed bounds relative to this group.
     */
    private Map<View, ChildViewPosition> childPositions;

    public FlowViewGroup(Context context) {
        this(context, null);
    }

    public FlowViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without explicit params get MarginLayoutParams, so the margin reads in
        // onMeasure see real values.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (childPositions == null) {
            childPositions = new HashMap<>();
        } else {
            // Clearing the map drops entries for children removed since the last pass.
            childPositions.clear();
        }
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int widthsize = MeasureSpec.getSize(widthMeasureSpec);
        int heightsize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = 0;
        int width = 0;
        int lineWidth = 0;  // 行宽
        int lineHeight = 0; // 行高

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = null;
            if (child.getLayoutParams() instanceof MarginLayoutParams) {
                lp = (MarginLayoutParams) child.getLayoutParams();
            } else {
                // Params of another type are wrapped in a new MarginLayoutParams whose margins are
                // 0, so such children are placed with no margins.
                lp = new MarginLayoutParams(child.getLayoutParams());
            }
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // The wrap test uses the child's width with margins. For example, with width 300
            // and children 120 wide with no margins, two fit (240); the third gives 360 and starts
            // row two.
            if (lineWidth + childWidth > widthsize) {
                // On a wrap, the finished row's width feeds the widest-row total and its height is
                // added to the running top. The child then starts the new row at x = leftMargin.
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;

                childPositions.put(child, new ChildViewPosition(lp.leftMargin,
                        height + lp.topMargin, childWidth - lp.rightMargin,
                        height + childHeight - lp.bottomMargin));
            } else {
                childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                // Left is the row's used width plus the left margin. For example, with lineWidth
                // 120 and a child 80 wide with 10 px margins on each side, the child spans 130 to
                // 210 and lineWidth becomes 220.
                childPositions.put(child, new ChildViewPosition(lp.leftMargin + lineWidth, height
                        + lp.topMargin, lineWidth + childWidth - lp.rightMargin, height
                        + childHeight - lp.bottomMargin));
                lineWidth += childWidth; //同行，意味着添加了childWidth
                lineHeight = Math.max(lineHeight, childHeight); //同行，高度取最大值
            }

            // The last row is never closed by a wrap, so its width and height are added here. With
            // no children the loop never runs, and the size stays 0 unless the spec is EXACTLY.
            if (i == cCount - 1) {
                //最后一个，需比较宽高
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }
        // An EXACTLY spec uses the given size. Otherwise the group reports the widest row and the
        // sum of the row heights.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthsize : width,
                heightMode == MeasureSpec.EXACTLY ? heightsize : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The map's iteration order does not matter, because each child gets its own stored
        // bounds.
        for (View child : childPositions.keySet()) {
            ChildViewPosition position = childPositions.get(child);
            child.layout(position.left, position.top, position.right, position.bottom);
        }
    }

    /**
     * Holds one child's left, top, right and bottom. The constructor takes them in left, top,
     * right, bottom order, unlike the field declaration.
     */
    private class ChildViewPosition {
        int left, right, top, bottom;

        public ChildViewPosition(int left, int top, int right, int bottom) {
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }
    }
}
