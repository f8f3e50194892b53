/*
 * Multi-select list of platform filter options in which the option at index 0 acts as the "all"
 * choice, whose id is "-1" in the click handler. The selection is kept twice: as isChecked on each
 * bean in items and as the checkedItems list. The click handler, clearChecked and setCheckedItems
 * all update both together and then redraw the whole list. Whenever no other option is left
 * checked, index 0 is checked again. getCheckedItems hands out the live checkedItems list.
 */
package com.tortatix.a9vg.game.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.game.beans.GameCheckedConditionListBean;

import java.util.ArrayList;
import java.util.List;

public class GameLibraryPlatformListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GameCheckedConditionListBean.DataBean> items;
    /**
     * Options picked other than "all"; created on first bind or by setCheckedItems, so
     * getCheckedItems returns null before either has run.
     */
    private List<GameCheckedConditionListBean.DataBean> checkedItems;

    public GameLibraryPlatformListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public MyHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_game_library_platform_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHolder((MyHolder) holder, position);
    }

    public void bindHolder(MyHolder holder, int position) {
        // The list is created here so the click handler can add to it.
        if (ListUtils.isEmpty(checkedItems)) {
            checkedItems = new ArrayList<>();
        }
        final GameCheckedConditionListBean.DataBean dataBean = items.get(position);
        holder.tvItemGameLibraryPlatformListItem.setText("");
        if (null != dataBean.names) {
            if (!TextUtils.isEmpty(dataBean.names.zh)) {
                holder.tvItemGameLibraryPlatformListItem.setText(StringUtils.instance().
                        formartEmptyString(dataBean.names.zh));
            } else {
                holder.tvItemGameLibraryPlatformListItem.setText(StringUtils.instance().
                        formartEmptyString(dataBean.names.en));
            }
        }
        // Unchecked style is applied first and checked style only overrides it, since a reused
        // holder may carry the other state.
        holder.tvItemGameLibraryPlatformListItem.setTextColor(context.getResources().getColor(R.color.c_262626));
        holder.tvItemGameLibraryPlatformListItem.setBackgroundResource(R.drawable.bg_popu_game_library_platform_unchecked);
        if (dataBean.isChecked) {
            holder.tvItemGameLibraryPlatformListItem.setTextColor(0xFFFFFFFF);
            holder.tvItemGameLibraryPlatformListItem.setBackgroundResource(R.drawable.bg_login_next);
        }
        holder.tvItemGameLibraryPlatformListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checked "all" option ignores taps, so it can only be left by picking another
                // option. Option "1" is removed by id and other options by list equality.
                if (dataBean.isChecked) {
                    if ("-1".equals(dataBean.id)) {
                        return;
                    } else {
                        if ("1".equals(dataBean.id)) {
                            removeCheckedItem(dataBean);
                        } else {
                            checkedItems.remove(dataBean);
                        }
                        dataBean.isChecked = false;
                    }
                    // When the last picked option is removed, everything is cleared and "all" is
                    // checked again.
                    if (ListUtils.isEmpty(checkedItems)) {
                        clearChecked();
                        items.get(0).isChecked = true;
                    }
                } else {
                    // Picking "all" clears every other choice; picking another option unchecks
                    // "all" and adds the option. For example, with items "all", 1 and 2, tapping 2
                    // leaves checkedItems holding 2, and tapping 2 again empties it, so "all" is
                    // checked again.
                    if ("-1".equals(dataBean.id)) {
                        clearChecked();
                        items.get(0).isChecked = true;
                    } else {
                        items.get(0).isChecked = false;
                        checkedItems.add(dataBean);
                    }
                    dataBean.isChecked = true;
                }
                // The whole list is redrawn, because one tap can change the state of index 0 as
                // well as the tapped row.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Finds the checked entry with the same id as the given bean and removes it at that index; an
     * empty list is left as is.
     */
    private void removeCheckedItem(GameCheckedConditionListBean.DataBean dataBeanTemp) {
        if (ListUtils.isEmpty(checkedItems)) {
            return;
        }
        int currentPlace = 0;
        for (int i = 0; i < checkedItems.size(); i++) {
            if (checkedItems.get(i).id.equals(dataBeanTemp.id)) {
                currentPlace = i;
                break;
            }
        }
        checkedItems.remove(currentPlace);
    }

    public List<GameCheckedConditionListBean.DataBean> getCheckedItems() {
        return checkedItems;
    }

    @Override
    public int getItemCount() {
        // A null or empty items list gives no rows.
        if (ListUtils.isEmpty(items)) {
            return 0;
        }
        return items.size();
    }

    /**
     * Keeps the caller's list itself, so the isChecked flags set here are written into the
     * caller's beans.
     */
    public void setItems(List<GameCheckedConditionListBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Unchecks every option and empties checkedItems; callers that want "all" checked set index 0
     * afterwards.
     */
    private void clearChecked() {
        if (!ListUtils.isEmpty(items)) {
            for (GameCheckedConditionListBean.DataBean dataBean : items) {
                dataBean.isChecked = false;
            }
        }
        if (!com.obvadex.base.utils.ListUtils.isEmpty(checkedItems)) {
            checkedItems.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Restores a selection from outside. An empty input with nothing picked does nothing; an empty
     * input otherwise clears everything and checks "all". A non-empty input is copied into
     * checkedItems, and each option is checked when its id matches any given id. With no items,
     * only the list is updated and nothing is redrawn.
     */
    public void setCheckedItems(List<GameCheckedConditionListBean.DataBean> checkedItems) {
        if (com.obvadex.base.utils.ListUtils.isEmpty(checkedItems)) {
            if (com.obvadex.base.utils.ListUtils.isEmpty(this.checkedItems)) {
                return;
            }
            clearChecked();
            if (!com.obvadex.base.utils.ListUtils.isEmpty(items)) {
                items.get(0).isChecked = true;
                notifyDataSetChanged();
            }
            return;
        }
        if (this.checkedItems == null) {
            this.checkedItems = new ArrayList<>();
        } else {
            this.checkedItems.clear();
        }
        this.checkedItems.addAll(checkedItems);
        if (ListUtils.isEmpty(items)) {
            return;
        }
        if (!ListUtils.isEmpty(items)) {
            for (GameCheckedConditionListBean.DataBean dataBeanTemp : items) {
                dataBeanTemp.isChecked = false;
                if (!ListUtils.isEmpty(checkedItems)) {
                    for (GameCheckedConditionListBean.DataBean checkedItem : checkedItems) {
                        if (dataBeanTemp.id.equals(checkedItem.id)) {
                            dataBeanTemp.isChecked = true;
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_game_library_platform_list_item)
        TextView tvItemGameLibraryPlatformListItem;

        MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
