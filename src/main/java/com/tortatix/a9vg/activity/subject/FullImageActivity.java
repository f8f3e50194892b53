/*
 * Full-screen image pager opened with one image URL and the list of all image URLs for an item.
 * onCreate reads the extras, turns each URL into an ImageItem, and starts the pager on the
 * position of the opening URL. It shows a toast instead when the network is down, and otherwise
 * restores the pager lock from the saved bundle. Pager callbacks report progress through
 * updateDownloadProgress and errors through onDownloadFailed. The download icon leads to
 * saveBitmap, which writes a JPEG under Constants.PHOTO_SAVE_PATH and registers it with MediaStore
 * through addToGallery.
 */
package com.tortatix.a9vg.activity.subject;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidplus.net.NetworkUtil;
import com.androidplus.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.util.Logger;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.Constants;
import com.tortatix.a9vg.view.ProgressBar;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FullImageActivity extends BaseActivity {

	private static String TAG = "FullImageActivity";

	private List<String> imageUrls = null;
	/**
	 * One entry per URL, in intent order; readIntentData sets url and loaded=false, while path and
	 * bitmap start null here.
	 */
	List<ImageItem> imageItems = new ArrayList<ImageItem>();
	private String currentUrl = null;

	private HackyViewPager viewPager = null;

	private ImagePagerAdapter pagerAdapter = null;
	/**
	 * Index of the opening URL in imageUrls, or -1 when it is not present or the list is empty.
	 */
	int currentIndex = 0;
	TextView pageInfo = null;
	ImageView downloadPhoto = null;
	ProgressBar downloadProgress = null;

	private static final String KEY_IS_LOCKED = "isLocked";

	public static class ImageItem {
		String url;
		boolean loaded;
		String path;
		Bitmap bitmap;
	}

	/**
	 * 构造打开FullImageActivity的Intent
	 * 
	 * @param context
	 * @param url
	 *            当前的图片路径
	 * @param imageUrls
	 *            该新闻的所有图片路径
	 * @return
	 */
	public static Intent createIntent(Context context, String url,
			List<String> imageUrls) {
		Intent i = new Intent(context, FullImageActivity.class);
		i.putExtra("url", url);
		// The cast requires callers to pass an ArrayList, since any other List implementation
		// fails here.
		i.putStringArrayListExtra("image_array", (ArrayList<String>) imageUrls);
		return i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.e(TAG, "onCreate() IN");
		setContentView(R.layout.activity_full_image);

		readIntentData();
		setupViews();
		setupListeners();

		if (!NetworkUtil.getInstance(this).isNetworkOK()) {
			ToastUtil.getInstance(this).showToast(
					getResources().getString(R.string.net_disconnect));
		} else {
			if (savedInstanceState != null) {
				// The lock state is restored only when a saved bundle exists and the network check
				// passed.
				boolean isLocked = savedInstanceState.getBoolean(KEY_IS_LOCKED, false);
				viewPager.setLocked(isLocked);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Releases the decoded bitmaps that the image loader kept in memory for this pager.
		ImageLoader.getInstance().clearMemoryCache();
	}

	private void setupListeners() {
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		downloadPhoto.setOnClickListener(new DownloadClickListener(this));
	}

	private void setupViews() {
		downloadProgress = (ProgressBar) findViewById(R.id.download_progress);
		pageInfo = (TextView) findViewById(R.id.page_info);
		viewPager = (HackyViewPager) findViewById(R.id.view_pager);
		downloadPhoto = (ImageView) findViewById(R.id.download_photo);

		if (imageUrls.size() <= 0) {
			currentIndex = -1;
		}
		// Shown as one-based, so index 2 of 5 reads 3/5, and an empty list gives 0/0.
		pageInfo.setText((currentIndex + 1) + "/" + imageUrls.size());
		// The download icon stays hidden until updateDownloadProgress reports the current page as
		// loaded.
		downloadPhoto.setVisibility(View.GONE);
		pagerAdapter = new ImagePagerAdapter(this, imageItems);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentIndex);
	}

	private void readIntentData() {
		currentUrl = getIntent().getStringExtra("url");
		imageUrls = getIntent().getStringArrayListExtra("image_array");
		// Throws if the image_array extra is missing, because imageUrls would be null.
		currentIndex = imageUrls.indexOf(currentUrl);
		int size = imageUrls.size();
		for (int i = 0; i < size; i++) {
			ImageItem item = new ImageItem();
			item.url = imageUrls.get(i);
			item.loaded = false;
			imageItems.add(item);
		}
	}

	@Override
	public void onModeChanged() {

	}

	public void updateDownloadProgress(int position, boolean loaded,
			int current, int total) {
		// Progress for pages other than the one on screen is ignored.
		if (position == currentIndex) {
			downloadPhoto.setVisibility(loaded ? View.VISIBLE : View.GONE);
			downloadProgress
					.setVisibility(loaded ? View.GONE : View.VISIBLE);
			// The maximum is set only while the bar still reports -1, so the first total reported
			// wins.
			if (downloadProgress.getMax() == -1) {
				downloadProgress.setMax(total);
			}
			downloadProgress.setProgress(current);
		}
	}

	public void onDownloadFailed(String errMessage) {
		// The toast appears only while currentIndex still equals the position of the URL the
		// viewer was opened with.
		if (currentIndex == imageUrls.indexOf(currentUrl)) {
			Logger.log(TAG, "updateViewFailedDownloading:" + errMessage);
			ToastUtil.getInstance(this).showToast(
					FullImageActivity.this.getResources().getString(
							R.string.failed_to_load_image));
		}
	}

	/**
	 * Returns without writing when the target name already exists. Any IOException from opening or
	 * writing the file reaches the caller, and the stream is closed in either case.
	 */
	public void saveBitmap(Bitmap bm, String picName) throws IOException {
		File f = new File(Constants.PHOTO_SAVE_PATH);
		if (!f.exists()) {
			f.mkdirs();
		}
		File file = new File(Constants.PHOTO_SAVE_PATH + picName);
		if (file.exists()) {
			ToastUtil.getInstance(FullImageActivity.this).showToast(
					FullImageActivity.this.getResources().getString(
							R.string.photo_album_already_exist));
		} else {
			BufferedOutputStream out = new BufferedOutputStream(
					new FileOutputStream(file));
			try {
				// Quality 100 is the highest JPEG setting.
				bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
			} finally {
				out.close();
			}
			addToGallery(file.getAbsolutePath());
			ToastUtil.getInstance(FullImageActivity.this).showToast(
					FullImageActivity.this.getResources().getString(
							R.string.photo_album_succeed_to_save));
		}
	}

	public void addToGallery(String filePath) {
		File file = new File(filePath);
		ContentValues values = new ContentValues();
		String path = null;
		try {
			// On failure, the path stays null and the DATA column is stored as null.
			path = file.getCanonicalPath();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// With no dot, lastIndexOf gives -1, so the extension becomes the whole path and the MIME
		// type lookup most likely fails.
		int dotPosition = filePath.lastIndexOf(".");
		String extension = filePath.substring(dotPosition + 1);
		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				extension);
		values.put(MediaStore.Images.ImageColumns.DATA, path);
		values.put(Images.ImageColumns.SIZE, file.length());
		// MediaStore expects seconds, so the millisecond timestamp is divided by 1000.
		values.put(Images.ImageColumns.DATE_MODIFIED, file.lastModified() / 1000);
		// MTP格式码：EXIF/JPEG
		values.put("format", 14337);
		values.put(Images.ImageColumns.MIME_TYPE, mimeType);
		// The title, the path without its extension, is set only when a MIME type was found.
		if (mimeType != null) {
			values.put(MediaStore.Images.ImageColumns.TITLE,
					filePath.substring(0, filePath.lastIndexOf('.')));
		}
		FullImageActivity.this.getContentResolver().insert(
				Images.Media.EXTERNAL_CONTENT_URI, values);
	}

}
