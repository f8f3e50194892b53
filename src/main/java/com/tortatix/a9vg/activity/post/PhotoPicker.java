/*
 * Runs the editor's two bottom panels and its row of uploaded pictures. The constructor finds the
 * views under the given root, fills the emotion pager and wires every button. Through these
 * handlers at most one panel shows at a time. takePhoto and pickFromAlbums start requests 7 and 8,
 * and their results come back through getImagePath, addAttaches or onPickCancelled. showImages
 * redraws the whole row from attaches after each change.
 */
package com.tortatix.a9vg.activity.post;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.model.Attach;
import com.tortatix.a9vg.model.Item;
import com.tortatix.a9vg.util.Constants;
import com.tortatix.a9vg.util.DisplayUtils;
import com.tortatix.a9vg.util.EmojiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The editor's bottom panels (PostActivity): the emotion pager (picture emotions, twelve a page,
 * then the text emotions; a tap inserts at the cursor) and the picture panel (a photo taken,
 * request 7, or pictures from the albums, request 8), with the row of pictures already uploaded
 * for the post; a tap on one of them takes it out.
 */
class PhotoPicker {
	static final int REQUEST_CAMERA = 7;
	static final int REQUEST_ALBUM = 8;
	private static final int PAGE_SIZE = 12;

	private final PostActivity activity;
	private final EditText subjectEdit;
	private final EditText contentEdit;
	private final View emotionPanel;
	private final View photoPanel;
	private final ViewPager emotionPager;
	private final LinearLayout imageRow;
	private final TextView pictureCount;
	/**
	 * Each thumbnail's tag is its index in this list, so a removal shifts the later ones and the
	 * row has to be redrawn.
	 */
	private final List<Attach> attaches = new ArrayList<Attach>();
	/**
	 * Set by takePhoto before the camera starts and read when its result comes back. It is not
	 * cleared afterwards.
	 */
	private File cameraFile;

