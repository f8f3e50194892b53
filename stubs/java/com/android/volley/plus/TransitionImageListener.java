// Stand-in for com.android.volley.plus (an extension of Volley that the older version used, not served): the image listener that shows a default picture, then fades the loaded one in.
package com.android.volley.plus;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public class TransitionImageListener implements ImageLoader.ImageListener {
	private final ImageView view;
	private final int errorResId;

	private TransitionImageListener(ImageView view, int errorResId) {
		this.view = view;
		this.errorResId = errorResId;
	}

	/** A listener for view: it shows defaultResId now, the loaded bitmap or errorResId later. */
	public static ImageLoader.ImageListener obtain(ImageView view, int defaultResId, int errorResId) {
		if (defaultResId != 0) {
			view.setImageResource(defaultResId);
		}
		return new TransitionImageListener(view, errorResId);
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
		if (response.getBitmap() == null) {
			return;
		}
		BitmapDrawable loaded = new BitmapDrawable(view.getResources(), response.getBitmap());
		Drawable current = view.getDrawable();
		if (isImmediate || current == null) {
			view.setImageDrawable(loaded);
			return;
		}
		TransitionDrawable fade = new TransitionDrawable(new Drawable[] {current, loaded});
		fade.setCrossFadeEnabled(true);
		view.setImageDrawable(fade);
		fade.startTransition(200);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (errorResId != 0) {
			view.setImageResource(errorResId);
		}
	}
}
