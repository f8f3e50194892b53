/*
 * Builds a wait dialog entirely in code. Builder collects a message, a cancel flag and an optional
 * negative button, and create() lays them out in a titleless SynDialog as a white vertical column:
 * spinner, text, then button. The dialog is passed to the button helper before its content is set,
 * so the button is tied to the dialog it sits in.
 */
package com.tortatix.a9vg.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A wait box shown while a sync runs: a spinner, a message and a button that stops waiting.
 */
public class SynDialog extends Dialog {

	public SynDialog(Context context) {
		super(context);
		// The title feature has to be dropped before any content view is set, which is why this
		// happens in the constructor and not in create().
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static class Builder {
		private final Context context;
		private String message;
		private String negativeText;
		private DialogInterface.OnClickListener negativeListener;
		/**
		 * Dialogs from this builder can be cancelled with back unless setCancelable(false) is
		 * called.
		 */
		private boolean cancelable = true;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public SynDialog create() {
			final SynDialog dialog = new SynDialog(context);
			// Converts 16 dp to pixels for the current screen, e.g. 32 px at density 2, and uses
			// it as the padding on all four sides.
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
					context.getResources().getDisplayMetrics());
			LinearLayout root = new LinearLayout(context);
			root.setOrientation(LinearLayout.VERTICAL);
			root.setPadding(pad, pad, pad, pad);
			root.setBackgroundColor(Color.WHITE);
			root.addView(new ProgressBar(context));
			TextView text = new TextView(context);
			text.setText(message);
			text.setTextColor(0xFF333333);
			root.addView(text);
			// Without negative text no button is added, and a listener given alone is ignored.
			if (negativeText != null) {
				root.addView(CustomDialog.button(context, dialog, negativeText, negativeListener,
						DialogInterface.BUTTON_NEGATIVE));
			}
			dialog.setContentView(root);
			dialog.setCancelable(cancelable);
			return dialog;
		}
	}
}
