/*
 * RecyclerView adapter for game search results, built on BaseRecycleViewAdapter, which supplies
 * the items through getItem and the context. Each row comes from item_game_library_list, and
 * MyHolder.bindData fills it in. It shows a cover image, a score split into a larger integer part
 * and a smaller fraction, a title that prefers the Chinese name, a Chinese-language badge, the
 * release date, joined genre names and a platform list. Because holders are recycled, bindData
 * resets every optional view before deciding to show it. A tap passes the row's ResultBean to the
 * listener set through setOnResultClickListener, if one is set.
 */
package com.tortatix.a9vg.search.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.tortatix.a9vg.game.beans.PlatformBeans;
import com.tortatix.a9vg.game.views.PlatformView;
import com.tortatix.a9vg.search.beans.SearchGameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Base-class behaviour such as inflating getItemLayoutId and holding the items is relied on but
 * defined in BaseRecycleViewAdapter.
 */
public class SearchGameAdapter extends BaseRecycleViewAdapter {

    private ResultClickListener listener;

    public SearchGameAdapter(@NonNull Context c) {
        super(c);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_game_library_list;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return createMyHolder(view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindMyHolder((MyHolder) holder, position);
    }

    /**
     * This override and bindViewHolder both reach bindMyHolder, so a row is filled by
     * MyHolder.bindData whichever path the base class or RecyclerView takes.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMyHolder((MyHolder) holder, position);
    }

    public MyHolder createMyHolder(View view) {
        return new MyHolder(view);
    }


    public void bindMyHolder(MyHolder holder, int position) {
        holder.bindData(position);
    }


    class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_item_game_library_list_banner)
        ImageView ivItemGameLibraryListBanner;
        @BindView(R.id.tv_item_game_library_list_score)
        TextView tvItemGameLibraryListScore;
        @BindView(R.id.tv_item_game_library_list_title)
        TextView tvItemGameLibraryListTitle;
        @BindView(R.id.tv_item_game_library_list_is_have_chinese)
        TextView tvItemGameLibraryListIsHaveChinese;
        @BindView(R.id.tv_item_game_library_list_first_time)
        TextView tvItemGameLibraryListFirstTime;
        @BindView(R.id.tv_item_game_library_list_game_type)
        TextView tvItemGameLibraryListGameType;
        @BindView(R.id.tv_item_game_library_list_game_platform)
        TextView tvItemGameLibraryListGamePlatform;
        @BindView(R.id.ll_item_game_library_list)
        LinearLayout llItemGameLibraryList;
        @BindView(R.id.view_game_list_line)
        View viewGameListLine;
        @BindView(R.id.pv_item_game_library_list_game_platform)
        PlatformView pvItemGameLibraryListGamePlatform;

        MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int position) {
            // The divider sits above each row, so it is hidden for the first one. It is set both
            // ways because holders are reused at other positions.
            if (position == 0) {
                viewGameListLine.setVisibility(View.GONE);
            } else {  
                viewGameListLine.setVisibility(View.VISIBLE);
            }
            // Items are cast to ResultBean, so the adapter's data must hold only that type.
            SearchGameBean.DataBean.ResultBean resultBean = (SearchGameBean.DataBean.ResultBean) getItem(position);

            // splitScore always returns two parts. For 8.5 the score text gets "8." as its leading
            // part and "5" as its trailing part.
            String[] score = splitScore(resultBean.score);
            tvItemGameLibraryListScore.setText(StringUtils.instance().formartFrontTextBig(score[0], score[1]));

            // Cleared first so a recycled row whose result has no names shows no stale title.
            // Otherwise the Chinese name wins, and the English one is used when the Chinese is
            // empty.
            tvItemGameLibraryListTitle.setText("");
            if (resultBean.names != null) {
                tvItemGameLibraryListTitle.setText(TextUtils.isEmpty(resultBean.names.zh) ? StringUtils.instance().formartEmptyString(resultBean.names.en) : resultBean.names.zh);
            }

            String url = "";

            // The cover URL is host + "/img_3-4_medium" + path, for example
            // "h/img_3-4_medium/a.jpg". It stays "" when covers is null or either part is empty.
            if (resultBean.covers != null && !TextUtils.isEmpty(resultBean.covers.img_path) && !TextUtils.isEmpty(resultBean.covers.img_host))
                url = resultBean.covers.img_host + "/img_3-4_medium" + resultBean.covers.img_path;

            ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivItemGameLibraryListBanner, url)
                    .error(R.drawable.bg_default_290_386)
                    .placeholder(R.drawable.bg_default_290_386)
                    .override(145, 193)
                    .build();
            ImageLoaderManager.instance().showImage(context, options);

            // Hidden by default and shown only when the language string contains "zh" anywhere, so
            // any value holding that substring shows the badge.
            tvItemGameLibraryListIsHaveChinese.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(resultBean.language) &&
                    resultBean.language.contains("zh")) {
                tvItemGameLibraryListIsHaveChinese.setVisibility(View.VISIBLE);
            }

            // The release date is rendered as yyyy-MM-dd after a coloured "first release" label.
            // The genre line below uses the same label-and-colour format.
            tvItemGameLibraryListFirstTime.setText(
                    StringUtils.instance().formartFrontTextColor(context, "首发时期：",
                            DateUtils.instance().getStringDate(resultBean.first_release_date, "yyyy-MM-dd"), R.color.c_A2A2A2));
            tvItemGameLibraryListGameType.setText(
                    StringUtils.instance().formartFrontTextColor(context, "游戏类型：",
                            joinGenres(resultBean.genres), R.color.c_A2A2A2));

            // The label, platform view and list are reset to empty before the check, so a recycled
            // row never keeps platforms from its last result.
            tvItemGameLibraryListGamePlatform.setText("");
            pvItemGameLibraryListGamePlatform.setVisibility(View.GONE);
            List<PlatformBeans> textList = new ArrayList<>();
            pvItemGameLibraryListGamePlatform.setTextList(textList, 0);

            if (!ListUtils.isEmpty(resultBean.platforms)) {
                for (SearchGameBean.DataBean.ResultBean.PlatformsBean platform : resultBean.platforms) {
                    // Platforms with no names object are skipped, and so are those whose English
                    // and Chinese names are both empty.
                    if (platform.names == null) continue;

                    if (!TextUtils.isEmpty(platform.names.en) || !TextUtils.isEmpty(platform.names.zh)) {
                        PlatformBeans beans = new PlatformBeans();
                        beans.id = platform.platforms_id;
                        // The Chinese name is used when present, otherwise the English one. The id
                        // is copied across as is.
                        beans.Name = TextUtils.isEmpty(platform.names.zh) ? platform.names.en : platform.names.zh;
                        textList.add(beans);
                    }
                }

                // The label and the view appear only if at least one platform had a usable name.
                // The list is passed even when it is empty.
                if (!ListUtils.isEmpty(textList)) {
                    tvItemGameLibraryListGamePlatform.setText("对应平台：");
                    pvItemGameLibraryListGamePlatform.setVisibility(View.VISIBLE);
                }
                pvItemGameLibraryListGamePlatform.setTextList(textList, 0);
            }


            // The click is ignored while no listener is set. The lambda captures this row's
            // resultBean.
            llItemGameLibraryList.setOnClickListener(v -> {
                if (listener != null)
                    listener.onResultClick(resultBean);
            });
        }
    }


    /**
     * Joins the genre names with a trailing space after each, preferring Chinese over English. For
     * example, English names Action and RPG give "Action RPG ". Null genres, or genres without
     * names, are skipped, and a null or empty list gives "".
     */
    private String joinGenres(List<SearchGameBean.DataBean.ResultBean.GenresBean> genres) {

        StringBuilder sb = new StringBuilder();

        if (ListUtils.isEmpty(genres)) return sb.toString();

        for (SearchGameBean.DataBean.ResultBean.GenresBean g : genres) {
            if (g == null || g.names == null)
                continue;
            sb.append(TextUtils.isEmpty(g.names.zh) ? g.names.en : g.names.zh).append(" ");
        }
        return sb.toString();
    }

    /**
     * Splits a score into a dot-terminated integer part and its fraction for two-size display. For
     * example, 7.0f becomes the text "7.0", which gives "7." and "0".
     */
    private String[] splitScore(float score) {
        String[] split;
        String scoreText = String.valueOf(score);

        // Zero is handled before any text work and always shows as "0." and "0".
        if (score == 0.0f) {
            split = new String[]{"0.", "0"};
        } else if (scoreText.contains(".")) {
            try {
                split = scoreText.split("\\.");
                // split removes the dot, so it is added back to the integer part for display.
                split[0] = split[0] + ".";
            } catch (Exception e) {
                e.printStackTrace();
                split = new String[]{"0.", "0"};
            }
        } else {
            // Reached only when the float's text has no dot. The whole text is shown with a dot
            // appended and "0" as the fraction.
            split = new String[]{scoreText + ".", "0"};
        }
        return split;
    }


    /**
     * Optional: bindData checks for null before calling the listener.
     */
    public void setOnResultClickListener(ResultClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the full ResultBean of the tapped search-result row.
     */
    public interface ResultClickListener {
        void onResultClick(SearchGameBean.DataBean.ResultBean resultBean);
    }

}
