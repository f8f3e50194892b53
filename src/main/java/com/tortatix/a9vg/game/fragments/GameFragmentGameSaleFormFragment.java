/*
 * Shows the game sale list for one pair of months. newInstance stores a bundle whose "position"
 * offset, added to the current month, picks the start month, and initData turns that month into
 * start and end labels and sets up the list. Each time the fragment becomes visible, or its view
 * is refreshed, it asks GameSaleFormPresenter to load the list for startYear and startMonth. The
 * presenter reports back through showStatus and showGameList. The list adapter is created on the
 * first result and dropped when the view is destroyed.
 */
package com.tortatix.a9vg.game.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvadex.base.utils.DateUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.game.mvp.GameSaleFormPresenter;
import com.tortatix.a9vg.game.mvp.GameSaleFormView;
import com.tortatix.a9vg.game.adapters.GameFragmentGameSaleFormListAdapter;
import com.tortatix.a9vg.game.beans.GameHomeBean;

import java.util.List;

public class GameFragmentGameSaleFormFragment extends BaseFragment implements GameSaleFormView {

    @BindView(R.id.tv_game_sale_form_fragment_start_time)
    TextView tvGameSaleFormFragmentStartTime;
    @BindView(R.id.tv_game_sale_form_fragment_end_time)
    TextView tvGameSaleFormFragmentEndTime;
    @BindView(R.id.rcv_game_sale_form_fragment_list)
    RecyclerView rcvGameSaleFormFragmentList;


    private int startYear; // 开始年
    private int startMonth;  // 开始月份
    private GameFragmentGameSaleFormListAdapter saleFormListAdapter;

    public static GameFragmentGameSaleFormFragment newInstance(Bundle bundle) {
        GameFragmentGameSaleFormFragment fragment = new GameFragmentGameSaleFormFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected BasePresenter getPresenter() {
        // Delegates to createPresenter, so each call builds a new presenter bound to this view and
        // its tag.
        return createPresenter();
    }

    protected GameSaleFormPresenter createPresenter() {
        return new GameSaleFormPresenter(getActivity(), this, initTag());
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_game_fragment_game_sale_form;
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            int position = bundle.getInt("position", 0);
            startYear = DateUtils.instance().getNowYear();
            // The single subtraction below only covers sums up to 24. For example, month 11 with
            // position 3 gives 14, which becomes month 2 of the next year.
            startMonth = DateUtils.instance().getNowMonth() + position;
            // 跨年处理
            if (startMonth - 12 > 0) {
                startMonth = startMonth - 12;
                startYear += 1;
            }
        }

        // 月份处理
        if (startYear == DateUtils.instance().getNowYear()) {
            tvGameSaleFormFragmentStartTime.setText(startMonth + "\u6708");
        } else {
            tvGameSaleFormFragmentStartTime.setText(startYear + "\u5e74" + startMonth + "\u6708");
        }

        // The end label is the month after the start. A start of 12 gives 13, which is shown as
        // month 1 of startYear + 1, with the year always included.
        int endMonth = startMonth + 1;
        if (endMonth > 12) {
            tvGameSaleFormFragmentEndTime.setText((startYear + 1) + "\u5e74" + (endMonth - 12) + "\u6708");
        } else {

            if (startYear == DateUtils.instance().getNowYear()) {
                tvGameSaleFormFragmentEndTime.setText(endMonth + "\u6708");
            } else {
                tvGameSaleFormFragmentEndTime.setText(startYear + "\u5e74" + endMonth + "\u6708");
            }
        }

        rcvGameSaleFormFragmentList.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        isFirstInit = true;
        if (isVisible) {
            ((GameSaleFormPresenter) getCurrentPresenter()).loadSaleFormList(startYear, startMonth);
        }
    }

    @Override
    public void showStatus(int statue) {
        showLayoutStatus(statue);
    }

    @Override
    public void showGameList(List<GameHomeBean.DataBean.ListBean> dataBeanList) {

        // Lazy creation binds the adapter to the current RecyclerView once. Because onDestroyView
        // clears it, a recreated view gets a fresh adapter on its own list.
        if (saleFormListAdapter == null) {
            saleFormListAdapter = new GameFragmentGameSaleFormListAdapter(getActivity());
            rcvGameSaleFormFragmentList.setAdapter(saleFormListAdapter);
        }
        saleFormListAdapter.setData(dataBeanList);

    }

    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        ((GameSaleFormPresenter) getCurrentPresenter()).loadSaleFormList(startYear, startMonth);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter here makes the next showGameList attach a new one, rather than keep
        // one tied to the destroyed RecyclerView.
        saleFormListAdapter=null;
    }
}
