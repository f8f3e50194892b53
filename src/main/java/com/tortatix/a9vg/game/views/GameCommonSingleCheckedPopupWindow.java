/*
 * A full-height popup that shows a single-choice list of conditions loaded from GameApi.
 * setDefaultChecked loads the list on its first call and only changes the selection on later
 * calls. A tap on an item is passed to the listener set with setOnItemClickListener and then
 * closes the popup, and a tap on the background view also closes it. initData and the list code
 * use the RecyclerView field filled by the popup's view binding.
 */
package com.tortatix.a9vg.game.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvadex.base.net.ResponseListener;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.api.GameApi;
import com.tortatix.a9vg.common.views.BasePopupWindow;
import com.tortatix.a9vg.game.adapters.GameLibrarySortListAdapter;
import com.tortatix.a9vg.game.beans.GameCheckedConditionListBean;

import java.util.List;

/**
 * 游戏列表公用筛选条件，单选
 */
public class GameCommonSingleCheckedPopupWindow extends BasePopupWindow implements GameLibrarySortListAdapter.OnSortItemClickListener {

    @BindView(R.id.rcv_popu_game_common_single_checked_list)
    RecyclerView rcvPopuGameCommonSingleCheckedList;

    private GameLibrarySortListAdapter gameLibrarySortListAdapter;

    //设置item点击事件监听回调
    private OnItemClickListener onItemClickListener;

    public GameCommonSingleCheckedPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected int getContentViews() {
        return R.layout.popu_game_library_sort;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // 设置完整高度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        rcvPopuGameCommonSingleCheckedList.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initListener() {

    }

    /**
     * 设置默认选中项
     */
    public void setDefaultChecked(GameCheckedConditionListBean.DataBean defaultChecked, String moduleId) {
        // Before the adapter exists, the defaultChecked argument is not applied. The list loads
        // asynchronously and uses its own initial selection instead.
        if (gameLibrarySortListAdapter == null) {
            getListData(moduleId);
        } else {
            gameLibrarySortListAdapter.selectItem(defaultChecked);
        }
    }

    /**
     * 获取列表数据
     */
    private void getListData(String moduleId) {
        // The request tag is the context's class name, or an empty string when there is no
        // context.
        String tag = context == null ? "" : context.getClass().getName();
        GameApi.getInstance().requestConditionList(tag, moduleId, 1, new ResponseListener<GameCheckedConditionListBean>() {
            @Override
            public void onSuccess(String tag, GameCheckedConditionListBean gameCheckedConditionListBean) {
                // A null response or an empty data list leaves the popup as it was, and onFailure
                // does the same. A failed first load therefore leaves no adapter, and the next
                // setDefaultChecked call requests the list again.
                if (gameCheckedConditionListBean == null || ListUtils.isEmpty(gameCheckedConditionListBean.data)) {
                    return;
                }

                initListData2View(gameCheckedConditionListBean.data);
            }

            @Override
            public void onFailure(int code, String msg, String tag) {

            }
        });
    }

    /**
     * 初始化列表数据到视图
     */
    private void initListData2View(List<GameCheckedConditionListBean.DataBean> listData) {
        // 默认选中 id 为 "1" 的项
        if (!ListUtils.isEmpty(listData)) {
            for (GameCheckedConditionListBean.DataBean bean : listData) {
                // Every entry's flag is overwritten, so any flags carried in the response are
                // replaced. If several entries share that id, they are all checked.
                bean.isChecked = "1".equals(bean.id);
            }
        }

        // The adapter is attached and given this popup as its click listener only once. Later
        // loads just replace its items.
        if (gameLibrarySortListAdapter == null) {
            gameLibrarySortListAdapter = new GameLibrarySortListAdapter(context);
            rcvPopuGameCommonSingleCheckedList.setAdapter(gameLibrarySortListAdapter);
            gameLibrarySortListAdapter.setOnItemClickListener(this);
        }

        gameLibrarySortListAdapter.setItems(listData);
    }

    @Override
    public void onItemClick(GameCheckedConditionListBean.DataBean dataBean) {
        // The listener is read at click time, so it can be set after the list loads. Without a
        // listener, a tap only dismisses the popup.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(dataBean);
        }

        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @OnClick(R.id.v_popu_game_common_single_checked_list_bg)
    public void onViewClicked(View view) {
        // The id check means only the background view dismisses the popup here.
        if (view.getId() == R.id.v_popu_game_common_single_checked_list_bg) {
            dismiss();
        }
    }

    public interface OnItemClickListener {
        /**
         * item 点击事件监听
         */
        void onItemClick(GameCheckedConditionListBean.DataBean dataBean);
    }
}
