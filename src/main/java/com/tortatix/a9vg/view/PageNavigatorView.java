/*
 * The view is both the page list and the popup's content; show sizes and places the popup from the
 * anchor and the screen density, and a tap closes it before handing over the page. The inner
 * adapter reads pageCount and currentPage straight from this view, so both are set before
 * notifyDataSetChanged.
 */
package com.tortatix.a9vg.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.ThemeManager;

/**
 * A list of a thread list's or a thread's pages, shown in a popup just above its anchor (the
 * screen's footer bar); a tap on a page closes it and hands the page (from 1) to the listener.
 */
public class PageNavigatorView extends ListView {
	private static final int ROW_DP = 44;
	/**
	 * More pages still all get rows; past six the popup stops growing and the list scrolls.
	 */
	private static final int MAX_ROWS = 6;

	public interface OnPageSelectListener {
		void onPageSelected(int page);
	}

	private final ViewGroup anchor;
	private final PopupWindow popup;
	private final PageAdapter adapter = new PageAdapter();
	private OnPageSelectListener listener;
	private int pageCount;
	private int currentPage;

	public PageNavigatorView(Activity activity, ViewGroup anchor) {
		super(activity);
		this.anchor = anchor;
		setAdapter(adapter);
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Closed before the listener runs, so the listener may show the list again.
				popup.dismiss();
				if (listener != null) {
					listener.onPageSelected(position + 1);
				}
			}
		});
		// Focusable, so the popup takes key input and the back key closes it.
		popup = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setOutsideTouchable(true);
	}

	public void setPageCount(int count) {
		// A negative count becomes 0, which keeps show from opening.
		pageCount = Math.max(0, count);
		adapter.notifyDataSetChanged();
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setOnPageSelectListener(OnPageSelectListener listener) {
		this.listener = listener;
	}

	/** Opens the list on the current page; with no pages it stays closed. */
	public void show(int currentPage) {
		if (pageCount <= 0) {
			return;
		}
		this.currentPage = currentPage;
		boolean night = ThemeManager.getInstance(getContext()).isNightMode();
		popup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
				night ? R.color.night_item_bg_color : R.color.white)));
		adapter.notifyDataSetChanged();
		float density = getResources().getDisplayMetrics().density;
		// A third of the anchor's width but at least 120dp: an anchor of 1080 px at density 3
		// gives max(360, 360) = 360.
		popup.setWidth(Math.max(anchor.getWidth() / 3, (int) (120 * density)));
		// Ten pages at density 3 give 6 × 44 × 3 = 792 px; three pages give 396 px.
		popup.setHeight((int) (Math.min(pageCount, MAX_ROWS) * ROW_DP * density));
		// Pages count from 1 and rows from 0; a current page of 0 or less scrolls to the top.
		setSelection(Math.max(0, currentPage - 1));
		// Offset up from the window's bottom by the anchor's height, so the popup sits on top of a
		// footer at the bottom edge.
		popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, anchor.getHeight());
	}

	public boolean isShowing() {
		return popup.isShowing();
	}

	private class PageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public Integer getItem(int position) {
			return position + 1;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView row = convertView == null ? new TextView(getContext()) : (TextView) convertView;
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					(int) (ROW_DP * getResources().getDisplayMetrics().density)));
			row.setGravity(Gravity.CENTER);
			row.setText("第" + (position + 1) + "页");
			boolean night = ThemeManager.getInstance(getContext()).isNightMode();
			// The current page is drawn in the main colour, the others in the night or day text
			// colour.
			row.setTextColor(getResources().getColor(position + 1 == currentPage ? R.color.main_color
					: night ? R.color.night_size_color : R.color.size_color));
			return row;
		}
	}
}
