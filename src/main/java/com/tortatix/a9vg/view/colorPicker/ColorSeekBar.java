package com.tortatix.a9vg.view.colorPicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tortatix.a9vg.R;

/**
 * Horizontal hue bar, the first of the card editor's four colour bars. It draws the hues from 0 to
 * 360 degrees, sets the hue from the touch x position, and reports changes to the listener with
 * id 0 and the hue as value. Alpha, saturation and value only feed the reported colour.
 */
public class ColorSeekBar extends View {

	private static final int[] HUE_COLORS = new int[] { 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00,
			0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000 };

	private Paint huePaint = new Paint();
	private Paint trackerPaint = new Paint();
	private RectF hueRect;
	private ColorChangeListener colorListener;

	private float density;
	private float barHeight = 20;
	private float trackerInset = 2;
	private float drawingOffset;

	private int colorAlpha = 255;
	private float hue = 0f;
	private float saturation = 1f;
	private float value = 1f;
	private boolean dragging = false;

	public ColorSeekBar(Context context) {
		this(context, null);
	}

	public ColorSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColorSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		density = getContext().getResources().getDisplayMetrics().density;
		barHeight *= density;
		trackerInset *= density;
		drawingOffset = 15 * density;
		trackerPaint.setAntiAlias(true);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		hueRect = new RectF(drawingOffset + getPaddingLeft(), 1f,
				w - drawingOffset - getPaddingRight(), barHeight - 1f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (hueRect == null || hueRect.width() <= 0) {
			return;
		}
		huePaint.setShader(new LinearGradient(hueRect.left, hueRect.top, hueRect.right,
				hueRect.top, HUE_COLORS, null, Shader.TileMode.CLAMP));
		canvas.drawRoundRect(hueRect, 90, 90, huePaint);

		// The tracker is 20 dp wide, centred on the hue's x.
		float half = 10f * density;
		float x = hueRect.left + hueRect.width() * hue / 360f;
		RectF trackerRect = new RectF(x - half, hueRect.top - trackerInset, x + half,
				hueRect.bottom + trackerInset);
		Bitmap trackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle_white);
		canvas.drawBitmap(trackBitmap, null, trackerRect, trackerPaint);
	}

	/**
	 * Only a gesture that went down on the bar moves the hue; x is clamped to the bar.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (hueRect == null) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragging = hueRect.contains(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		default:
			dragging = false;
			return super.onTouchEvent(event);
		}
		if (!dragging) {
			return super.onTouchEvent(event);
		}
		float x = Math.max(hueRect.left, Math.min(event.getX(), hueRect.right));
		hue = 360f * (x - hueRect.left) / hueRect.width();
		if (colorListener != null) {
			int color = Color.HSVToColor(colorAlpha, new float[] { hue, saturation, value });
			colorListener.onColorChanged(color, 0, hue);
		}
		invalidate();
		return true;
	}

	public void setOnColorChangedListener(ColorChangeListener listener) {
		this.colorListener = listener;
	}

	/**
	 * Alpha (0 to 255) of the reported colour.
	 */
	public void setAlphe(int alpha) {
		colorAlpha = alpha;
	}

	public void setSat(float sat) {
		this.saturation = sat;
	}

	public void setVal(float val) {
		this.value = val;
	}
}
