/*
 * Adapts a list to WheelView rows: each row is a centred 18 sp TextView showing String.valueOf of
 * its item, and the row id is its position.
 */
package com.tortatix.a9vg.view.wheel.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of a WheelView: one centred line of text per item (its toString).
 */
public class ListWheelAdapter<T> extends BaseAdapter {
	private final Context context;
	private final List<T> items;

	public ListWheelAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the wheel shows no rows instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is a TextView; every property is set on each
		// call, so new and recycled rows look the same.
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		text.setPadding(padding, padding, padding, padding);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(18);
		text.setTextColor(0xFF333333);
		// String.valueOf turns a null item into the text "null" instead of throwing.
		text.setText(String.valueOf(getItem(position)));
		return text;
	}
}
