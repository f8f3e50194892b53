package com.tortatix.a9vg.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: a scrolling column of rows from its adapter; a tapped row is reported to the
 * clicking listeners.
 */
public class WheelView extends ListView implements AdapterView.OnItemClickListener {
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(this);
	}

	public void setViewAdapter(ListAdapter adapter) {
		setAdapter(adapter);
	}

	/** Scrolls the row of that index to the top. */
	public void setCurrentItem(int index) {
		setSelection(index);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		for (OnWheelClickedListener listener : clickingListeners) {
			listener.onItemClicked(this, position);
		}
	}
}
