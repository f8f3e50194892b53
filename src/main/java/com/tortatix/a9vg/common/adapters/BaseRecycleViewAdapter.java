package com.tortatix.a9vg.common.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters: one row layout, one holder type, one list of items.
 * <p>
 * The subclasses name the same things in several ways, and each name is here: the row layout is
 * getLayoutId or getItemLayoutId; the holder comes from createViewHolder, onCreateViewHolder,
 * onCreateHolder, getViewHolder or createItemHolder (each calls the next, so the one a subclass
 * fills in answers); the item list is items, datas, list, dataList, data or mList (one list under
 * six names, changed only in place); the context is context or mContext; the click listener is
 * onItemClickListener, mOnItemClickListener or itemClickListener, set by setOnItemClickListener,
 * setItemClickListener or setClickListener.
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener<T> {
        /**
         * @param type what in the row was tapped; 0 is the row itself
         */
        void onItemClick(T item, int position, int type);
    }

    protected Context context;
    protected Context mContext;
    public final List<T> items = new ArrayList<>();
    protected final List<T> datas = items;
    protected final List<T> list = items;
    protected final List<T> dataList = items;
    protected final List<T> data = items;
    protected final List<T> mList = items;
    protected OnItemClickListener<T> onItemClickListener;
    protected OnItemClickListener<T> mOnItemClickListener;
    protected OnItemClickListener<T> itemClickListener;

    public BaseRecycleViewAdapter(@NonNull Context context) {
        this.context = context;
        this.mContext = context;
    }

    public int getLayoutId() {
        return getItemLayoutId();
    }

    public int getItemLayoutId() {
        return 0;
    }

    public BaseViewHolder createViewHolder(View view) {
        return onCreateViewHolder(view);
    }

    public BaseViewHolder onCreateViewHolder(View view) {
        return onCreateHolder(view);
    }

    public BaseViewHolder onCreateHolder(View view) {
        return getViewHolder(view);
    }

    public BaseViewHolder getViewHolder(View view) {
        return createItemHolder(view);
    }

    public BaseViewHolder createItemHolder(View view) {
        throw new IllegalStateException(getClass().getName() + " makes no view holder");
    }

    /** Whether the list under this adapter offers load-more. */
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            bindViewHolder((BaseViewHolder) holder, position);
        }
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /** Shows these items instead of the ones shown. */
    public void setData(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /** Appends a page of items. */
    public void addData(List<T> more) {
        if (more != null && !more.isEmpty()) {
            items.addAll(more);
            notifyDataSetChanged();
        }
    }

    /** Puts one item in at the position (0 = first). */
    public void addData(T item, int position) {
        if (item != null) {
            items.add(Math.max(0, Math.min(position, items.size())), item);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
        mOnItemClickListener = listener;
        itemClickListener = listener;
    }

    public void setItemClickListener(OnItemClickListener<T> listener) {
        setOnItemClickListener(listener);
    }

    public void setClickListener(OnItemClickListener<T> listener) {
        setOnItemClickListener(listener);
    }
}
