/*
 * Draws the finger's stroke as a path and reports a swipe when the finger lifts after travelling
 * far enough. onTouchEvent extends the path, adds up straight-line distance between samples taken
 * at least 100 ms apart, and on lift compares the total with moveThreshold. It then calls
 * listener.onMoveUp if the total is large enough and clears both distance and path. setParams must
 * supply the listener before a qualifying lift, because it is invoked directly.
 */
package com.obvadex.zkad.impl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obvadex.zkad.listener.ZkSelfDefinedViewListener;
import com.obvadex.zkad.mix.text.StringUtils;
import com.obvadex.zkad.nomixutils.ZkLogUtils;

/**
 * 滑动view
 **/
public class ZkSlideView extends View {
    public Path path = new Path();
    public int color;
    public int strokeWidth;
    /**
     * Timestamps used to space distance samples more than 100 ms apart; lastSampleTime restarts on
     * each down.
     */
    public long eventTime;
    public long lastSampleTime;
    public ZkSelfDefinedViewListener listener;

    public ZkSlideView(Context context) {
        super(context);
    }

    public ZkSlideView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(this.color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.strokeWidth);
        canvas.drawPath(this.path, paint);
    }

    /**
     * True until the first sample of a gesture, so distance is measured from the down point
     * instead of the last sample. It is reset on lift.
     */
    public boolean firstMove = true;
    /**
     * Minimum total travel in MotionEvent pixel coordinates for a lift to call onMoveUp.
     */
    public int moveThreshold = 100;
    public float lastX;
    public float lastY;
    public float downX;
    public float downY;
    public double totalDistance;

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Actions 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE. Returning
        // true on down is what makes the view receive the rest of the gesture.
        if (action == 0) {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            this.path.moveTo(this.downX, this.downY);
            this.lastSampleTime = System.currentTimeMillis();
            return true;
        } else if (action != 1) {
            if (action == 2) {
                this.path.lineTo(motionEvent.getX(), motionEvent.getY());
                this.eventTime = System.currentTimeMillis();
                // A gesture that goes down at (0,0), is sampled at (30,40) and lifts at (30,140)
                // adds 50 and then 100. The total of 150 reaches the threshold of 100.
                if (this.eventTime - this.lastSampleTime > 100) {
                    if (this.firstMove) {
                        this.firstMove = false;
                        this.totalDistance += Math.sqrt(Math.pow((double) (motionEvent.getY() - this.downY), 2.0d) + Math.pow((double) (motionEvent.getX() - this.downX), 2.0d));
                    } else {
                        this.totalDistance += Math.sqrt(Math.pow((double) (motionEvent.getY() - this.lastY), 2.0d) + Math.pow((double) (motionEvent.getX() - this.lastX), 2.0d));
                    }
                    this.lastX = motionEvent.getX();
                    this.lastY = motionEvent.getY();
                    this.lastSampleTime = this.eventTime;
                }
                postInvalidate();
            }
        } else {
            // Adds the last leg to the lift point, measured from the down point if no sample was
            // taken, so a swipe shorter than 100 ms still counts.
            this.totalDistance += Math.sqrt(Math.pow((double) (motionEvent.getY() - (this.firstMove ? this.downY : this.lastY)), 2.0d) + Math.pow((double) (motionEvent.getX() - (this.firstMove ? this.downX : this.lastX)), 2.0d));
            this.firstMove = true;
            ZkLogUtils.d(StringUtils.builder("手指抬起来了 移动距离: ").append(this.totalDistance).toString());
            if (this.totalDistance >= this.moveThreshold) {
                this.listener.onMoveUp();
            }
            this.totalDistance = 0.0;
            resetPath();
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setParams(int color, int strokeWidth, ZkSelfDefinedViewListener listener) {
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.listener = listener;
    }

    public void resetPath() {
        this.path.reset();
        invalidate();
    }
}
