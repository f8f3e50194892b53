package com.tortatix.a9vg.mine.presenters;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.adapters.MyAttentionOrFanListAdapter;
import com.tortatix.a9vg.mine.beans.MyAttentionOrFanListBean;
import java.util.List;

public interface MyAttentionOrFanListView {

    void onLayoutStatusChanged(int status);

    void toLogin();

    void showList(List<MyAttentionOrFanListBean.DataBean> list);

    void showFollowResult(MyAttentionOrFanListBean.DataBean dataBean, int position);
}
