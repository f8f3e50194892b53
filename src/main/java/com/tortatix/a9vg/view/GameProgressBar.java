/*
 * setProgress clamps the value and asks for a redraw; onDraw reuses one RectF, painting the full
 * track, then the fill with its right edge pulled in, then the centred percentage.
 */
package com.tortatix.a9vg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A PSN progress bar (a game's completion, the level's progress): a track filled to the
 * progress, 0 to 100, with the percentage written on it.
 */
public class GameProgressBar extends View {
	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private int progress;

	public GameProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		trackPaint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
		fillPaint.setColor(Color.rgb(0x2a, 0x7a, 0xd6));
		textPaint.setColor(Color.BLACK);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// 11sp in pixels via scaledDensity, so the label follows the font scale.
		textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setProgress(int progress) {
		// Clamped to 0..100: 130 draws a full bar at 100%, -5 an empty one at 0%.
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth() - getPaddingLeft() - getPaddingRight();
		float h = getHeight() - getPaddingTop() - getPaddingBottom();
		// Half the inner height, so both ends of each bar are semicircles.
		float radius = h / 2;
		rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
		canvas.drawRoundRect(rect, radius, radius, trackPaint);
		// An inner width of 200 px at progress 35 fills 70 px.
		rect.right = rect.left + w * progress / 100f;
		canvas.drawRoundRect(rect, radius, radius, fillPaint);
		// Ascent is negative, so subtracting the mean of descent and ascent centres the glyphs:
		// ascent -10 and descent 3 put the baseline 3.5 px below the middle.
		float baseline = getPaddingTop() + h / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(progress + "%", getPaddingLeft() + w / 2, baseline, textPaint);
	}
}
