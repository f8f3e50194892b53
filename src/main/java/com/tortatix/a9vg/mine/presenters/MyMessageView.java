package com.tortatix.a9vg.mine.presenters;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.RecyclerViewHelper;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.forum.activitys.ForumDetailsActivity;
import com.tortatix.a9vg.game.activitys.GameCommentDetailsActivity;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.activitys.ChatActivity;
import com.tortatix.a9vg.mine.adapters.MyMessagePrivateLetterListAdapter;
import com.tortatix.a9vg.mine.adapters.MyMessageReplyListAdapter;
import com.tortatix.a9vg.mine.beans.MyMessagePrivateLetterBeans;
import com.tortatix.a9vg.news.activitys.CommentListActivity;
import java.util.List;

public interface MyMessageView {

    void showStatus(int status);

    void gotoLogin();

    void showMessages(List<MyMessagePrivateLetterBeans.DataBean> items);
}
