/*
 * Serves one square ImageView per GameIconBean, built in code rather than inflated. Each cell is
 * filled through GameListAdapter.loadImage, so a recycled cell drops its earlier download before
 * it shows a new icon.
 */
package com.tortatix.a9vg.activity.psn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.model.GameIconBean;

import java.util.List;

/**
 * The icons of the games a PSN profile played last, one square cell each.
 */
class GameIconAdapter extends BaseAdapter {
	private final Context context;
	private final List<GameIconBean> icons;

	GameIconAdapter(Context context, List<GameIconBean> icons) {
		this.context = context;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no cells instead of failing.
		return icons == null ? 0 : icons.size();
	}

	@Override
	public GameIconBean getItem(int position) {
		return icons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView icon = (ImageView) convertView;
		// Only new cells are sized; a recycled convertView is always an ImageView that this method
		// already sized.
		if (icon == null) {
			icon = new ImageView(context);
			// This converts 48 dp to pixels: at density 2.0 it is 96, so each cell is 96 by 96 and
			// CENTER_CROP fills it.
			int size = (int) (48 * context.getResources().getDisplayMetrics().density);
			icon.setLayoutParams(new AbsListView.LayoutParams(size, size));
			icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		GameListAdapter.loadImage(icon, getItem(position).getIcon(), R.drawable.default_pic);
		return icon;
	}
}
