/*
 * Pages through sale periods, one page per SaleListBean given to setSaleList. instantiateItem
 * inflates a page, and bindPage writes the period's start and end month labels. bindPage also
 * fills an embedded, non-scrolling RecyclerView with a GameFragmentGameSaleFormListAdapter for
 * that period's games, turning a tapped game into its id string for OnGameClickListener.
 * instantiateItem, destroyItem and isViewFromObject all use the inflated page view itself as the
 * page key.
 */
package com.tortatix.a9vg.game.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.base.utils.DateUtils;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.game.beans.GameHomeBean;

import java.util.List;

public class GameFragmentGameSaleFormPagerAdapter extends PagerAdapter {
    private Context context;
    private List<GameHomeBean.DataBean.SaleListBean> saleList;
    private OnGameClickListener itemClickListener;

    GameFragmentGameSaleFormPagerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (saleList == null) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_game_fragment_game_sale_form, container, false);
        bindPage(position, view);
        container.addView(view);
        return view;
    }

    private void bindPage(int position, View view) {
        TextView tvStart = view.findViewById(R.id.tv_game_sale_form_fragment_start_time);
        TextView tvEnd = view.findViewById(R.id.tv_game_sale_form_fragment_end_time);
        RecyclerView rcvList = view.findViewById(R.id.rcv_game_sale_form_fragment_list);

        GameHomeBean.DataBean.SaleListBean bean = saleList.get(position);

        // The inner list takes no focus, is disabled and does not nest-scroll, so it does not
        // scroll on its own. Its view cache is sized to bean.list.size(), which keeps every row's
        // view cached.
        rcvList.setFocusable(false);
        rcvList.setEnabled(false);
        rcvList.setFocusableInTouchMode(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rcvList.setLayoutManager(linearLayoutManager);
        rcvList.setItemViewCacheSize(bean.list.size());
        rcvList.setHasFixedSize(true);
        rcvList.setNestedScrollingEnabled(false);

        int nowYear = DateUtils.instance().getNowYear();
        int startYear = DateUtils.instance().getIntYear(bean.start_time);
        int startMonth = DateUtils.instance().getIntMonth(bean.start_time);
        // The start label shows the year only when it differs from the current one: month 3 of the
        // current year gives "3月", while month 3 of year Y gives "Y年3月".
        if (startYear == nowYear) {
            tvStart.setText(startMonth + "月");
        } else {
            tvStart.setText(startYear + "年" + startMonth + "月");
        }
        int endYear = DateUtils.instance().getIntYear(bean.end_time);
        // The end label shows the month after end_time's month; when getIntMonth returns 12, the
        // sum 13 rolls over to month 1 of endYear + 1.
        int endMonth = DateUtils.instance().getIntMonth(bean.end_time) + 1;

        if (endMonth > 12) {
            endYear += 1;
            endMonth = endMonth - 12;
        }

        if (endYear == nowYear) {
            tvEnd.setText(endMonth + "月");
        } else {
            tvEnd.setText(endYear + "年" + endMonth + "月");
        }

        rcvList.setLayoutManager(new LinearLayoutManager(context));
        GameFragmentGameSaleFormListAdapter listAdapter = new GameFragmentGameSaleFormListAdapter(context);
        rcvList.setAdapter(listAdapter);
        listAdapter.setData(bean.list);
        // The cast fixes the listener's item type to ListBean. game_id is converted to a String
        // before reaching OnGameClickListener, and a tap does nothing while no listener is set.
        listAdapter.setOnItemClickListener((BaseRecycleViewAdapter.OnItemClickListener<GameHomeBean.DataBean.ListBean>) (item, itemPosition, type) -> {
            if (itemClickListener != null) {
                itemClickListener.onGameClick(String.valueOf(item.game_id));
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // The object is the view instantiateItem returned, so it can be removed from the container
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (ListUtils.isEmpty(saleList)) {
            return 0;
        }
        return saleList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // This returns PagerAdapter's default of POSITION_UNCHANGED, so notifyDataSetChanged does
        // not rebind pages that already exist; only the page count is re-read.
        return super.getItemPosition(object);
    }

    public void setSaleList(List<GameHomeBean.DataBean.SaleListBean> list) {
        // The list is stored by reference, not copied, and notifyDataSetChanged makes the
        // ViewPager re-read getCount.
        saleList = list;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnGameClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }


    public interface OnGameClickListener {
         void onGameClick(String id);
    }
}
