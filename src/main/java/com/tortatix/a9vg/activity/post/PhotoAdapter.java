package com.tortatix.a9vg.activity.post;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.model.Album;
import com.tortatix.a9vg.model.Item;

/**
 * An album's pictures, the picked ones marked; a tap goes to the screen (tag "select_" and the
 * picture's index), which picks or drops it.
 */
class PhotoAdapter extends BaseAdapter {
	private final PhotoActivity activity;
	private final Album album;

	PhotoAdapter(PhotoActivity activity, Album album) {
		this.activity = activity;
		this.album = album;
	}

	@Override
	public int getCount() {
		return album.getBitList().size();
	}

	@Override
	public Item getItem(int position) {
		return album.getBitList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.old_photo_item, parent, false);
		}
		Item item = getItem(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.old_photo_image);
		image.setImageBitmap(AlbumGridAdapter.thumbnail(item.getPhotoPath()));
		convertView.findViewById(R.id.old_photo_check).setVisibility(isPicked(item) ? View.VISIBLE : View.GONE);
		convertView.setTag("select_" + position);
		convertView.setOnClickListener(activity);
		return convertView;
	}

	/** Picked here, or among the pictures picked before the album was opened. */
	private boolean isPicked(Item item) {
		if (item.isSelect()) {
			return true;
		}
		for (Item picked : activity.selectedItems) {
			if (picked.getPhotoID() == item.getPhotoID()) {
				item.setSelect(true);
				return true;
			}
		}
		return false;
	}
}
