/*
 * Shows a full-height popup listing the filter conditions for one field in a four-column grid, and
 * reports the checked items back when confirm is tapped. setDefaultChecked stores the field and
 * the preselected items. If no adapter exists yet, it asks GameApi for the list; on success,
 * initListData2View puts an "all" entry at the front, creates the adapter and applies the
 * preselection. Later calls only reapply the checked items to the existing adapter. The confirm
 * handler passes the adapter's checked items and the field to the listener, then dismisses.
 */
package com.tortatix.a9vg.game.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvadex.base.net.ResponseListener;
import com.obvadex.base.utils.L;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.api.GameApi;
import com.tortatix.a9vg.common.beans.NamesBean;
import com.tortatix.a9vg.common.views.BasePopupWindow;
import com.tortatix.a9vg.game.adapters.GameLibraryPlatformListAdapter;
import com.tortatix.a9vg.game.beans.GameCheckedConditionListBean;

import java.util.List;

public class GameLibraryMultiplePopupWindow extends BasePopupWindow {

    @BindView(R.id.rcv_popu_game_library_multiple_list)
    RecyclerView rcvPopuGameLibraryMultipleList;
    private GameLibraryPlatformListAdapter gameLibraryPlatformListAdapter;
    private OnItemClickListener onItemClickListener;
    /**
     * Preselected items from the caller, applied to the adapter after each successful load and on
     * every later setDefaultChecked call.
     */
    private List<GameCheckedConditionListBean.DataBean> checkPlatformsDataBeans;

    /**
     * 查询筛选条件所用的字段
     */
    private String filed = "";


    public GameLibraryMultiplePopupWindow(Context context) {
        super(context);
    }

    @Override
    protected int getContentViews() {
        return R.layout.popu_game_library_multiple;
    }

    @Override
    protected void initView(View contentView) {
    }

    @Override
    protected void initData() {
        L.d("弹窗的初始化方法");
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Four columns per row.
        rcvPopuGameLibraryMultipleList.setLayoutManager(new GridLayoutManager(context, 4));
    }

    @Override
    protected void initListener() {
    }

    /**
     * Mutates the given list by inserting a checked entry with id "-1" at index 0; for a filed
     * value other than the three cases its label stays unset.
     */
    private void initListData2View(List<GameCheckedConditionListBean.DataBean> listData) {
        GameCheckedConditionListBean.DataBean dataBean = new GameCheckedConditionListBean.DataBean();
        dataBean.isChecked = true;
        dataBean.id = "-1";
        dataBean.names = new NamesBean();

        switch (filed) {
            case "platforms":// 游戏平台
                dataBean.names.zh = "全部平台";
                break;

            case "language":// 游戏语言
                dataBean.names.zh = "全部语言";
                break;

            case "genres":// 游戏类型
                dataBean.names.zh = "全部类型";
                break;
        }

        listData.add(0, dataBean);

        // The adapter is created only on the first successful load; setDefaultChecked uses its
        // absence to decide whether to fetch.
        if (gameLibraryPlatformListAdapter == null) {
            gameLibraryPlatformListAdapter = new GameLibraryPlatformListAdapter(context);
            rcvPopuGameLibraryMultipleList.setAdapter(gameLibraryPlatformListAdapter);
        }

        gameLibraryPlatformListAdapter.setItems(listData);
        gameLibraryPlatformListAdapter.setCheckedItems(checkPlatformsDataBeans);
    }


    @OnClick(R.id.tv_popu_game_library_multiple_confirm)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_popu_game_library_multiple_confirm) {

            // If the list never loaded the listener is skipped, but the popup still dismisses.
            if (onItemClickListener != null && gameLibraryPlatformListAdapter != null) {
                onItemClickListener.onOkClickListener(gameLibraryPlatformListAdapter.getCheckedItems(), filed);
            }

            dismiss();

        }
    }

    /**
     * 点确定后选中的平台
     */
    public interface OnItemClickListener {
        /**
         * 选中的条件值和对应的字段
         */
        void onOkClickListener(List<GameCheckedConditionListBean.DataBean> checkedItems, String filed);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDefaultChecked(List<GameCheckedConditionListBean.DataBean> checkPlatformsDataBeans, String filed, int secondFilterId) {
        this.filed = filed;
        this.checkPlatformsDataBeans = checkPlatformsDataBeans;
        // Before any successful load this fetches; afterwards, for example reopening with a new
        // selection, only the checked state is refreshed and the field's list is not reloaded.
        if (gameLibraryPlatformListAdapter == null) {
            getListData(filed, secondFilterId);
        } else {
            gameLibraryPlatformListAdapter.setCheckedItems(checkPlatformsDataBeans);
        }
    }

    private void getListData(final String filed, int secondFilterId) {
        // The request tag is the context's class name, or empty when there is no context.
        String tag = context == null ? "" : context.getClass().getName();
        GameApi.getInstance().getConditionList(tag, filed, secondFilterId, new ResponseListener<GameCheckedConditionListBean>() {
            @Override
            public void onSuccess(String tag, GameCheckedConditionListBean response) {
                // A null or empty response leaves no adapter, so the next setDefaultChecked call
                // tries the request again.
                if (response != null && !ListUtils.isEmpty(response.data)) {
                    initListData2View(response.data);
                }
            }

            @Override
            public void onFailure(int code, String msg, String tag) {

            }
        });
    }
}
