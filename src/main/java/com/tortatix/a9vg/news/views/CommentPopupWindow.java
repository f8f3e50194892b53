/*
 * Bottom popup that lists ShowPopupBean entries in a vertical RecyclerView and reports the tapped
 * row's position to one registered listener. The constructor stores the list and wires the adapter
 * at once. The listener may be set afterwards, because the adapter callback reads the field at tap
 * time. Both close paths, an item tap and the cancel text, go through the overridden dismiss,
 * which also clears the activity's dimming.
 */
package com.tortatix.a9vg.news.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.views.BaseBottomPopupWindow;
import com.tortatix.a9vg.mine.beans.ShowPopupBean;
import com.tortatix.a9vg.news.adapters.PopItemAdapter;

import java.util.List;

public class CommentPopupWindow extends BaseBottomPopupWindow {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rcv_pop_list)
    RecyclerView rcvPopList;

    private List<ShowPopupBean> list;
    private CommentPopupWindow.OnItemClickListener onItemClickListener;


    public CommentPopupWindow(Context context, List<ShowPopupBean> list) {
        super(context);
        this.list = list;
        // setData uses rcvPopList right after super(context) returns, so the views must already be
        // bound by then or this throws NullPointerException.
        setData();
    }

    private void setData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        PopItemAdapter adapter = new PopItemAdapter(context, list);
        rcvPopList.setLayoutManager(linearLayoutManager);
        rcvPopList.setAdapter(adapter);
        adapter.setClickListener(position -> {
            // With no listener set, tapping a row does nothing and the popup stays open.
            if (onItemClickListener != null) {
                onItemClickListener.onClick(position);
                dismiss();
            }
        });
    }

    @Override
    protected void initView(View contentView) {

    }

    @Override
    protected int getContentViews() {
        return R.layout.pop_item_layout;
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        this.dismiss();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The context given to the constructor must be a BaseActivity, otherwise this cast throws
        // ClassCastException after the popup has already closed.
        BaseActivity activity = (BaseActivity) context;
        activity.clearDimming();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
