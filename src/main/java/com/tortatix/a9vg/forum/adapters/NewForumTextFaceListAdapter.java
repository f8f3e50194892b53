/*
 * Lists text faces as tappable labels. The adapter is raw-typed, so each holder casts its item to
 * FaceBeans. Binding shows the face's smile text and passes a tap, with the FaceBeans, its
 * position and action code 0, to the shared item click listener.
 */
package com.tortatix.a9vg.forum.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;
import com.tortatix.a9vg.forum.beans.FaceBeans;

public class NewForumTextFaceListAdapter extends BaseRecycleViewAdapter {

    public NewForumTextFaceListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateHolder(View parent) {
        return createHolder(parent);
    }

    public MyHolder createHolder(View itemView) {
        return new MyHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_forum_text_face_list;
    }

    class MyHolder extends BaseViewHolder {
        @BindView(R.id.tv_item_new_forum_text_face)
        TextView tvItemNewForumTextFace;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(final int position) {
            // The cast throws ClassCastException if the data list holds anything other than
            // FaceBeans, since the raw type lets any object in.
            final FaceBeans faceBeans = (FaceBeans) getItem(position);
            tvItemNewForumTextFace.setText(StringUtils.instance().formartEmptyString(faceBeans.smile));

            // The listener is set again on each bind, so a recycled label reports the face that is
            // now at this position.
            tvItemNewForumTextFace.setOnClickListener(v -> {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(faceBeans, position, 0);
                }
            });
        }
    }
}
