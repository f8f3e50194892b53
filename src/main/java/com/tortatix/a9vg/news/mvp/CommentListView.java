package com.tortatix.a9vg.news.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.beans.ShowPopupBean;
import com.tortatix.a9vg.news.adapters.CommentListAdapter;
import com.tortatix.a9vg.news.beans.CommentListBean;
import com.tortatix.a9vg.news.views.CommentPopupWindow;
import java.util.ArrayList;
import java.util.List;

public interface CommentListView {

    void onLayoutStatusChanged(int layoutStatus);

    void onCommentsLoaded(CommentListBean bean, int pageIndex);

    void onCommentLikeChanged(int position, int isUp);

    void onReportSuccess();

    void onDataEmpty();
}
