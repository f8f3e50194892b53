package com.tortatix.a9vg.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the older version's short messages, one toast at a time (a new text replaces the last).
 */
public class ToastUtil {
	private static ToastUtil instance;
	private final Context context;
	private Toast toast;

	private ToastUtil(Context context) {
		this.context = context;
	}

	public static synchronized ToastUtil getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new ToastUtil(context.getApplicationContext());
		}
		return instance;
	}

	public void show(String text) {
		show(text, false);
	}

	/** longTime: the long duration. */
	public void show(String text, boolean longTime) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context, text, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.show();
	}

	public void showToast(String text) {
		show(text, false);
	}
}
