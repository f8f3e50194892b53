package com.tortatix.a9vg.mine.presenters;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.RecyclerViewHelper;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.adapters.OtherUserInfoCommentListAdapter;
import com.tortatix.a9vg.mine.beans.UserInfoCommentListBean;
import java.util.List;

public interface OtherInfoView {

    void onLayoutStatusChanged(int status);

    void goToLogin();

    void showList(List<UserInfoCommentListBean.DataBean> list);
}
