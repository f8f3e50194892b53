package com.tortatix.a9vg.common.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A list row: binds its views when made and shows the item at a position. A holder fills in
 * bindData or bind (bindData calls bind).
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(int position) {
        bind(position);
    }

    public void bind(int position) {
    }
}
