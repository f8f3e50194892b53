/*
 * Adapts a list of CommonDataBean to rows of one TextView each, showing the item's message; row
 * ids are simply positions.
 */
package com.tortatix.a9vg.activity.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortatix.a9vg.model.CommonDataBean;

import java.util.List;

/**
 * The default list's rows: each answer's message.
 */
class DefaultListAdapter extends BaseAdapter {
	private final List<CommonDataBean> items;

	DefaultListAdapter(List<CommonDataBean> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public CommonDataBean getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled view only when it is a TextView; anything else is replaced by a new
		// one.
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
		text.setText(getItem(position).getMsg());
		return text;
	}
}
