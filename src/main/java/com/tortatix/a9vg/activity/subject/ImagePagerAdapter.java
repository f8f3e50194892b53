/*
 * Feeds the gallery's ViewPager. instantiateItem adds a PhotoView for the item at a position and
 * asks the shared ImageLoader to fill it, and destroyItem removes that view again. The load
 * callbacks write loaded and bitmap into the item, which is the bitmap DownloadClickListener
 * checks before saving. Progress is reported by position to updateDownloadProgress.
 */
package com.tortatix.a9vg.activity.subject;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * The gallery's pages: each picture downloaded (Universal Image Loader) into a zoomable view,
 * its progress and its end reported to the screen, the loaded bitmap kept for saving.
 */
class ImagePagerAdapter extends PagerAdapter {
	private final FullImageActivity activity;
	private final List<FullImageActivity.ImageItem> items;
	/**
	 * RGB_565 uses two bytes per pixel instead of the four that ARGB_8888 needs, halving memory
	 * for large pictures at the cost of transparency; decoded images are also cached in memory.
	 */
	private final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	ImagePagerAdapter(FullImageActivity activity, List<FullImageActivity.ImageItem> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so a comparison by identity is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final FullImageActivity.ImageItem item = items.get(position);
		PhotoView view = new PhotoView(activity);
		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ImageLoader.getInstance().displayImage(item.url, view, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				item.loaded = true;
				item.bitmap = loadedImage;
				// Completion reuses the progress callback with current and total both set to 1, so
				// the ratio reads as 100%.
				activity.updateDownloadProgress(position, true, 1, 1);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				activity.onDownloadFailed(String.valueOf(failReason.getType()));
			}
		}, new ImageLoadingProgressListener() {
			@Override
			public void onProgressUpdate(String imageUri, View view, int current, int total) {
				activity.updateDownloadProgress(position, false, current, total);
			}
		});
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
