/*
 * A touch bar for the alpha of a colour that is held as hue, saturation and value. onSizeChanged
 * places the bar. onDraw paints a grey ground, then a transparent-to-opaque gradient of the
 * current colour, then a round tracker at the alpha's position. onTouchEvent turns a drag into a
 * new alpha, tells the listener and redraws. setHue, setSat and setVal only change the colour that
 * is drawn and do not notify the listener.
 */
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
 * Horizontal alpha bar of the card editor. It draws the current colour from transparent (left) to
 * opaque (right), sets the alpha (0 to 255) from the touch x position, and reports changes to the
 * listener with id 1 and the alpha as value.
 */
public class AlphaSeekBar extends View {

	private Paint checkerPaint = new Paint();
	private Paint alphaPaint = new Paint();
	private Paint trackerPaint = new Paint();
	/**
	 * Null until the first layout; drawing and touch handling are skipped while it is null.
	 */
	private RectF alphaRect;
	private ColorChangeListener colorListener;

	private float density;
	private float barHeight = 20;
	private float trackerInset = 2;
	private float drawingOffset;

	/**
	 * Starts fully opaque, so the tracker first sits at the right end; only a touch changes it.
	 */
	private int colorAlpha = 255;
	private float hue = 0f;
	private float saturation = 1f;
	private float value = 1f;
	/**
	 * True only between a down inside the bar and the next action that is not a move, so drags
	 * that started elsewhere are ignored.
	 */
	private boolean dragging = false;

	public AlphaSeekBar(Context context) {
		this(context, null);
	}

	public AlphaSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AlphaSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		density = getContext().getResources().getDisplayMetrics().density;
		barHeight *= density;
		trackerInset *= density;
		drawingOffset = 15 * density;
		checkerPaint.setColor(0xFFCCCCCC);
		trackerPaint.setAntiAlias(true);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The bar is inset 15 dp plus padding on each side, so the 20 dp tracker fits at both
		// ends. Vertically it spans the bar height less 1 px at top and bottom, not the view
		// height.
		alphaRect = new RectF(drawingOffset + getPaddingLeft(), 1f,
				w - drawingOffset - getPaddingRight(), barHeight - 1f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (alphaRect == null || alphaRect.width() <= 0) {
			return;
		}
		// A grey ground shows through the transparent end.
		canvas.drawRoundRect(alphaRect, 90, 90, checkerPaint);
		int opaque = Color.HSVToColor(new float[] { hue, saturation, value });
		// Masking off the top byte gives the same colour with alpha 0, so the gradient runs from
		// transparent at the left edge to opaque at the right.
		alphaPaint.setShader(new LinearGradient(alphaRect.left, alphaRect.top, alphaRect.right,
				alphaRect.top, opaque & 0x00FFFFFF, opaque, Shader.TileMode.CLAMP));
		canvas.drawRoundRect(alphaRect, 90, 90, alphaPaint);

		float half = 10f * density;
		// Alpha maps linearly onto the bar: with left 30 and width 300, alpha 0 draws at 30, alpha
		// 255 at 330, and alpha 128 near 180.
		float x = alphaRect.left + alphaRect.width() * colorAlpha / 255f;
		RectF trackerRect = new RectF(x - half, alphaRect.top - trackerInset, x + half,
				alphaRect.bottom + trackerInset);
		Bitmap trackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle_white);
		canvas.drawBitmap(trackBitmap, null, trackerRect, trackerPaint);
	}

	/**
	 * Only a gesture that went down on the bar moves the alpha; x is clamped to the bar.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (alphaRect == null) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragging = alphaRect.contains(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		default:
			// Up, cancel and any other action end the drag without a final update, so the alpha
			// from the last move stays.
			dragging = false;
			return super.onTouchEvent(event);
		}
		if (!dragging) {
			return super.onTouchEvent(event);
		}
		float x = Math.max(alphaRect.left, Math.min(event.getX(), alphaRect.right));
		// The inverse of the tracker mapping: with left 30 and width 300, a touch at x 180 gives
		// 255 × 150 / 300 = 127.5, rounded to 128. Touches past either end clamp to 0 or 255.
		colorAlpha = Math.round(255f * (x - alphaRect.left) / alphaRect.width());
		if (colorListener != null) {
			int color = Color.HSVToColor(colorAlpha, new float[] { hue, saturation, value });
			colorListener.onColorChanged(color, 1, colorAlpha);
		}
		invalidate();
		return true;
	}

	public void setOnColorChangedListener(ColorChangeListener listener) {
		this.colorListener = listener;
	}

	public void setHue(float hue) {
		this.hue = hue;
		invalidate();
	}

	public void setSat(float sat) {
		this.saturation = sat;
		invalidate();
	}

	public void setVal(float val) {
		this.value = val;
		invalidate();
	}
}
