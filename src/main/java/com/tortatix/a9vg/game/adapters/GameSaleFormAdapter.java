/*
 * Shows one game-release row for each entry of the base adapter's mList, and each entry is cast to
 * GameLibraryListBean.DataBean. getViewHolder wraps the given row view through createHolder, and
 * MyHolder fills its view fields in its constructor. bindData then sets the title, cover,
 * first-release date, language, genres and platforms, and sends row clicks to
 * mOnItemClickListener. Each view is reset on every bind before it is filled on a condition,
 * because holders are reused across positions and would otherwise keep the previous item's text or
 * visibility.
 */
package com.tortatix.a9vg.game.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.DateUtils;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;
import com.tortatix.a9vg.common.beans.GenresBean;
import com.tortatix.a9vg.game.beans.GameLibraryListBean;
import com.tortatix.a9vg.game.beans.PlatformBeans;
import com.tortatix.a9vg.game.views.PlatformView;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：游戏发售adapter
 */
public class GameSaleFormAdapter extends BaseRecycleViewAdapter {


    public GameSaleFormAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder getViewHolder(View view) {

        return createHolder(view);
    }

    /**
     * Returns the concrete MyHolder. getViewHolder delegates here, so overriding this method
     * changes which holder every row gets.
     */
    public MyHolder createHolder(View view) {
        return new MyHolder(view);
    }

    @Override
    public int getLayoutId() {
        // The row layout must contain every ID that MyHolder binds with @BindView, because each of
        // those views is required.
        return R.layout.item_game_fragment_game_sale_form;
    }

    class MyHolder extends BaseViewHolder {

        @BindView(R.id.iv_item_game_sale_form_list_banner)
        ImageView ivItemGameSaleFormListBanner;
        @BindView(R.id.tv_item_game_sale_form_list_title)
        TextView tvItemGameSaleFormListTitle;
        @BindView(R.id.tv_item_game_sale_form_list_first_time)
        TextView tvItemGameSaleFormListFirstTime;
        @BindView(R.id.tv_item_game_sale_form_list_language)
        TextView tvItemGameSaleFormListLanguage;
        @BindView(R.id.tv_item_game_sale_form_list_game_type)
        TextView tvItemGameSaleFormListGameType;
        @BindView(R.id.tv_item_game_sale_form_list_game_platform)
        TextView tvItemGameSaleFormListGamePlatform;
        @BindView(R.id.pv_item_game_sale_form_list_game_platform)
        PlatformView pvItemGameSaleFormListGamePlatform;
        @BindView(R.id.ll_item_game_sale_form_list)
        LinearLayout llItemGameSaleFormList;


        public MyHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. They stay null until this line runs.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int position) {
            // The cast assumes that mList holds only DataBean items. Any other type throws
            // ClassCastException here.
            final GameLibraryListBean.DataBean dataBean = (GameLibraryListBean.DataBean) mList.get(position);
            // The title is cleared first, so a reused holder shows no stale title when names is
            // null.
            tvItemGameSaleFormListTitle.setText("");
            if (dataBean.names != null) {
                // The Chinese name is used when present. If zh is empty, the English name goes
                // through formartEmptyString; for example, zh "" and en "Foo" give
                // formartEmptyString("Foo").
                tvItemGameSaleFormListTitle.setText(TextUtils.isEmpty(dataBean.names.zh) ? StringUtils.instance().formartEmptyString(dataBean.names.en) : dataBean.names.zh);
            }

            // The path stays empty unless covers exists and both img_path and img_host are
            // non-empty, and the loader is still called with that path. Example: host "h" and path
            // "/a.jpg" give "h/img_3-4_medium/a.jpg".
            String coverPath = "";
            if (dataBean.covers != null && !TextUtils.isEmpty(dataBean.covers.img_path) && !TextUtils.isEmpty(dataBean.covers.img_host)) {
                coverPath = dataBean.covers.img_host + "/img_3-4_medium" + dataBean.covers.img_path;
            }
            // Error and placeholder use the same default drawable. The image is requested at 145
            // by 193, close to the 3:4 shape named in the path segment.
            ImageLoaderOptions options = new ImageLoaderOptions
                    .Builder(ivItemGameSaleFormListBanner, coverPath)
                    .error(R.drawable.bg_default_290_386)
                    .placeholder(R.drawable.bg_default_290_386)
                    .override(145, 193)
                    .build();
            ImageLoaderManager.instance().showImage(mContext, options);
            // The date is formatted as yyyy-MM-dd after a fixed label. There is no empty check, so
            // every row shows this line.
            tvItemGameSaleFormListFirstTime.setText("首发时期：" + DateUtils.instance()
                    .getStringDate(dataBean.first_release_date, "yyyy-MM-dd"));

            // Visibility is set back to VISIBLE before the empty check. Without this, a reused
            // holder hidden for an earlier item with no language would stay hidden.
            tvItemGameSaleFormListLanguage.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(dataBean.language)) {
                tvItemGameSaleFormListLanguage.setVisibility(View.GONE);
            }
            // The text is set even when the view is hidden, so the holder's content always matches
            // the current item.
            tvItemGameSaleFormListLanguage.setText(StringUtils.instance()
                    .formartFrontTextColor(mContext, "游戏语言：", StringUtils.instance().formartEmptyString(dataBean.language), R.color.c_A2A2A2));

