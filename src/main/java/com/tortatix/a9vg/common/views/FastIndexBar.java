/*
 * Draws a vertical A to Z strip and reports which letter a finger is on. onSizeChanged splits the
 * view height into 26 equal cells. onDraw centers each letter in its cell. onTouchEvent maps the
 * touch y to a cell index and calls the listener only when that index differs from the last one
 * reported. The index resets when the finger lifts, so a new touch on the same letter reports it
 * again. Colors and text size come from XML attributes read once in init.
 */
package com.tortatix.a9vg.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.tortatix.a9vg.R;

public class FastIndexBar extends View {
    private static final String[] WORDS = {
            "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z"};
    private Paint paint;
    private int TextSize;
    private int TextColor;
    private int BackgroundColor;
    private int Height;
    private int Width;
    private Rect bounds;
    private Context context;
    /**
     * Height of one letter cell in pixels. It stays 0 until the first onSizeChanged.
     */
    private float cellHeight;

    public void setOnLetterChangeListener(OnLetterChangeListener onLetterChangeListener) {
        this.onLetterChangeListener = onLetterChangeListener;
    }

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }

    /**
     * Optional. When it is null, touches still update index but nothing is notified.
     */
    private OnLetterChangeListener onLetterChangeListener;

    public FastIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public FastIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //获取自定义的属性
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // Resolves the FastIndexBar attributes from the XML attribute set, using the default style
        // attribute passed to the constructor.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.FastIndexBar,
                defStyleAttr, 0);
        // Only attributes present in the XML are visited, so an attribute left out keeps its field
        // at 0.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.FastIndexBar_BackgroundColor:
                    //背景颜色
                    BackgroundColor = a.getColor(attr, Color.WHITE);
                    break;
                case R.styleable.FastIndexBar_TextColor:
                    //文字颜色
                    TextColor = a.getColor(attr, Color.BLUE);
                    break;
                case R.styleable.FastIndexBar_TextSize:
                    //文字大小
                    TextSize = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
                    break;
            }
        }
        // The TypedArray must be recycled once reading is done so it can be reused.
        a.recycle();

        paint = new Paint();
        paint.setColor(TextColor);
        paint.setTextSize(TextSize);
        Typeface font = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        paint.setTypeface(font);

        bounds = new Rect();

    }


    @Override
    protected void onDraw(Canvas canvas) {
        //画背景
        canvas.drawColor(BackgroundColor);
        for (int i = 0; i < WORDS.length; i++) {
            String text = WORDS[i];
            //文字居中的横坐标
            float textX = (int) (Width * 0.5f - paint.measureText(text) * 0.5f);

            if (bounds == null) {
                bounds = new Rect();
            }
            paint.getTextBounds(text, 0, text.length(), bounds);
            int textHeight = bounds.height();
            // Puts the baseline half a text height below the cell center, which centers the glyph
            // vertically. With cellHeight 20 and textHeight 10, row 0 gets y = 10 + 5 = 15 and row
            // 1 gets 35.
            float textY = (int) (cellHeight * 0.5 + textHeight * 0.5f + cellHeight * i);
            //画字母
            canvas.drawText(text, textX, textY, paint);
        }
    }

    /**
     * Index of the letter last reported during the current gesture, or -1 when none has been
     * reported.
     */
    int index = -1;

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = MotionEventCompat.getActionMasked(motionEvent);
        int actionId;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //防止异常操作
                actionId = (int) (motionEvent.getY() / cellHeight);
                if (actionId >= 0 && actionId < WORDS.length && index != actionId) {
                    //接口回调
                    if (onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterChange(WORDS[actionId]);
                    }
                    //记录当前操作的字母下标
                    index = actionId;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //防止异常操作
                actionId = (int) (motionEvent.getY() / cellHeight);
                // Moving within the same cell leaves actionId equal to index, so the listener
                // fires once per letter crossed and not once per move event.
                if (actionId >= 0 && actionId < WORDS.length && index != actionId) {
                    //接口回调
                    if (onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterChange(WORDS[actionId]);
                    }
                    //记录当前操作的字母下标
                    index = actionId;
                }
                break;
            case MotionEvent.ACTION_UP:
                index = -1;
                break;
        }
        //请求重新绘制
        postInvalidate();
        // Returning true claims the gesture, which is what makes the later MOVE and UP events
        // reach this method.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Width = getMeasuredWidth();
        Height = getMeasuredHeight();
        //平均高度，用于限制取值范围，防止异常操作
        cellHeight = Height * 1.0f / WORDS.length;
    }
}
