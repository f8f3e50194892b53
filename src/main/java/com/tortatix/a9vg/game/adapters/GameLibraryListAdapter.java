/*
 * Fills each game row of a library list with cover, score, title, a Chinese-language badge, first
 * release date, genres and platforms, and reports taps on the row. getLayoutId and
 * createViewHolder supply the row layout and holder to BaseRecycleViewAdapter, and bindData reads
 * the row's bean from the inherited dataList by position. Because holders are reused, bindData
 * first resets each view to its empty or hidden state and then shows only what the bean supplies.
 * joinGenreNames and splitScore prepare the genre text and the two score parts that bindData
 * displays.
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

public class GameLibraryListAdapter extends BaseRecycleViewAdapter {
    public GameLibraryListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_library_list;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return newHolder(view);
    }

    /**
     * Public factory used by createViewHolder; the holder's fields carry BindView annotations for
     * the row layout's ids.
     */
    public MyHolder newHolder(View itemView) {
        return new MyHolder(itemView);
    }

    class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_item_game_library_list_banner)
        ImageView ivItemGameLibraryListBanner;//封面
        @BindView(R.id.tv_item_game_library_list_score)
        TextView tvItemGameLibraryListScore;//评分
        @BindView(R.id.tv_item_game_library_list_title)
        TextView tvItemGameLibraryListTitle;//游戏标题
        @BindView(R.id.tv_item_game_library_list_is_have_chinese)
        TextView tvItemGameLibraryListIsHaveChinese;//是否有中文
        @BindView(R.id.tv_item_game_library_list_first_time)
        TextView tvItemGameLibraryListFirstTime;//首发时间
        @BindView(R.id.tv_item_game_library_list_game_type)
        TextView tvItemGameLibraryListGameType;//游戏类型
        @BindView(R.id.tv_item_game_library_list_game_platform)
        TextView tvItemGameLibraryListGamePlatform;//游戏平台
        @BindView(R.id.ll_item_game_library_list)
        LinearLayout llItemGameLibraryList;
        @BindView(R.id.pv_item_game_library_list_game_platform)
        PlatformView pvItemGameLibraryListGamePlatform;

        MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(final int position) {
            // dataList must hold GameLibraryListBean.DataBean at this position, otherwise the cast
            // throws.
            final GameLibraryListBean.DataBean dataBean = (GameLibraryListBean.DataBean) dataList.get(position);
            // The score is split into an integer part ending in a dot and a fractional part, e.g.
            // 8.5 gives "8." and "5", and these go to formartFrontTextBig as the front and the
            // rest.
            String[] scoreParts = splitScore(dataBean.score);
            tvItemGameLibraryListScore.setText(StringUtils.instance().formartFrontTextBig(scoreParts[0], scoreParts[1]));//分数
            // The title is cleared first so a reused holder shows no old title when names is null;
            // the Chinese name is preferred and the English one is used when zh is empty.
            tvItemGameLibraryListTitle.setText("");
            if (null != dataBean.names) {
                String title = TextUtils.isEmpty(dataBean.names.zh) ?
                        StringUtils.instance().formartEmptyString(dataBean.names.en) :
                        dataBean.names.zh;
                tvItemGameLibraryListTitle.setText(title);
            }
            //游戏封面
            String imageUrl = "";
            // A cover URL is built only when both host and path are present, e.g. host "h" and
            // path "/a.jpg" give "h/img_3-4_medium/a.jpg"; otherwise imageUrl stays empty.
            if (dataBean.covers != null && !TextUtils.isEmpty(dataBean.covers.img_path) && !TextUtils.isEmpty(dataBean.covers.img_host)) {
                imageUrl = dataBean.covers.img_host + "/img_3-4_medium" + dataBean.covers.img_path;
            }
            // The same default drawable serves as placeholder and error image, and 145 by 193 is
            // requested as the load size.
            ImageLoaderOptions option = new ImageLoaderOptions.Builder(ivItemGameLibraryListBanner, imageUrl)
                    .error(R.drawable.bg_default_290_386)
                    .placeholder(R.drawable.bg_default_290_386)
                    .override(145, 193)
                    .build();
            ImageLoaderManager.instance().showImage(context, option);
            // The badge is hidden first and shown only when the language text contains "zh", e.g.
            // "en,zh".
            tvItemGameLibraryListIsHaveChinese.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(dataBean.language) && dataBean.language.contains("zh")) {
                tvItemGameLibraryListIsHaveChinese.setVisibility(View.VISIBLE);
            }
            // The date line is shown only for a nonzero first_release_date, but its text is still
            // set on every bind.
            tvItemGameLibraryListFirstTime.setVisibility(View.GONE);
            if (dataBean.first_release_date != 0) {
                tvItemGameLibraryListFirstTime.setVisibility(View.VISIBLE);
            }
            tvItemGameLibraryListFirstTime.setText(StringUtils.instance().
                    formartFrontTextColor(
                            context, "首发时期：", DateUtils.instance().
                                    getStringDate(dataBean.first_release_date, "yyyy-MM-dd"),
                            R.color.c_A2A2A2));
            // The genre line is visible unless the joined genre text is empty.
            String gameType = joinGenreNames(dataBean.genres);
            tvItemGameLibraryListGameType.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(gameType)) {
                tvItemGameLibraryListGameType.setVisibility(View.GONE);
            }
            tvItemGameLibraryListGameType.setText(StringUtils.instance().
                    formartFrontTextColor(
                            context, "游戏类型：", gameType,
                            R.color.c_A2A2A2));
            // Platforms are reset on every bind: label cleared, view hidden and given an empty
            // list, so a recycled row shows no earlier game's platforms.
            tvItemGameLibraryListGamePlatform.setText("");
            pvItemGameLibraryListGamePlatform.setVisibility(View.GONE);
            List<PlatformBeans> platformBeanses = new ArrayList<>();
            pvItemGameLibraryListGamePlatform.setTextList(platformBeanses, 0);
            if (!ListUtils.isEmpty(dataBean.platforms)) {
                for (GenresBean platform : dataBean.platforms) {
                    // Platforms without a names object, or with both names empty, are skipped; for
                    // the rest the Chinese name is preferred over the English one.
                    if (null == platform.names) {
                        continue;
                    }
                    if (TextUtils.isEmpty(platform.names.en) && TextUtils.isEmpty(platform.names.zh)) {
                        continue;
                    }
                    PlatformBeans platformBeans = new PlatformBeans();
                    platformBeans.id = platform.platforms_id;
                    platformBeans.Name = TextUtils.isEmpty(platform.names.zh) ?
                            platform.names.en : platform.names.zh;
                    platformBeanses.add(platformBeans);
                }
                // The label and view are shown only when at least one platform passed the checks
                // above.
                if (!ListUtils.isEmpty(platformBeanses)) {
                    tvItemGameLibraryListGamePlatform.setText("对应平台：");
                    pvItemGameLibraryListGamePlatform.setVisibility(View.VISIBLE);
                }
                pvItemGameLibraryListGamePlatform.setTextList(platformBeanses, 0);
            }
            // Taps on the row container pass the bean, its position and 0 to the inherited
            // listener, if one is set.
            llItemGameLibraryList.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataBean, position, 0);
                }
            });
        }
    }

    /**
     * Joins the genre names, Chinese preferred over English, each followed by a space, e.g. two
     * genres give "动作 冒险 ". Null entries and entries without names are skipped, and a null or
     * empty list gives an empty string.
     */
    private String joinGenreNames(List<GenresBean> genres) {
        StringBuilder tags = new StringBuilder();
        if (ListUtils.isEmpty(genres)) {
            return tags.toString();
        }
        for (GenresBean genre : genres) {
            if (genre == null || genre.names == null) {
                continue;
            }
            tags.append(TextUtils.isEmpty(genre.names.zh) ? genre.names.en : genre.names.zh);
            tags.append(" ");
        }
        return tags.toString();
    }

    /**
     * Splits a score for display. 0 gives "0." and "0"; a text with a dot such as 7.0 gives "7."
     * and "0"; a text without a dot such as "NaN" gives "NaN." and "0".
     */
    private String[] splitScore(float score) {
        String[] scoreParts;
        String scoreText = String.valueOf(score);
        if (score == 0) {
            scoreParts = new String[2];
            scoreParts[0] = "0" + ".";
            scoreParts[1] = "0";
        } else if (scoreText.contains(".")) {
            try {
                // split takes a regular expression, so the dot must be escaped to split on a
                // literal dot.
                scoreParts = scoreText.split("\\.");
                scoreParts[0] = scoreParts[0] + ".";
            } catch (Exception e) {
                e.printStackTrace();
                scoreParts = new String[2];
                scoreParts[0] = "0" + ".";
                scoreParts[1] = "0";
            }
        } else {
            scoreParts = new String[2];
            scoreParts[0] = scoreText + ".";
            scoreParts[1] = "0";
        }
        return scoreParts;
    }
}
