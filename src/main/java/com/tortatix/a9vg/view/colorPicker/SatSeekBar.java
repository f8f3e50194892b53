package com.tortatix.a9vg.view.colorPicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tortatix.a9vg.R;

/**
 * Horizontal saturation bar for one hue. It draws a gradient from white to the fully saturated
 * hue, sets saturation (0 to 1) from the touch x position, and reports changes to the listener
 * with id 2.
 */
public class SatSeekBar extends View {

	private static final int STATE_IDLE = 0;
	private static final int STATE_DRAG = 1;
	private static final int STATE_RELEASE = 2;

	private static final float DEFAULT_SCALE = 1f;

	private Paint satValPaint;
	private Paint strokePaint;
	private Paint trackerPaint;
	private Paint borderPaint;

	private Shader gradientShader;

	private RectF viewBounds;
	private RectF satValRect;
	private ColorChangeListener colorListener;
	private PickerState pickerState;

	private float drawingOffset;

	private float minHeight = 30;
	private float bottomInset = 20;
	private float padding = 10;
	
	private float trackerRadius = 5;
	private float trackerInset = 2;

	private float density = DEFAULT_SCALE;
	private int colorAlpha = 255;
	private float hue = 360f;
	private float saturation = 1f;
	private float value = 1f;
	private String alphaSliderText = "";
	private int sliderTrackerColor = 0xFF1C1C1C;
	private int borderColor = 0;
	private boolean alphaSliderVisible = false;
	private int touchState = STATE_IDLE;
	private Point touchStart = null;

	public SatSeekBar(Context context) {
		this(context, null);
	}

	public SatSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SatSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	// Initialization
	// -----------------------------------------------------------------------------------------

	private void init() {
		// Save the density to compute sizes in the drawing methods.
		density = getContext().getResources().getDisplayMetrics().density;

		// Sizes are declared in dp and scaled to pixels once here; init runs only from the
		// constructor, so they are never scaled twice. At density 2, bottomInset becomes 40 px and
		// trackerRadius 10 px.
		trackerRadius *= density;
		trackerInset *= density;
		minHeight *= density;
		bottomInset *= density;
		padding *= density;
		
		// This must come after the scaling above because the offset is built from the scaled
		// tracker sizes. At density 2 it is 1.5 * max(10, 4, 2) = 15 px.
		drawingOffset = calculateRequiredOffset();
		initPaintTools();

		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	private void initPaintTools() {
		satValPaint = new Paint();
		strokePaint = new Paint();
		trackerPaint = new Paint();
		borderPaint = new Paint();

		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(2 * this.density);
		strokePaint.setAntiAlias(true);

		trackerPaint.setColor(sliderTrackerColor);
		trackerPaint.setStyle(Paint.Style.STROKE);
		trackerPaint.setStrokeWidth(2 * this.density);
		trackerPaint.setAntiAlias(true);
	}
	
	/**
	 * Returns 1.5 times the largest of tracker radius, tracker inset and one dp.
	 */
	private float calculateRequiredOffset() {
		return 1.5f * Math.max(Math.max(trackerRadius, trackerInset), 1f * density);
	}

	// Rendering
	// ---------------------------------------------------------------------------------------------

	@Override
	protected void onDraw(Canvas canvas) {
		// viewBounds runs from the top padding down to bottomInset. A top padding of bottomInset
		// or more leaves zero or negative height, so nothing is drawn.
		if (viewBounds.width() <= 0 || viewBounds.height() <= 0) {
			// Nothing to draw when the bounds are zero or negative.
			return;
		}

		drawSatValPanel(canvas);
	}

	/**
	 * Draw the saturation gradient bar and its tracker.
	 */
	private void drawSatValPanel(Canvas canvas) {
		RectF rect = satValRect;

		borderPaint.setColor(borderColor);
		// The border sits 1 px outside the bar, and its bottom edge is bottomInset, which is the
		// bar bottom plus 1. The default borderColor 0 is fully transparent.
		canvas.drawRect(rect.left - 1f, rect.top
		      - 1f, rect.right + 1f,
		      bottomInset, borderPaint);

		// The end color always uses full saturation and value, so the bar shows only the hue's
		// saturation range whatever the current value is.
		int color = Color.HSVToColor(new float[] { hue, 1.f, 1.f });
		// The shader is rebuilt on every draw, so a hue set through setHue appears after the next
		// invalidate. Both ends share rect.top, so the gradient runs purely left to right.
		gradientShader = new LinearGradient(rect.left, rect.top, rect.right,
		      rect.top, 0xFFFFFFFF, color, Shader.TileMode.CLAMP);
		
		satValPaint.setShader(gradientShader);
		canvas.drawRoundRect(rect, 90, 90, satValPaint);

		// Draw the tracker
		float padding = 20f * density/2;
		// The tracker bitmap is 20 dp wide (10 dp each side of the saturation x) and reaches
		// trackerInset above and below the bar. At density 2 it is 40 px wide.
		Point point = satToPoint(saturation);
		RectF trackerRect = new RectF();
		trackerRect.left = point.x - padding;
		trackerRect.right = point.x + padding;
		trackerRect.top = rect.top - trackerInset;
		trackerRect.bottom = rect.bottom + trackerInset;
		Bitmap trackBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.circle_white);
		canvas.drawBitmap(trackBitmap, null, trackerRect, trackerPaint);
	}

