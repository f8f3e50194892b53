/*
 * Draws five rating marks for a value kept in half steps from 0 to 5, and lets a touch set that
 * value. Every value, from code or from a touch, passes through setStar, which rounds, clamps and
 * redraws. onTouchEvent maps the touch's x position to a value, and onDraw colours each mark full,
 * half or empty from the stored value.
 */
package com.tortatix.a9vg.game.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars in half-star steps. When clickable, a touch sets the rating and tells the listener.
 */
public class RatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STARS = 5;
    private float star;
    private OnRatingChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        // Rounds to the nearest half, then clamps to 0..5: 3.3 gives round(6.6)=7, then 7/2=3.5;
        // 7.2 ends up as 5.
        this.star = Math.max(0, Math.min(STARS, Math.round(star * 2) / 2f));
        invalidate();
    }

    public float getStar() {
        return star;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Non-clickable bars leave the touch unhandled; the width check guards the division by the
        // width below.
        if (!isClickable() || getWidth() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Rounds the touch up to a half step: on a 200 px bar, x=45 gives
            // ceil(45*10/200)=ceil(2.25)=3, then 3/2=1.5.
            float value = (float) Math.ceil(event.getX() * STARS * 2 / getWidth()) / 2f;
            setStar(value);
            if (listener != null) {
                listener.onRatingChange(star);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) STARS;
        float r = Math.min(w, getHeight()) / 2f * 0.8f;
        for (int i = 0; i < STARS; i++) {
            // Mark i is full once the value reaches i+1 and half once it reaches i+0.5: at 3.5,
            // marks 0 to 2 are full, mark 3 is half and mark 4 is grey.
            paint.setColor(i + 1 <= star ? Color.rgb(255, 180, 0) : i + 0.5f <= star ? Color.rgb(255, 215, 120) : Color.LTGRAY);
            canvas.drawCircle(w * i + w / 2, getHeight() / 2f, r, paint);
        }
    }
}