	PhotoPicker(PostActivity activity, EditText subject, EditText content, RelativeLayout root) {
		this.activity = activity;
		this.subjectEdit = subject;
		this.contentEdit = content;
		emotionPanel = root.findViewById(R.id.old_post_emotion_panel);
		photoPanel = root.findViewById(R.id.old_post_photo_panel);
		emotionPager = (ViewPager) root.findViewById(R.id.old_post_emotion_pager);
		imageRow = (LinearLayout) root.findViewById(R.id.old_post_images);
		pictureCount = (TextView) root.findViewById(R.id.old_post_picture_count);
		final EmotionPagerAdapter pages = new EmotionPagerAdapter(activity.getSupportFragmentManager());
		emotionPager.setAdapter(pages);
		root.findViewById(R.id.old_post_emotion_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The visibility is read before anything changes, so a second tap on the button
				// closes the panel it opened.
				boolean show = emotionPanel.getVisibility() != View.VISIBLE;
				hideKeyboard();
				photoPanel.setVisibility(View.GONE);
				emotionPanel.setVisibility(show ? View.VISIBLE : View.GONE);
				contentEdit.requestFocus();
			}
		});
		root.findViewById(R.id.old_post_picture_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
				setPhotoSelectorVisible(photoPanel.getVisibility() != View.VISIBLE);
			}
		});
		root.findViewById(R.id.old_post_emotion_image_tab).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				emotionPager.setCurrentItem(0);
			}
		});
		root.findViewById(R.id.old_post_emotion_text_tab).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text emotions are always the last page, after every picture page.
				emotionPager.setCurrentItem(pages.getCount() - 1);
			}
		});
		root.findViewById(R.id.old_post_camera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				takePhoto();
			}
		});
		root.findViewById(R.id.old_post_album).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickFromAlbums();
			}
		});
		// Tapping either field closes both panels, so no panel stays open while typing.
		View.OnClickListener hidePanels = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPanelVisible(false);
			}
		};
		subjectEdit.setOnClickListener(hidePanels);
		contentEdit.setOnClickListener(hidePanels);
	}

	/** false closes both panels; true opens the emotions. */
	void setPanelVisible(boolean visible) {
		emotionPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
		photoPanel.setVisibility(View.GONE);
	}

	/**
	 * Opening hides the emotions; closing leaves them as they are.
	 */
	void setPhotoSelectorVisible(boolean visible) {
		photoPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (visible) {
			emotionPanel.setVisibility(View.GONE);
		}
	}

	File getCameraFile() {
		return cameraFile;
	}

	void setCameraFile(File file) {
		cameraFile = file;
	}

	/** The camera or album came back empty: an unused photo file goes and the spinner stops. */
	void onPickCancelled() {
		// Only an empty file is deleted. The camera was given this file to write into, so a photo
		// it did write is kept.
		if (cameraFile != null && cameraFile.exists() && cameraFile.length() == 0) {
			cameraFile.delete();
		}
		activity.hideLoading();
	}

	/** The file behind a picked picture, or null when it is no readable file. */
	String getImagePath(int requestCode, Uri uri) {
		// For the camera the photo is read from cameraFile, whatever uri holds. Otherwise the
		// uri's path is used, so uri must not be null there. A content uri's path is not a file
		// path, so it then fails the checks below and gives null.
		String path = requestCode == REQUEST_CAMERA && cameraFile != null ? cameraFile.getAbsolutePath() : uri.getPath();
		if (path == null) {
			return null;
		}
		File file = new File(path);
		// A missing file, a directory or an empty file all count as no picture.
		return file.isFile() && file.length() > 0 ? path : null;
	}

	List<Attach> getAttaches() {
		return attaches;
	}

	void addAttaches(List<Attach> more) {
		attaches.addAll(more);
		showImages();
		// Adding opens the picture panel so the new thumbnails are seen, which also closes the
		// emotions.
		setPhotoSelectorVisible(true);
	}

	void removeImage(int index) {
		if (index >= 0 && index < attaches.size()) {
			attaches.remove(index);
			showImages();
		}
	}

	private void takePhoto() {
		File dir = new File(Constants.photoDir);
		dir.mkdirs();
		// The millisecond time in the name gives each photo its own file. mkdirs creates the
		// folder first and its result is ignored when the folder already exists.
		cameraFile = new File(dir, "post_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write the picture to that file, which is why getImagePath
		// reads cameraFile rather than the returned uri.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	private void pickFromAlbums() {
		Intent intent = new Intent(activity, PhotoAlbumActivity.class);
		intent.putExtra("is_avatar", false);
		// Each trip to the albums starts with an empty picked list and not as an avatar pick.
		intent.putParcelableArrayListExtra("fileNames", new ArrayList<Item>());
		activity.startActivityForResult(intent, REQUEST_ALBUM);
	}

	/** The uploaded pictures as thumbnails; the tag of each is its index. */
	private void showImages() {
		imageRow.removeAllViews();
		int size = DisplayUtils.dp2px(activity, 64);
		int margin = DisplayUtils.dp2px(activity, 4);
		for (int i = 0; i < attaches.size(); i++) {
			ImageView image = new ImageView(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(margin, margin, margin, margin);
			image.setLayoutParams(params);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setBackgroundResource(R.color.divider_gray);
			image.setImageBitmap(AlbumGridAdapter.thumbnail(attaches.get(i).getImagePath()));
			image.setTag(i);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.removeImage((Integer) v.getTag());
				}
			});
			imageRow.addView(image);
		}
		pictureCount.setText(attaches.isEmpty() ? "" : String.valueOf(attaches.size()));
	}

	private void hideKeyboard() {
		InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		input.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
	}

	/** The picture emotions' pages, then the text emotions. */
	private static class EmotionPagerAdapter extends FragmentPagerAdapter {
		private final int imagePages;

		EmotionPagerAdapter(FragmentManager manager) {
			super(manager);
			int count = EmojiUtils.getEmotions(EmojiUtils.CATEGORY_IMAGE).size();
			// Rounds up: 30 picture emotions make 3 pages (12, 12 and 6). None make 0 pages,
			// leaving only the text page that getCount adds.
			imagePages = (count + PAGE_SIZE - 1) / PAGE_SIZE;
		}

		@Override
		public int getCount() {
			return imagePages + 1;
		}

		@Override
		public Fragment getItem(int position) {
			Bundle args = new Bundle();
			Fragment page;
			// Picture pages carry their page index and category. The text page gets page 0 and no
			// category.
			if (position < imagePages) {
				args.putInt("page", position);
				args.putInt("category", EmojiUtils.CATEGORY_IMAGE);
				page = new EmotionPageFragment();
			} else {
				args.putInt("page", 0);
				page = new EmotionTextPageFragment();
			}
			page.setArguments(args);
			return page;
		}
	}
}
