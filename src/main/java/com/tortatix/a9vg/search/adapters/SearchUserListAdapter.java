/*
 * Adapter that shows user search results as rows inflated from item_search_user, each with a round
 * avatar, a nickname and a clickable group. The base adapter calls createViewHolder for each new
 * row view, which returns a MyUserHolder whose fields ButterKnife fills from the row.
 * bind(position) then takes that position's item from the base adapter, loads the avatar, sets the
 * nickname and routes clicks on the group to the shared onItemClickListener.
 */
package com.tortatix.a9vg.search.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.search.beans.SearchUserBean;

public class SearchUserListAdapter extends BaseRecycleViewAdapter {

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return createUserHolder(view);
    }

    public SearchUserListAdapter(@NonNull Context context) {
        super(context);
    }

    public MyUserHolder createUserHolder(View view) {
        return new MyUserHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_user;
    }

    class MyUserHolder extends BaseViewHolder {
        @BindView(R.id.ll_item_group)
        LinearLayout llItemGroup;
        @BindView(R.id.iv_user_avatar)
        CircleImageView ivUserAvatar;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;

        public MyUserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(int position) {
            // The cast assumes every item held by the base adapter is a SearchUserBean ResultBean;
            // any other type throws ClassCastException here.
            final SearchUserBean.DataBean.ResultBean entity = (SearchUserBean.DataBean.ResultBean) getItem(position);
            // Avatar URL is only built when both host and path are present
            String url="";
            if(entity.avatar != null && ! TextUtils.isEmpty(entity.avatar.img_host) && !TextUtils.isEmpty(entity.avatar.img_path)){
                // No separator is added before the path, so host "h" and path "/a.jpg" give
                // "h/img_1-1_small/a.jpg".
                url = entity.avatar.img_host+"/img_1-1_small"+entity.avatar.img_path;
            }
            // The default avatar drawable serves as both placeholder and error image, and the
            // request is sized 40 by 40.
            ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivUserAvatar, url).error(R.drawable.icon_default_avatar).placeholder(R.drawable.icon_default_avatar).isCircle().isCircle().override(40,40).build();
            ImageLoaderManager.instance().showImage(context, options);
            tvUserName.setText(entity.nickname);
            llItemGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so one set after binding still
                    // gets it; the third argument is always 0 from this adapter.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(entity, position, 0);
                    }
                }
            });
        }
    }
}