            // Genre names are joined with spaces. The result is empty when the list is null or
            // empty, or when every entry is null or has no names.
            String genres = genresToString(dataBean.genres);
            tvItemGameSaleFormListGameType.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(genres)) {
                tvItemGameSaleFormListGameType.setVisibility(View.GONE);
            }
            tvItemGameSaleFormListGameType.setText(StringUtils.instance()
                    .formartFrontTextColor(mContext, "游戏类型：", genres, R.color.c_A2A2A2));

            // The platform list starts empty, the view is hidden and the label is cleared.
            // setTextList also gets the empty list, so a row whose item has no usable platforms
            // shows none from an earlier bind.
            final List<PlatformBeans> beans = new ArrayList<>();
            pvItemGameSaleFormListGamePlatform.setVisibility(View.GONE);
            tvItemGameSaleFormListGamePlatform.setText("");
            pvItemGameSaleFormListGamePlatform.setTextList(beans, 1);
            if (!ListUtils.isEmpty(dataBean.platforms)) {
                for (GenresBean bean : dataBean.platforms) {
                    // A platform is kept only when names exists and at least one of en and zh is
                    // non-empty, and zh wins when present. Example: zh "" with en "PS4" gives Name
                    // "PS4"; zh "" with en "" is skipped.
                    if (bean.names != null &&
                            !(TextUtils.isEmpty(bean.names.en) && TextUtils.isEmpty(bean.names.zh))) {
                        PlatformBeans platform = new PlatformBeans();
                        platform.id = bean.platforms_id;
                        platform.Name = TextUtils.isEmpty(bean.names.zh) ? bean.names.en : bean.names.zh;
                        beans.add(platform);
                    }
                }
                // The label and view appear only if at least one platform passed the filter.
                // Otherwise they stay hidden and empty from the reset above.
                if (!ListUtils.isEmpty(beans)) {
                    tvItemGameSaleFormListGamePlatform.setText("对应平台：");
                    pvItemGameSaleFormListGamePlatform.setVisibility(View.VISIBLE);
                }
                pvItemGameSaleFormListGamePlatform.setTextList(beans, 1);
            }

            // The lambda captures this bind's dataBean and position, so a click reports the item
            // last bound to this holder. The third argument is always 0.
            llItemGameSaleFormList.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(dataBean, position, 0);
                }
            });
        }

        /**
         * Null entries and entries without names are skipped, and each kept name is followed by
         * one space. Example: "RPG" and "ACT" give "RPG ACT " with a trailing space. An entry
         * whose zh and en are both empty still adds a single space, so the result is then
         * non-empty.
         */
        private String genresToString(List<GenresBean> genres) {
            StringBuilder genresString = new StringBuilder();
            if (ListUtils.isEmpty(genres)) {
                return genresString.toString();
            }
            for (GenresBean bean : genres) {
                if (bean != null && bean.names != null) {
                    genresString.append(TextUtils.isEmpty(bean.names.zh) ? bean.names.en : bean.names.zh)
                            .append(" ");
                }
            }
            return genresString.toString();
        }
    }
}
