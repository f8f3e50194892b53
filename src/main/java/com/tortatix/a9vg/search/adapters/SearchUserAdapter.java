/*
 * Shows user search results with avatar, nickname, level and a follow button whose text and style
 * depend on is_fans. Button taps are passed to a listener along with the button view and row
 * position. setUsers replaces the list reference and addUsers appends to it; both redraw every
 * row. Each holder records the button's original text colors and background when created, so a
 * recycled row can be switched back to the not-followed look.
 */
package com.tortatix.a9vg.search.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.search.beans.SearchUserBean;

import java.util.List;

/**
 * @Desc: 搜索用户
 */
public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.SearchUserViewHolder> {
    private Context context;
    /**
     * Null until setUsers runs; getItemCount reports zero rows until then.
     */
    private List<SearchUserBean.DataBean.ResultBean> users;
    private OnFocusClickListener clickListener;

    public interface OnFocusClickListener {
        void onFocusClick(TextView tvFocus, int position);
    }

    public SearchUserAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SearchUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_focus, null);
        return new SearchUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchUserViewHolder holder, int position) {
        SearchUserBean.DataBean.ResultBean result = users.get(position);
        holder.tvUsername.setText(StringUtils.instance().formartEmptyString(result.nickname));

        String imgUrl = "";
        // The URL is built only when the avatar bean, its path and its host are all present and
        // non-empty; otherwise the empty string goes to the loader. Host "h" with path "/u.png"
        // gives "h/img_1-1_small/u.png".
        if (result.avatar != null && !TextUtils.isEmpty(result.avatar.img_path) && !TextUtils.isEmpty(result.avatar.img_host)) {
            imgUrl = result.avatar.img_host + "/img_1-1_small" + result.avatar.img_path;
        }
        // The 145 by 193 size is half of the 290 by 386 default drawable used as placeholder and
        // error image.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder(holder.ivHeadIcon, imgUrl)
                .error(R.drawable.bg_default_290_386)
                .placeholder(R.drawable.bg_default_290_386)
                .override(145, 193)
                .build();
        ImageLoaderManager.instance().showImage(context, options);
        // The level is turned into text before formatting, so level 5 shows as "Lv.5".
        holder.tvLv.setText("Lv." + StringUtils.instance().formartEmptyString(result.level + ""));
        // Only 0 selects the not-followed look; any other value takes the else branch. Both
        // branches set text, color and background, so no styling carries over from a recycled row.
        if (result.is_fans == 0) {
            holder.tvFocusButton.setText("关注");
            // Restores the color and background captured in the holder's constructor rather than
            // fixed resources.
            holder.tvFocusButton.setTextColor(holder.focusTextColors);
            holder.tvFocusButton.setBackgroundDrawable(holder.focusBackground);
        } else {
            holder.tvFocusButton.setText("已关注");
            holder.tvFocusButton.setTextColor(context.getResources().getColor(R.color.c_A2A2A2));
            holder.tvFocusButton.setBackgroundResource(R.drawable.bg_focus_button_on);
        }

        // Hands over the button itself so the listener can restyle it. setClickListener must have
        // run before any tap, as the listener is called without a null check.
        holder.tvFocusButton.setOnClickListener(view -> clickListener.onFocusClick(holder.tvFocusButton, position));
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(users) ? 0 : users.size();
    }

    /**
     * Keeps the caller's list by reference, so addUsers later writes into that same list.
     */
    public void setUsers(List<SearchUserBean.DataBean.ResultBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    /**
     * setUsers must have been called first with a list that supports addAll.
     */
    public void addUsers(List<SearchUserBean.DataBean.ResultBean> users) {
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    public void setClickListener(OnFocusClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class SearchUserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head_icon)
        ImageView ivHeadIcon;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_lv)
        TextView tvLv;
        @BindView(R.id.tv_focus_button)
        TextView tvFocusButton;
        /**
         * Read from the freshly inflated button before any bind changes it. These are the
         * not-followed colors and background restored when is_fans is 0.
         */
        ColorStateList focusTextColors;
        Drawable focusBackground;

        public SearchUserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must run after ButterKnife.bind, which is what assigns tvFocusButton.
            focusTextColors = tvFocusButton.getTextColors();
            focusBackground = tvFocusButton.getBackground();
        }
    }
}
