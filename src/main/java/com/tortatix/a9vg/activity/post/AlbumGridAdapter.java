/*
 * Fills a grid with albums. getView reuses or inflates a cell, shows the album's first picture as
 * cover and writes the name with the count in parentheses. thumbnail is shared with the other
 * picture views. It reads each file twice: first only its size, then decoded at a power-of-two
 * reduction.
 */
package com.tortatix.a9vg.activity.post;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.model.Album;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The device's albums: each with its newest picture as cover, its name and how many pictures it
 * holds.
 */
class AlbumGridAdapter extends BaseAdapter {
	private static final int THUMB_SIZE = 200;
	private final List<Album> albums;
	private final Context context;

	AlbumGridAdapter(List<Album> albums, Context context) {
		this.albums = albums;
		this.context = context;
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Album getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.old_album_item, parent, false);
		}
		Album album = getItem(position);
		ImageView cover = (ImageView) convertView.findViewById(R.id.old_album_cover);
		// An album with no pictures gets a null bitmap, which also clears the cover a reused cell
		// still showed.
		cover.setImageBitmap(album.getBitList().isEmpty() ? null : thumbnail(album.getBitList().get(0).getPhotoPath()));
		((TextView) convertView.findViewById(R.id.old_album_name)).setText(album.getName() + "(" + album.getCount() + ")");
		return convertView;
	}

	/** A picture file decoded small enough for a grid cell, or null when it cannot be read. */
	static Bitmap thumbnail(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decode(path, options);
		int sample = 1;
		// The sample doubles while the halved image stays at least THUMB_SIZE on both sides. For
		// 1600 by 1200, sample 1 becomes 2, then 4 (400 by 300). It stops there because 200 by 150
		// is too short.
		while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return decode(path, options);
	}

	/**
	 * Each pass opens the file anew, since the first pass has already consumed its stream. A file
	 * that cannot be opened gives null.
	 */
	private static Bitmap decode(String path, BitmapFactory.Options options) {
		try (InputStream in = new FileInputStream(path)) {
			return BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			return null;
		}
	}
}
