package com.tortatix.a9vg.activity.psn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.model.GameInfor;
import com.tortatix.a9vg.util.ImageLoaderManager;
import com.tortatix.a9vg.util.StringUtils;

import java.util.List;

/**
 * Rows of the game library and the game search: icon, name, platforms, players and the perfect
 * difficulty, in the day or night colours.
 */
class GameListAdapter extends BaseAdapter {
	private final Context context;
	private final List<GameInfor> games;

	GameListAdapter(Context context, List<GameInfor> games) {
		this.context = context;
		this.games = games;
	}

	@Override
	public int getCount() {
		return games == null ? 0 : games.size();
	}

	@Override
	public GameInfor getItem(int position) {
		return games.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.old_psn_game_item, parent, false);
		}
		GameInfor game = getItem(position);
		bindRow(context, convertView, R.id.old_psn_game_name, game.getGameName());
		loadImage((ImageView) convertView.findViewById(R.id.old_psn_game_icon), game.getIcon(), R.drawable.default_pic);
		String platforms = game.getGameType() == null ? "" : game.getGameType().toUpperCase();
		((TextView) convertView.findViewById(R.id.old_psn_game_info)).setText(platforms + "  "
				+ context.getString(R.string.old_psn_players) + " " + game.getUserCount() + "  "
				+ context.getString(R.string.old_psn_difficulty) + " " + game.getDifficulty());
		return convertView;
	}

	/** Colours a row for the current mode and puts text into its name view. */
	static TextView bindRow(Context context, View row, int nameId, String text) {
		boolean night = ThemeManager.getInstance(context).isNightMode();
		row.setBackgroundResource(night ? R.color.night_item_bg_color : R.color.white);
		TextView name = (TextView) row.findViewById(nameId);
		name.setTextColor(context.getResources().getColor(night ? R.color.night_size_color : R.color.size_color));
		name.setText(text);
		return name;
	}

	/**
	 * Shows the placeholder, then the picture at url; a recycled row's earlier load is
	 * cancelled so that it cannot land in the wrong row.
	 */
	static void loadImage(ImageView view, String url, int placeholderResId) {
		ImageLoader.ImageContainer previous = (ImageLoader.ImageContainer) view.getTag();
		if (previous != null) {
			previous.cancelRequest();
		}
		view.setImageResource(placeholderResId);
		view.setTag(null);
		if (StringUtils.isEmpty(url)) {
			return;
		}
		Context context = view.getContext();
		boolean night = ThemeManager.getInstance(context).isNightMode();
		view.setTag(ImageLoaderManager.getInstance(context).getImageLoader()
				.get(url, ImageLoaderManager.getIconImageListener(view, night)));
	}
}
