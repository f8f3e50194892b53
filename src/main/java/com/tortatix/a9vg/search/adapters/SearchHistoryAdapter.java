/*
 * Lists past search terms as text rows and reports the tapped term to a listener. The list is
 * given once to the constructor and held by reference. There is no setter for it, so callers
 * change that same list and then call the adapter's notify methods themselves.
 */
package com.tortatix.a9vg.search.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortatix.a9vg.R;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder> {
    private Context context;
    /**
     * Must be non-null from construction on; getItemCount calls size on it with no empty check.
     */
    private List<String> histories;
    private OnHistoryClickListener clickListener;

    public interface OnHistoryClickListener {
        void onHistoryClick(String text);
    }

    public SearchHistoryAdapter(Context context, List<String> histories) {
        this.context = context;
        this.histories = histories;
    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        return new SearchHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchHistoryViewHolder holder, int position) {
        // The same position is used for the shown text and, when the row is tapped, to look the
        // term up again.
        holder.hotName.setText(histories.get(position));
        holder.rlItemsLayout.setOnClickListener(view -> {
            // setClickListener must have been called before any row is tapped, since the listener
            // is called without a null check.
            clickListener.onHistoryClick(histories.get(position));
        });
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows. A null list given to the constructor fails here.
        return histories.size();
    }

    class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hot_name)
        TextView hotName;
        @BindView(R.id.rl_items_layout)
        RelativeLayout rlItemsLayout;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setClickListener(OnHistoryClickListener listener) {
        this.clickListener = listener;
    }
}
