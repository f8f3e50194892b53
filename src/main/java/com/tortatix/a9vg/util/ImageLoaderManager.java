package com.tortatix.a9vg.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.tortatix.a9vg.R;

import java.io.File;

/**
 * The older version's picture loading on Volley: one queue with a disk cache, bitmaps kept in
 * memory, and listeners that put a loaded picture into an ImageView (a plain day or night colour
 * when it fails).
 */
public class ImageLoaderManager {
	private static ImageLoaderManager instance;
	private final Context context;
	private final RequestQueue requestQueue;
	private final ImageLoader.ImageCache imageCache;
	private final ImageLoader imageLoader;

	private ImageLoaderManager(Context context) {
		this.context = context;
		// Built by hand: Volley.newRequestQueue reaches for the Apache HTTP client, absent here.
		requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "images")),
				new BasicNetwork(new HurlStack()));
		requestQueue.start();
		final LruCache<String, Bitmap> bitmaps = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
		imageCache = new ImageLoader.ImageCache() {
			@Override
			public Bitmap getBitmap(String url) {
				return bitmaps.get(url);
			}

			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				bitmaps.put(url, bitmap);
			}
		};
		imageLoader = new ImageLoader(requestQueue, imageCache);
	}

	public static synchronized ImageLoaderManager getInstance(Context context) {
		// A new application (as each test has) gets a new one.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new ImageLoaderManager(context.getApplicationContext());
		}
		return instance;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}

	public ImageLoader.ImageCache getImageCache() {
		return imageCache;
	}

	public static ImageLoader.ImageListener getImageListener(ImageView view) {
		return getImageListener(view, false);
	}

	public static ImageLoader.ImageListener getImageListener(ImageView view, boolean night) {
		return ImageLoader.getImageListener(view, 0, night ? R.color.night_item_bg_color : R.color.bg_press_color);
	}

	/** The same for a small icon (game, trophy). */
	public static ImageLoader.ImageListener getIconImageListener(ImageView view, boolean night) {
		return getImageListener(view, night);
	}

	public static ImageLoader.ImageListener wrap(ImageView view) {
		return getImageListener(view, false);
	}

	public static ImageLoader.ImageListener wrap(ImageView view, boolean night) {
		return getImageListener(view, night);
	}
}
