package com.tortatix.a9vg.view.colorPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A disc filled with the colour picked in the card editor (behind each trophy count of the card).
 */
public class RoundColorPickerPanelView extends View {

	private Paint colorPaint = new Paint();
	private int color = 0xFF000000;

	public RoundColorPickerPanelView(Context context) {
		this(context, null);
	}

	public RoundColorPickerPanelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundColorPickerPanelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		colorPaint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		colorPaint.setColor(color);
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, colorPaint);
	}

	/**
	 * Set the ARGB colour the disc shows.
	 */
	public void setColor(int color) {
		this.color = color;
		invalidate();
	}
}
