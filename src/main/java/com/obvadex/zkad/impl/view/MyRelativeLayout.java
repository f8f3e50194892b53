/*
 * Behaves like RelativeLayout but writes a debug log line tagged TTView each time one of the
 * overridden framework callbacks runs, then hands the call to the superclass unchanged, so the log
 * shows the order in which attach, measure, layout, draw, focus and visibility events arrive.
 */
package com.obvadex.zkad.impl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 记录各生命周期回调的日志
 */
public class MyRelativeLayout extends RelativeLayout {
    /**
     * Only a code constructor exists, so instances are created with new rather than from XML.
     */
    public MyRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        Log.d("TTView", "onAttachedToWindow");
        super.onAttachedToWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // ViewGroups skip onDraw by default unless a background is set or setWillNotDraw(false) is
        // called, so this line may never be logged.
        Log.d("TTView", "onDraw");
        super.onDraw(canvas);

    }

    @Override
    public void onFinishInflate() {
        Log.d("TTView", "onFinishInflate");
        super.onFinishInflate();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        Log.d("TTView", "onFocusChanged");
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d("TTView", "onLayout");
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.d("TTView", "onMeasure");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        Log.d("TTView", "onVisibilityChanged");
        super.onVisibilityChanged(changedView, visibility);
    }
}
