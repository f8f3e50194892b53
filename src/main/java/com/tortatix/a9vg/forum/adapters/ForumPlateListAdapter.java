/*
 * Shows forum boards as a vertical list in which each row has a title, a nested grid of sub-items
 * and a divider, or else an ad. getItemViewType maps each row's display value 0 to 5 to one of six
 * view types. onCreateViewHolder inflates the same item layout for every type and wraps it in the
 * matching holder, and onBindViewHolder hands the position to that holder's bind. Each bind reads
 * the shared data list, builds a fresh nested adapter, and forwards that adapter's clicks to the
 * single itemClickListener with the row position added. setData supplies the rows, and
 * updateFavorite and removeItem edit that list in place and redraw everything.
 */
package com.tortatix.a9vg.forum.adapters;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.forum.beans.ForumPlatformListBean;

import java.util.List;

/**
 * @Description 论坛板块列表适配器
 **/
public class ForumPlateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The type codes start at 101 so that none of them equals 0. That is the value
     * super.getItemViewType returns for an unrecognised display.
     */
    private static final int VIEW_TYPE_FIRST = 101;
    private static final int VIEW_TYPE_SECOND = 102;
    private static final int VIEW_TYPE_THIRD = 103;
    private static final int VIEW_TYPE_FOURTH = 104;
    private static final int VIEW_TYPE_FIFTH = 105;
    private static final int VIEW_TYPE_SIX = 106;
    /**
     * Used to inflate rows and to build the nested grid layout managers and adapters.
     */
    private Context context;
    /**
     * Stores the list passed to setData itself, not a copy. Holders read it and the edit methods
     * change the caller's list. It is null until setData runs.
     */
    private List<ForumPlatformListBean.DataBean> data;
    /**
     * Single receiver for clicks from every nested grid. It may be null, which each forwarding
     * lambda checks at click time.
     */
    private ForumPlateListAdapter.ItemClickListener itemClickListener;


    public ForumPlateListAdapter(Context context) {
        this.context = context;
    }


    /**
     * Only called for positions below getItemCount, so data is non-empty here. Example: a bean
     * with display 4 returns 105, which onCreateViewHolder turns into a FifthHolder. Display 7
     * falls through to super and yields 0.
     */
    @Override
    public int getItemViewType(int position) {
        ForumPlatformListBean.DataBean bean = data.get(position);
        if (bean.display == 0) {
            return VIEW_TYPE_FIRST;
        } else if (bean.display == 1) {
            return VIEW_TYPE_SECOND;
        } else if (bean.display == 2) {
            return VIEW_TYPE_THIRD;
        }   else if (bean.display == 3) {
            return VIEW_TYPE_FOURTH;
        }else if (bean.display == 4) {
            return VIEW_TYPE_FIFTH;
        }else if (bean.display == 5) {
            return VIEW_TYPE_SIX;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All six types share one layout and differ only in the holder that wraps it and how bind
        // fills it. Passing parent with false sizes the row from the RecyclerView's layout params
        // without attaching it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_forum_plate_list, parent, false);
        if (viewType == VIEW_TYPE_FIRST) {
            return new FirstHolder(view);
        } else if (viewType == VIEW_TYPE_SECOND) {
            return new SecondHolder(view);
        } else if (viewType == VIEW_TYPE_THIRD) {
            return new ThirdHolder(view);
        } else if (viewType == VIEW_TYPE_FOURTH) {
            return new FourthHolder(view);
        }else if (viewType == VIEW_TYPE_FIFTH) {
            return new FifthHolder(view);
        }else if (viewType == VIEW_TYPE_SIX) {
            return new SixHolder(view);
        }
        // Fallback for type 0 is a holder with no fields. onBindViewHolder matches none of its
        // branches for it, so the row shows the layout exactly as inflated.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder's class rather than the view type. The two agree because
        // onCreateViewHolder picked the class from that type.
        if (viewHolder instanceof FirstHolder) {
            ((FirstHolder) viewHolder).bind(position);
        } else if (viewHolder instanceof SecondHolder) {
            ((SecondHolder) viewHolder).bind(position);
        } else if (viewHolder instanceof ThirdHolder) {
            ((ThirdHolder) viewHolder).bind(position);
        } else if (viewHolder instanceof FourthHolder) {
            ((FourthHolder) viewHolder).bind(position);
        }   else if (viewHolder instanceof FifthHolder) {
            ((FifthHolder) viewHolder).bind(position);
        }   else if (viewHolder instanceof SixHolder) {
            ((SixHolder) viewHolder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 whenever ListUtils.isEmpty reports the list empty, so no row is created or
        // bound until setData provides rows.
        if (ListUtils.isEmpty(data)) {
            return 0;
        }
        return data.size();
    }

    public void setData(List<ForumPlatformListBean.DataBean> data) {
        this.data = data;
        // Redraws every row, so each holder rebuilds its nested adapter from the new list.
        notifyDataSetChanged();
    }

    /**
     * Writes is_favorite on one child of one board and redraws. Nothing happens when the board
     * list or that board's child list is empty. The guard does not check indexes, so both must be
     * in range or List.get throws. Example: (1, 2, 0) sets is_favorite to 1 on the third child of
     * the first board.
     */
    public void updateFavorite(int is_favorite, int childPosition, int parentPosition) {
        if (ListUtils.isEmpty(data) || ListUtils.isEmpty(data.get(parentPosition).list)) {
            return;
        }
        data.get(parentPosition).list.get(childPosition).is_favorite = is_favorite;
        notifyDataSetChanged();
    }

    /**
     * Removes one child by index through the int overload of List.remove, shifting later children
     * down by one. The board row itself stays even if its child list becomes empty. The same guard
     * and index rule as in updateFavorite apply.
     */
    public void removeItem(int childPosition, int parentPosition) {
        if (ListUtils.isEmpty(data) || ListUtils.isEmpty(data.get(parentPosition).list)) {
            return;
        }
        data.get(parentPosition).list.remove(childPosition);
        notifyDataSetChanged();
    }

    /**
     * Can be set before or after rows are bound, because the lambdas read this field when a click
     * happens, not when they are created.
     */
    public void setItemClickListener(ForumPlateListAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Row for display 0: a three-column nested grid filled by FirstForumPlateListAdapter. Its
     * fields are filled by the matching binding class when ButterKnife.bind runs in the
     * constructor.
     */
    class FirstHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_forum_plate_list_title)
        TextView tvItemForumPlateListTitle;
        @BindView(R.id.rcv_forum_plate_list_items)
        RecyclerView rcvForumPlateListItems;
        @BindView(R.id.v_forum_plate_list_items_line)
        View vForumPlateListItemsLine;
        @BindView(R.id.cl_forum_plate_list_item)
        ConstraintLayout clForumPlateListItem;

        FirstHolder(View itemView) {
            super(itemView);
            // Must come after super so the fields are set before any bind. A view missing from the
            // layout makes this throw.
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            ForumPlatformListBean.DataBean bean = data.get(position);
            // The nested grid is disabled and made unfocusable, so it does not take focus inside
            // the outer list.
            rcvForumPlateListItems.setEnabled(false);
            rcvForumPlateListItems.setFocusable(false);
            tvItemForumPlateListTitle.setText(StringUtils.instance().formartEmptyString(bean.name));
            // A new layout manager and adapter are made on every bind, so a recycled holder does
            // not keep the previous board's grid.
            rcvForumPlateListItems.setLayoutManager(new GridLayoutManager(context, 3));
            FirstForumPlateListAdapter adapter = new FirstForumPlateListAdapter(context);
            // The nested adapter reports (item, childPosition, type). type is dropped, and this
            // row's position, captured at this bind, is passed as parentPosition. That pair is
            // what updateFavorite and removeItem take.
            adapter.setItemClickListener((item, childPosition, type) -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, childPosition, position);
                }
            });
            rcvForumPlateListItems.setAdapter(adapter);
            adapter.setData(bean.list);

            // Set to visible first because a recycled holder may have been the last row before.
            // Only the last row hides it; with 5 rows, position 4 has no divider.
            vForumPlateListItemsLine.setVisibility(View.VISIBLE);
            if (position == getItemCount() - 1) {
                vForumPlateListItemsLine.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Row for display 1: bound like FirstHolder, but filled by SecondForumPlateListAdapter and
     * with the grid marked fixed-size.
     */
    class SecondHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_item_forum_plate_list_title)
        TextView tvItemForumPlateListTitle;
        @BindView(R.id.rcv_forum_plate_list_items)
        RecyclerView rcvForumPlateListItems;
        @BindView(R.id.v_forum_plate_list_items_line)
        View vForumPlateListItemsLine;
        @BindView(R.id.cl_forum_plate_list_item)
        ConstraintLayout clForumPlateListItem;

        SecondHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            ForumPlatformListBean.DataBean bean = data.get(position);
            rcvForumPlateListItems.setEnabled(false);
            rcvForumPlateListItems.setFocusable(false);
            tvItemForumPlateListTitle.setText(StringUtils.instance().formartEmptyString(bean.name));
            rcvForumPlateListItems.setLayoutManager(new GridLayoutManager(context, 3));
            // Declares that the nested RecyclerView's own size does not depend on its adapter's
            // contents, so item changes inside it skip resizing the grid view.
            rcvForumPlateListItems.setHasFixedSize(true);
            SecondForumPlateListAdapter adapter = new SecondForumPlateListAdapter(context);
            adapter.setItemClickListener((item, childPosition, type) -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, childPosition, position);
                }
            });
            rcvForumPlateListItems.setAdapter(adapter);
            adapter.setData(bean.list);

            vForumPlateListItemsLine.setVisibility(View.VISIBLE);
            if (position == getItemCount() - 1) {
                vForumPlateListItemsLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row for display 2: a three-column fixed-size grid from ThirdForumPlateListAdapter, otherwise
     * bound the same way as SecondHolder.
     */
    class ThirdHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_item_forum_plate_list_title)
        TextView tvItemForumPlateListTitle;
        @BindView(R.id.rcv_forum_plate_list_items)
        RecyclerView rcvForumPlateListItems;
        @BindView(R.id.v_forum_plate_list_items_line)
        View vForumPlateListItemsLine;
        @BindView(R.id.cl_forum_plate_list_item)
        ConstraintLayout clForumPlateListItem;

        ThirdHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            ForumPlatformListBean.DataBean bean = data.get(position);
            rcvForumPlateListItems.setEnabled(false);
            rcvForumPlateListItems.setFocusable(false);
            tvItemForumPlateListTitle.setText(StringUtils.instance().formartEmptyString(bean.name));
            // Three columns: e.g. seven children fill three grid rows, the last holding one item.
            rcvForumPlateListItems.setLayoutManager(new GridLayoutManager(context, 3));
            rcvForumPlateListItems.setHasFixedSize(true);
            ThirdForumPlateListAdapter adapter = new ThirdForumPlateListAdapter(context);
            adapter.setItemClickListener((item, childPosition, type) -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, childPosition, position);
                }
            });
            rcvForumPlateListItems.setAdapter(adapter);
            adapter.setData(bean.list);
            vForumPlateListItemsLine.setVisibility(View.VISIBLE);
            if (position == getItemCount() - 1) {
                vForumPlateListItemsLine.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Row for display 3: a three-column grid from FourthForumPlateListAdapter, without
     * setHasFixedSize, like FirstHolder.
     */
    class FourthHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_item_forum_plate_list_title)
        TextView tvItemForumPlateListTitle;
        @BindView(R.id.rcv_forum_plate_list_items)
        RecyclerView rcvForumPlateListItems;
        @BindView(R.id.v_forum_plate_list_items_line)
        View vForumPlateListItemsLine;
        @BindView(R.id.cl_forum_plate_list_item)
        ConstraintLayout clForumPlateListItem;

        FourthHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            ForumPlatformListBean.DataBean bean = data.get(position);
            rcvForumPlateListItems.setEnabled(false);
            rcvForumPlateListItems.setFocusable(false);
            tvItemForumPlateListTitle.setText(StringUtils.instance().formartEmptyString(bean.name));
            rcvForumPlateListItems.setLayoutManager(new GridLayoutManager(context, 3));
            FourthForumPlateListAdapter adapter = new FourthForumPlateListAdapter(context);
            adapter.setItemClickListener((item, childPosition, type) -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, childPosition, position);
                }
            });
            rcvForumPlateListItems.setAdapter(adapter);
            adapter.setData(bean.list);
            vForumPlateListItemsLine.setVisibility(View.VISIBLE);
            if (position == getItemCount() - 1) {
                vForumPlateListItemsLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row for display 4, the only board row whose grid has two columns; it is filled by
     * FifthForumPlateListAdapter.
     */
    class FifthHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_item_forum_plate_list_title)
        TextView tvItemForumPlateListTitle;
        @BindView(R.id.rcv_forum_plate_list_items)
        RecyclerView rcvForumPlateListItems;
        @BindView(R.id.v_forum_plate_list_items_line)
        View vForumPlateListItemsLine;
        @BindView(R.id.cl_forum_plate_list_item)
        ConstraintLayout clForumPlateListItem;

        FifthHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            ForumPlatformListBean.DataBean bean = data.get(position);
            rcvForumPlateListItems.setEnabled(false);
            rcvForumPlateListItems.setFocusable(false);
            tvItemForumPlateListTitle.setText(StringUtils.instance().formartEmptyString(bean.name));
            // Two columns: e.g. five children fill three grid rows, the last with one item.
            rcvForumPlateListItems.setLayoutManager(new GridLayoutManager(context, 2));
            rcvForumPlateListItems.setHasFixedSize(true);
            FifthForumPlateListAdapter adapter = new FifthForumPlateListAdapter(context);
            adapter.setItemClickListener((item, childPosition, type) -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, childPosition, position);
                }
            });
            rcvForumPlateListItems.setAdapter(adapter);
            adapter.setData(bean.list);
            vForumPlateListItemsLine.setVisibility(View.VISIBLE);
            if (position == getItemCount() - 1) {
                vForumPlateListItemsLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row for display 5: shows an ad view in rlAD instead of a grid. This holder gives the nested
     * RecyclerView no adapter and does not touch it.
     */
    class SixHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_item_forum_plate_list_title)
        TextView tvItemForumPlateListTitle;
        @BindView(R.id.rcv_forum_plate_list_items)
        RecyclerView rcvForumPlateListItems;
        @BindView(R.id.v_forum_plate_list_items_line)
        View vForumPlateListItemsLine;
        @BindView(R.id.cl_forum_plate_list_item)
        ConstraintLayout clForumPlateListItem;
        @BindView(R.id.rl_ad_container)
        RelativeLayout rlAD;

        SixHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            // The title is hidden and the divider shown on every bind, the last row included,
            // unlike the other holders.
            tvItemForumPlateListTitle.setVisibility(View.GONE);
            vForumPlateListItemsLine.setVisibility(View.VISIBLE);
            ForumPlatformListBean.DataBean bean = data.get(position);
            // Emptied first because a reused holder still contains the previous row's view. The ad
            // view is the same each time, so it leaves the parent it had when the board was shown
            // before (addView throws for a child that still has one). Rows with display 5 must
            // carry mationInfos.
            rlAD.removeAllViews();
            View adView = bean.mationInfos.showView();
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            rlAD.addView(adView);
            // Runs on every bind after the view is attached, so it repeats whenever this row is
            // rebound, for example after any notifyDataSetChanged.
            bean.mationInfos.showUplaod();
        }
    }

    /**
     * Receives the child bean, its index in the board's child list (passed as status) and the
     * board's row position.
     */
    public interface ItemClickListener {
        void onItemClick(ForumPlatformListBean.DataBean.ListBean forumListBean, int status, int parentPosition);
    }
}
