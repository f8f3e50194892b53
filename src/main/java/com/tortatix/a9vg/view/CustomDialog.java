/*
 * Builder collects texts, listeners and cancelability, and create lays out the dialog in code: a
 * white vertical column holding the title and message as text views, then a right-aligned row of
 * buttons. Each button comes from the shared button factory, which calls the listener with its
 * BUTTON_ constant and then dismisses the box.
 */
package com.tortatix.a9vg.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The older version's question box: an optional title, a message and up to two buttons; a button
 * tells its listener, then the box closes.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
		// Must run before any content is set; create only calls setContentView after this
		// constructor has returned.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static class Builder {
		private final Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;
		/**
		 * True unless changed, so the back key closes the box by default.
		 */
		private boolean cancelable = true;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		/**
		 * The resource is read now through the builder's context, not when the dialog is built.
		 */
		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			return setPositiveButton(context.getString(textId), listener);
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			return setNegativeButton(context.getString(textId), listener);
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			// 16dp in pixels, used both as the column's padding and as the space under each text;
			// at density 2 that is 32 px.
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
					context.getResources().getDisplayMetrics());
			LinearLayout root = new LinearLayout(context);
			root.setOrientation(LinearLayout.VERTICAL);
			root.setPadding(pad, pad, pad, pad);
			root.setBackgroundColor(Color.WHITE);
			// Only null leaves a part out; an empty title still adds an empty text view with its
			// padding.
			if (title != null) {
				root.addView(text(title, 18, pad));
			}
			if (message != null) {
				root.addView(text(message, 15, pad));
			}
			LinearLayout buttons = new LinearLayout(context);
			buttons.setGravity(Gravity.END);
			// Negative is added first so it sits left of positive; if either is missing, the row
			// holds just the other.
			if (negativeText != null) {
				buttons.addView(button(context, dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE));
			}
			if (positiveText != null) {
				buttons.addView(button(context, dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE));
			}
			root.addView(buttons);
			dialog.setContentView(root);
			dialog.setCancelable(cancelable);
			return dialog;
		}

		private TextView text(String value, int sizeSp, int pad) {
			TextView view = new TextView(context);
			view.setText(value);
			// The unit-less setTextSize takes scaled pixels, so 18 and 15 follow the user's font
			// scale.
			view.setTextSize(sizeSp);
			view.setTextColor(0xFF333333);
			view.setPadding(0, 0, 0, pad);
			return view;
		}
	}

	/** A box's button: tells its listener (if any) which button it is, then closes the box. */
	static Button button(Context context, final Dialog dialog, String text,
						 final DialogInterface.OnClickListener listener, final int which) {
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener the button only closes the box; with one, the listener runs
				// while the box is still showing.
				if (listener != null) {
					listener.onClick(dialog, which);
				}
				dialog.dismiss();
			}
		});
		return button;
	}
}