	/**
	 * Converts a point to a saturation
	 * 
	 * @param x
	 *            Point's x
	 * @param y
	 *            Point's y
	 * @return Saturation
	 */
	private float pointToSat(float x, float y) {
		// x is clamped to the bar and turned into a fraction of its width; y does not affect the
		// result. With left 16, width 200 and x 66, the result is 50/200 = 0.25; left of the bar
		// gives 0 and right of it gives 1.
		RectF rect = satValRect;
		float width = rect.width();
		float height = rect.height();

		float sat = 0;

		if (x < rect.left) {
			sat = 0.f;
		} else if (x > rect.right) {
			sat = width;
		} else {
			sat = x - rect.left;
		}

		if (y < rect.top) {
		} else if (y > rect.bottom) {
		} else {
		}
		float k = (1.f / (float) width);
		sat *= k;
		return sat;
	}

	/**
	 * Converts saturation and value to a point
	 * 
	 * @param sat
	 *            Saturation
	 * @param val
	 *            Value
	 * @return Point's x and y
	 */
	private Point satValToPoint(float sat, float val) {
		// x grows with saturation and y falls as value grows, so value 1 maps to the top edge.
		RectF rect = satValRect;
		float height = rect.height();
		float width = rect.width();

		Point point = new Point();
		point.x = (int) (width * sat + rect.left);
		point.y = (int) (rect.top + height * (1 - val));
		return point;
	}

	/**
	 * Converts a saturation to a point
	 * 
	 * @param sat
	 *            Saturation
	 * @return Point's x and y
	 */
	private Point satToPoint(float sat) {
		// x is truncated to a whole pixel, and y is always the bar's top.
		RectF rect = satValRect;
		float width = rect.width();

		Point point = new Point();
		point.x = (int) (width * sat + rect.left);
		point.y = (int) (rect.top);
		return point;
	}

