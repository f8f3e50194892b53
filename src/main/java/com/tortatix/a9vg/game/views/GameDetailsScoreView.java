/*
 * Draws a score ring: an arc that starts at the top and sweeps clockwise in proportion to a
 * percent progress. A small white dot, outlined in the ring colour, marks the start point until
 * the ring is full. Sizes and colours come from the ScoreView attributes in the constructor, and
 * the paints are built from them right after. setProgress only changes the sweep and asks for a
 * redraw.
 */
package com.tortatix.a9vg.game.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.obvadex.base.utils.DimensionUtils;
import com.tortatix.a9vg.R;

/**
 * 游戏详情分数统计
 */
public class GameDetailsScoreView extends View {

    private int mScoreViewSmallCircleColor;      //小圆的颜色
    private float mScoreViewOuterCircleWidth;    //外圆的宽度
    private int mScoreViewCircleColor = Color.parseColor("#FE4B83");    //评分圆圈的颜色
    private float mScoreViewOuterSmallCircleRadius;      //绘制小圆的半径
    private float mScoreViewOuterSmallCircleWidth;    //绘制小圆的宽度(没用到)

    private Paint mOuterCirclePaint;//外圆的画笔
    private Paint mOuterUnCirclePaint;
    private Paint mSmallCirclePaint;

    /**
     * Degrees of arc, set only by setProgress. A value of 0 leaves only the dot.
     */
    private float sweepAngle = 0;

    private RectF oval;

    public GameDetailsScoreView(Context context) {
        this(context, null);
    }

    public GameDetailsScoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameDetailsScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: initPaint copies the stroke width and ring colour from the fields.
        // Reading the attributes afterwards would leave the paints with a zero width and the
        // initial colour.
        initAttribute(context, attrs);
        initPaint();
    }

    private void initAttribute(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScoreView, 0, 0);
        try {
            // Each dimension falls back to a dp default converted to pixels when the attribute is
            // absent: 2 dp for the dot radius and 1 dp for the stroke widths.
            mScoreViewOuterSmallCircleRadius = typedArray.getDimension(R.styleable.ScoreView_scoreOuterSmallCircleRadius,
                    DimensionUtils.instance().dip2px(context, 2f));
            // This is read before the circle colour below is overwritten, so its default is the
            // field's initial colour, not the scoreCircleColor attribute.
            mScoreViewSmallCircleColor = typedArray.getColor(R.styleable.ScoreView_scoreSmallCircleColor, mScoreViewCircleColor);
            mScoreViewOuterSmallCircleWidth = typedArray.getDimension(R.styleable.ScoreView_scoreOuterSmallCircleWidth,
                    DimensionUtils.instance().dip2px(context, 1f));
            mScoreViewCircleColor = typedArray.getColor(R.styleable.ScoreView_scoreCircleColor, mScoreViewCircleColor);
            mScoreViewOuterCircleWidth = typedArray.getDimension(R.styleable.ScoreView_scoreOuterCircleWidth,
                    DimensionUtils.instance().dip2px(context, 1f));
        } finally {
            // The TypedArray is recycled even if a read throws.
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dot's vertical centre sits its radius plus the stroke width below the top edge. This
        // is also the top of the arc's bounds, so the dot sits on the arc's start.
        float smallX = mScoreViewOuterSmallCircleRadius + mScoreViewOuterCircleWidth;
        // getWidth() / 2 is integer division, so an odd width puts the centre half a pixel to the
        // left.
        float outX = getWidth() / 2;

        if (sweepAngle != 360f) {
            canvas.drawCircle(outX, smallX, mScoreViewOuterSmallCircleRadius, mOuterCirclePaint);
        }

        // For example, a height of 100 px with dot radius 4 and stroke 2 gives (100 - 4 - 4) / 2 =
        // 46, so the bounds run from y = 6 to 98.
        float outerRadius = (getHeight() - mScoreViewOuterSmallCircleRadius - 2 * mScoreViewOuterCircleWidth) / 2;
        if (oval == null) {
            oval = new RectF();
        }
        oval.left = outX - outerRadius;
        oval.top = smallX;
        oval.right = outX + outerRadius;
        oval.bottom = smallX + outerRadius * 2;
        // 270 degrees is the top of the oval, and Canvas sweeps positive angles clockwise. Passing
        // false draws only the rim, without lines to the centre.
        canvas.drawArc(oval, 270, sweepAngle, false, mOuterCirclePaint);

        // The white fill is drawn after the arc so it covers the arc's start, leaving the
        // ring-coloured outline from the first drawCircle. At a full 360 degrees the dot is left
        // out.
        if (sweepAngle != 360f) {
            canvas.drawCircle(outX, smallX, mScoreViewOuterSmallCircleRadius, mSmallCirclePaint);
        }
    }

    private void initPaint() {
        mOuterCirclePaint = new Paint();
        mOuterCirclePaint.setStrokeWidth(mScoreViewOuterCircleWidth);
        mOuterCirclePaint.setColor(mScoreViewCircleColor);
        mOuterCirclePaint.setStyle(Paint.Style.STROKE);
        mOuterCirclePaint.setAntiAlias(true);

        mSmallCirclePaint = new Paint();
        mSmallCirclePaint.setStrokeWidth(mScoreViewOuterCircleWidth);
        mSmallCirclePaint.setColor(Color.WHITE);
        mSmallCirclePaint.setStyle(Paint.Style.FILL);
        mSmallCirclePaint.setAntiAlias(true);

        mOuterUnCirclePaint = new Paint();
        mOuterUnCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mOuterUnCirclePaint.setStrokeWidth(mScoreViewOuterCircleWidth);
        mOuterUnCirclePaint.setAntiAlias(true);

        oval = new RectF();
    }

    public void setProgress(int progress) {
        // Integer arithmetic truncates. A progress of 33 gives 11880 / 100 = 118 degrees, and only
        // 100 gives exactly 360, which hides the dot.
        sweepAngle = progress * 360 / 100;
        // postInvalidate allows this to be called from any thread; the redraw happens later on the
        // UI thread.
        postInvalidate();
    }
}
