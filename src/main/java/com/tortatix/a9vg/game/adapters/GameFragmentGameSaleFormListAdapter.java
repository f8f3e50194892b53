/*
 * Lists the games of one sale period as rows grouped by release day, built from ListBean items in
 * the base adapter's dataList, with at most 15 rows. bindData compares each item's
 * first_release_date with the previous item's to choose between a day label and a continuation
 * line. It then fills the title, language and platform tags and forwards row taps to
 * onItemClickListener. Because only neighbouring items are compared, the grouping only comes out
 * right when dataList is ordered by release date.
 */
package com.tortatix.a9vg.game.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;
import com.tortatix.a9vg.common.beans.GenresBean;
import com.tortatix.a9vg.common.utils.TimeFormatter;
import com.tortatix.a9vg.game.beans.GameHomeBean;
import com.tortatix.a9vg.game.beans.PlatformBeans;
import com.tortatix.a9vg.game.views.PlatformView;

import java.util.ArrayList;
import java.util.List;

public class GameFragmentGameSaleFormListAdapter extends BaseRecycleViewAdapter {
    public GameFragmentGameSaleFormListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public MyHolder createViewHolder(View view) {
        return createHolder(view);
    }

    class MyHolder extends BaseViewHolder {
        @BindView(R.id.v_game_fragment_sale_form_line)
        View vGameFragmentSaleFormLine;
        @BindView(R.id.v_game_fragment_sale_form_long_line)
        View vGameFragmentSaleFormLongLine;
        @BindView(R.id.tv_game_fragment_sale_form_day)
        TextView tvGameFragmentSaleFormDay;
        @BindView(R.id.tv_game_fragment_sale_form_title)
        TextView tvGameFragmentSaleFormTitle;
        @BindView(R.id.pv_game_fragment_sale_form_platform_third)
        PlatformView pvGameFragmentSaleFormPlatformThird;
        @BindView(R.id.tv_game_fragment_sale_form_language)
        TextView tvGameFragmentSaleFormLanguage;
        @BindView(R.id.ll_game_fragment_sale_form_platform)
        LinearLayout llGameFragmentSaleFormPlatform;
        @BindView(R.id.cl_game_fragment_sale_form_item)
        ConstraintLayout clGameFragmentSaleFormItem;

        public MyHolder(View v) {
            super(v);
        }

        @Override
        public void bindData(int position) {
            // The cast requires every entry in dataList to be a ListBean.
            final GameHomeBean.DataBean.ListBean sale = (GameHomeBean.DataBean.ListBean) dataList.get(position);

            //划线
            vGameFragmentSaleFormLongLine.setVisibility(View.GONE);
            // All three separator and day views start hidden so a reused holder carries nothing
            // over from its previous row; the branches below turn back on only what this row
            // needs.
            vGameFragmentSaleFormLine.setVisibility(View.GONE);
            tvGameFragmentSaleFormDay.setVisibility(View.GONE);
            if (position != 0) {

                // For example, if rows 3 and 4 fall on the same day by isSameDay, row 4 shows only
                // the long line and no label. If row 4 starts a new day, it shows the short line
                // plus its day number.
                boolean isSameDay = TimeFormatter.instance().isSameDay(sale.first_release_date,
                        ((GameHomeBean.DataBean.ListBean) dataList.get(position - 1)).first_release_date);

                if (isSameDay) {
                    vGameFragmentSaleFormLongLine.setVisibility(View.VISIBLE);
                } else {
                    vGameFragmentSaleFormLine.setVisibility(View.VISIBLE);
                    tvGameFragmentSaleFormDay.setVisibility(View.VISIBLE);

                    int day = TimeFormatter.instance().getDay(sale.first_release_date);
                    // Day numbers are padded to two digits: 7 becomes "07" and 15 stays "15".
                    tvGameFragmentSaleFormDay.setText((day < 10 ? ("0" + String.valueOf(day)) : String.valueOf(day)));
                }
            } else {
                // The first row has no row above to compare with, so it always shows a day label
                // and no separator line.
                tvGameFragmentSaleFormDay.setVisibility(View.VISIBLE);

                int day = TimeFormatter.instance().getDay(sale.first_release_date);
                tvGameFragmentSaleFormDay.setText((day < 10 ? ("0" + String.valueOf(day)) : String.valueOf(day)));
            }

            //游戏名称
            tvGameFragmentSaleFormTitle.setText("");
            if (sale.names != null) {
                // names.zh is used when non-empty, else names.en through formartEmptyString; a
                // null names leaves the title empty, as set just above.
                tvGameFragmentSaleFormTitle.setText(TextUtils.isEmpty(sale.names.zh) ?
                        StringUtils.instance().formartEmptyString(sale.names.en) : sale.names.zh);
            }
            //语言
            tvGameFragmentSaleFormLanguage.setText(StringUtils.instance().formartEmptyString(sale.language));

            // The platform row is hidden only when both the language and the platforms list are
            // empty; either one alone keeps it visible.
            if (TextUtils.isEmpty(sale.language) && ListUtils.isEmpty(sale.platforms)) {
                llGameFragmentSaleFormPlatform.setVisibility(View.GONE);
            } else {
                llGameFragmentSaleFormPlatform.setVisibility(View.VISIBLE);
            }

            // The lambda captures this bind's sale and position, replacing the listener from the
            // holder's previous item.
            clGameFragmentSaleFormItem.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(sale, position, 0);
                }
            });
            //平台
            List<PlatformBeans> platformList = new ArrayList<>();
            // The view is hidden and given an empty list up front, so a reused holder never shows
            // the previous item's platforms when this item has none.
            pvGameFragmentSaleFormPlatformThird.setVisibility(View.GONE);
            pvGameFragmentSaleFormPlatformThird.setTextList(platformList, 1);
            if (!ListUtils.isEmpty(sale.platforms)) {

                for (GenresBean platform : sale.platforms) {
                    // Entries with null names, or with both names empty, are skipped, so
                    // platformList can end up shorter than sale.platforms or even empty.
                    if (platform.names == null || (
                            TextUtils.isEmpty(platform.names.en) && TextUtils.isEmpty(platform.names.zh)
                    )) {
                        continue;
                    }
                    PlatformBeans platformBean = new PlatformBeans();
                    platformBean.id = platform.platforms_id;
                    // The label prefers names.zh and falls back to names.en; the id is copied from
                    // platforms_id.
                    platformBean.Name = TextUtils.isEmpty(platform.names.zh) ? platform.names.en : platform.names.zh;
                    platformList.add(platformBean);
                }

                pvGameFragmentSaleFormPlatformThird.setVisibility(View.VISIBLE);
                // If every entry was skipped, the view is hidden again, and setTextList still
                // receives the empty list.
                if (ListUtils.isEmpty(platformList)) {
                    pvGameFragmentSaleFormPlatformThird.setVisibility(View.GONE);
                }
                pvGameFragmentSaleFormPlatformThird.setTextList(platformList, 1);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Row count is capped at 15: a null or empty dataList gives 0, 8 items give 8, and 20
        // items give 15, so only the first 15 entries are ever bound.
        if (ListUtils.isEmpty(dataList)) {
            return 0;
        }
        if (dataList.size() < 15) {
            return dataList.size();
        }
        return 15;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_fragment_game_sale_form_item;
    }

    public MyHolder createHolder(View v) {
        return new MyHolder(v);
    }
}
