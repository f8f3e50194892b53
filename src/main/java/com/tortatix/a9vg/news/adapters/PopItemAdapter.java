/*
 * Lists popup entries. Each row is a text view showing the entry's title in the entry's color, and
 * the row reports the tapped position to a listener. The list passed to the constructor is used as
 * is. RecyclerView calls onCreateViewHolder and onBindViewHolder, which forward to createHolder
 * and bindHolder.
 */
package com.tortatix.a9vg.news.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.mine.beans.ShowPopupBean;

import java.util.List;

public class PopItemAdapter extends RecyclerView.Adapter<PopItemAdapter.ItemViewHolder> {
    private List<ShowPopupBean> items;
    private Context context;
    private OnPopItemClickListener clickListener;

    public PopItemAdapter(Context context, List<ShowPopupBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return createHolder(parent, viewType);
    }

    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing parent with false applies the parent's layout params without attaching the view,
        // because RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_popup, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
       bindHolder(holder, position);
    }

    public void bindHolder(ItemViewHolder holder, int position) {
        holder.tvReply.setText(items.get(position).title);
        // color is passed to setTextColor as a color value, not a resource id.
        holder.tvReply.setTextColor(items.get(position).color);
        // Only the position is reported, so the caller looks up the entry in its own list.
        // clickListener must be set before a tap.
        holder.tvReply.setOnClickListener(v -> clickListener.onClick(position));
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (ListUtils.isEmpty(items)) {
            return 0;
        }
        return items.size();
    }

    public void setClickListener(OnPopItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnPopItemClickListener{
        void onClick(int postion);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_reply)
        TextView tvReply;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
