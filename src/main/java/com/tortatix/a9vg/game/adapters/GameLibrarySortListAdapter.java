/*
 * Single-select list of sort options: each row shows the Chinese name of its option, and the
 * checked row shows a right-hand icon and blue text. Tapping a row passes the bean to selectItem,
 * which checks only items with that id and redraws, and then passes it to the optional
 * OnSortItemClickListener. selectItem is public, so a selection can also be set without a tap.
 * Every row except the first shows a divider line.
 */
package com.tortatix.a9vg.game.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.game.beans.GameCheckedConditionListBean;

import java.util.List;

public class GameLibrarySortListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GameCheckedConditionListBean.DataBean> items;
    /**
     * Optional; taps still update the selection when it is null.
     */
    private OnSortItemClickListener listener;

    public GameLibrarySortListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public MyHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_game_library_sort_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyHolder) holder, position);
    }

    public void bindHolder(MyHolder holder, int position) {
        final GameCheckedConditionListBean.DataBean dataBean = items.get(position);
        holder.vGameLibrarySortListLine.setVisibility(View.VISIBLE);
        // The first row has no divider above it; the divider is shown again first because holders
        // are reused.
        if (position == 0) {
            holder.vGameLibrarySortListLine.setVisibility(View.GONE);
        }
        holder.tvGameLibrarySortListContent.setText("");
        // Only the Chinese name is shown, passed through formartEmptyString; English names are not
        // used here.
        if (null != dataBean.names) {
            holder.tvGameLibrarySortListContent.setText(StringUtils.instance().
                    formartEmptyString(dataBean.names.zh));
        }
        // The unchecked look is set first, and checked state then shows the icon and blue text.
        holder.ivGameLibrarySortListContentRightIcon.setVisibility(View.GONE);
        holder.tvGameLibrarySortListContent.setTextColor(context.getResources().getColor(R.color.c_262626));
        if (dataBean.isChecked) {
            holder.ivGameLibrarySortListContentRightIcon.setVisibility(View.VISIBLE);
            holder.tvGameLibrarySortListContent.setTextColor(context.getResources().getColor(R.color.c_0098EE));
        }
        // Selection is updated before the listener runs, so the listener already sees the new
        // isChecked flags.
        holder.tvGameLibrarySortListContent.setOnClickListener(v -> {
            selectItem(dataBean);
            if (null != listener) {
                listener.onItemClick(dataBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (com.obvadex.base.utils.ListUtils.isEmpty(items)) {
            return 0;
        }
        return items.size();
    }

    /**
     * Checks every item whose id equals the given bean's id and unchecks the rest, e.g. picking id
     * "2" out of "1","2","3" leaves only "2" checked. A null bean is ignored, and with no items
     * nothing is redrawn.
     */
    public void selectItem(GameCheckedConditionListBean.DataBean dataBean) {
        if (null == dataBean) {
            return;
        }
        if (!ListUtils.isEmpty(items)) {
            for (GameCheckedConditionListBean.DataBean dataBeanTemp : items) {
                if (dataBeanTemp.id.equals(dataBean.id)) {
                    dataBeanTemp.isChecked = true;
                } else {
                    dataBeanTemp.isChecked = false;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the caller's list itself, so selectItem writes isChecked into the caller's beans.
     */
    public void setItems(List<GameCheckedConditionListBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnSortItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnSortItemClickListener {
        void onItemClick(GameCheckedConditionListBean.DataBean dataBean);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_game_library_sort_list_line)
        View vGameLibrarySortListLine;
        @BindView(R.id.tv_game_library_sort_list_content)
        TextView tvGameLibrarySortListContent;
        @BindView(R.id.iv_game_library_sort_list_content_right_icon)
        ImageView ivGameLibrarySortListContentRightIcon;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
