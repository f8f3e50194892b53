/*
 * Shows a row of page number labels and highlights the selected page. Each item is the label
 * itself, shown as a CharSequence. selectedPosition decides which label gets the checked
 * background and white text, and setting it through setSelectedPosition rebinds every item. A tap
 * sends the label, its position and action code 1 to the shared item click listener.
 */
package com.tortatix.a9vg.forum.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;

public class StartPageAdapter extends BaseRecycleViewAdapter {
    /**
     * Index of the highlighted item. It starts at 0, so the first item is highlighted until
     * another is set.
     */
    private int selectedPosition;

    public StartPageAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateHolder(View parent) {
        return createHolder(parent);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh, so both the old and the new selected item change their style.
        notifyDataSetChanged();
    }

    public StartPageViewHolder createHolder(View itemView) {
        return new StartPageViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_start_page;
    }

    class StartPageViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_page_index)
        TextView tvPageIndex;
        @BindView(R.id.rl_item_layout)
        RelativeLayout rlItemLayout;

        public StartPageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(final int position) {
            // Items 0 to 4 get a top margin of dp_25 and later ones dp_43, while every item gets a
            // start margin of dp_25; position 5 is the first with the larger top offset. New
            // layout params are built on each bind, so a recycled holder never keeps the other
            // branch's margins.
            if (position < 5) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.dp_25), (int) context.getResources().getDimension(R.dimen.dp_25), 0, 0);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                tvPageIndex.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.dp_25), (int) context.getResources().getDimension(R.dimen.dp_43), 0, 0);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                tvPageIndex.setLayoutParams(layoutParams);
            }
            // Both branches set the background and text colour, so a recycled label never keeps
            // the highlight of a previously selected position.
            if (selectedPosition == position) {
                tvPageIndex.setBackground(context.getResources().getDrawable(R.drawable.bg_check_page_index));
                tvPageIndex.setTextColor(context.getResources().getColor(R.color.c_ffffffff));
            } else {
                tvPageIndex.setTextColor(context.getResources().getColor(R.color.c_262626));
                tvPageIndex.setBackground(context.getResources().getDrawable(R.drawable.bg_not_check_page_index));
            }
            // The cast throws ClassCastException if an item is not a CharSequence, since the raw
            // adapter type accepts any object.
            tvPageIndex.setText((CharSequence) getItem(position));
            // getItem runs when the label is tapped, not when it is bound, so the item reported is
            // whatever the list holds at that position at tap time.
            tvPageIndex.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getItem(position), position, 1);
                }
            });
        }
    }
}