	// Touch handling
	// --------------------------------------------------------------------------------------

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean update = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The start point decides the whole gesture: moves change saturation only if the touch
			// went down inside the bar, even when a drag that began outside later enters it.
			touchStart = new Point((int) event.getX(), (int) event.getY());
			update |= moveTrackersIfNeeded(event);
			break;
		case MotionEvent.ACTION_MOVE:
			update |= moveTrackersIfNeeded(event);
			break;
		case MotionEvent.ACTION_UP:
			// touchStart is cleared before the call, so ACTION_UP never updates and falls through
			// to super. The last saturation reported is the one from the final ACTION_MOVE.
			touchStart = null;
			update |= moveTrackersIfNeeded(event);
			break;
		}

		if (update) {
			if (colorListener != null) {
				// The listener receives the full ARGB color, the id 2 and the new saturation.
				int color = Color.HSVToColor(colorAlpha, new float[] { hue,
				      saturation, value });
				colorListener.onColorChanged(color,
						2, saturation);
			}
			invalidate();
		} else {
			// Touches that did not begin on the bar get the default View handling.
			return super.onTouchEvent(event);
		}

		return true;
	}

	/**
	 * If the touch started in the area of the saturation bar, move the bar's
	 * tracker to the touch position.
	 */
	private boolean moveTrackersIfNeeded(MotionEvent event) {
		if (touchStart == null) {
			return false;
		}
		int startX = touchStart.x;
		int startY = touchStart.y;

		// RectF.contains excludes the right and bottom edges.
		if (satValRect.contains(startX, startY)) {
			this.touchState = STATE_IDLE;
			saturation = pointToSat(event.getX(), event.getY());
			return true;
		}
		return false;
	}

	// View Updating
	// ----------------------------------------------------------------------------------------

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The bar is inset horizontally by drawingOffset plus padding so the tracker fits. The
		// bottom is fixed at bottomInset whatever h is. With w 300, density 2 and no padding, the
		// bounds run from 15 to 285.
		viewBounds = new RectF();
		viewBounds.left = drawingOffset + getPaddingLeft();
		viewBounds.right = w - drawingOffset - getPaddingRight();
		viewBounds.top = getPaddingTop() + 0;
		viewBounds.bottom = bottomInset;
		// Must run after viewBounds is rebuilt because the bar is derived from it.
		setUpSatValRect();
	}

	/**
	 * Sets up the rectangle of the saturation bar inside the view bounds.
	 */
	private void setUpSatValRect() {
		// Calculate the size for the color rectangle.
		RectF view = viewBounds;
		float left = view.left + 1f;
		// viewBounds.bottom equals bottomInset, so top is always 1 px whatever the top padding. At
		// density 2 the bar spans y 1 to 39 and x 16 to 284.
		float top =  view.bottom - bottomInset + 1f;
		float bottom = view.bottom - 1f;
		float right = view.right- 1f;

		satValRect = new RectF(left, top, right, bottom);
	}

	/**
	 * Set a listener to get notified when the color selected by
	 * the user has changed.
	 * 
	 * @param listener
	 */
	public void setOnColorChangedListener(ColorChangeListener listener) {
		this.colorListener = listener;
	}

	/**
	 * Set the color of border surrounding panel.
	 * 
	 * @param color
	 */
	public void setBorderColor(int color) {
		borderColor = color;
		invalidate();
	}

	/**
	 * Get the color of border surrounding panel.
	 */
	public int getBorderColor() {
		return borderColor;
	}

	/**
	 * Get the current color this view is showing.
	 * 
	 * @return The ARGB value of the current color showing.
	 */
	public int getColor() {
		return Color.HSVToColor(colorAlpha,
				new float[] { hue, saturation, value });
	}

	/**
	 * Set the color the view should show.
	 * 
	 * @param color
	 *            The ARGB value of the color to show.
	 */
	public void setColor(int color) {
		setColor(color, false);
	}

	/**
	 * Set the color the view should show.
	 * 
	 * @param color
	 *            The ARGB value of the color to show.
	 * @param callback
	 *            Whether the listener callback should be
	 *            triggered.
	 */
	public void setColor(int color, boolean callback) {
		int alpha = Color.alpha(color);
		float[] hsv = new float[3];
		// A grey input yields saturation 0, and colorToHSV reports hue 0 for it, which also
		// changes the gradient's end color.
		Color.colorToHSV(color, hsv);

		this.colorAlpha = alpha;
		this.hue = hsv[0];
		this.saturation = hsv[1];
		this.value = hsv[2];
		
		// setColor(int) passes false, so it never notifies the listener.
		if (callback && colorListener != null) {
			int c = Color.HSVToColor(colorAlpha, new float[] { hue,
			      saturation, value });
			colorListener.onColorChanged(c,
					2, saturation);
		}
		
		invalidate();
	}

	/**
	 * Get the drawing offset of the view, the horizontal inset of the bar
	 * from the view's sides.
	 * 
	 * @return The offset in pixels.
	 */
	public float getDrawingOffset() {
		return drawingOffset;
	}

	/**
	 * Set whether the alpha slider is visible or not.
	 * 
	 * @param visible
	 *            Whether the slider should be visible or not.
	 */
	public void setAlphaSliderVisible(boolean visible) {
		if (alphaSliderVisible != visible) {
			alphaSliderVisible = visible;
			gradientShader=null;
			// The alpha slider was hidden or shown, recalculate the
			// bounds.
			requestLayout();
		}
	}

	/**
	 * Get whether the alpha slider is visible or not.
	 * 
	 * @return True if the slider is visible, false otherwise.
	 */
	public boolean getAlphaSliderVisible() {
		return alphaSliderVisible;
	}

	/**
	 * Set the color of the sliders.
	 * 
	 * @param color
	 *            The color; you can use Android's color constants like
	 *            Color.BLACK.
	 */
	public void setSliderTrackerColor(int color) {
		sliderTrackerColor = color;
		trackerPaint.setColor(sliderTrackerColor);
		invalidate();
	}

	/**
	 * Get the color of the sliders.
	 * 
	 * @return The color.
	 */
	public int getSliderTrackerColor() {
		return sliderTrackerColor;
	}

	/**
	 * Set the alpha slider text from a string resource id.
	 * 
	 * @param resid
	 */
	public void setAlphaSliderText(int resid) {
		setAlphaSliderText(getContext().getString(resid));
	}

	/**
	 * Set the alpha slider text.
	 * 
	 * @param text
	 */
	public void setAlphaSliderText(String text) {
		alphaSliderText = text;
		invalidate();
	}

	/**
	 * Get the alpha slider text.
	 * 
	 * @return
	 */
	public String getAlphaSliderText() {
		return alphaSliderText;
	}
	
	public void setHue(float hue) {
		this.hue = hue;
		invalidate();
		
	}

	/**
	 * This is an int overload, separate from View.setAlpha(float). It only changes the alpha in
	 * the color reported to the listener and in getColor, not the drawing.
	 */
	public void setAlpha(int alpha) {
		colorAlpha = alpha;
		invalidate();
	}
	
	/**
	 * Value is not drawn by this bar; it only feeds the color reported to the listener and
	 * returned by getColor.
	 */
	public void setVal(float val) {
		this.value = val;
		invalidate();
	}
}
