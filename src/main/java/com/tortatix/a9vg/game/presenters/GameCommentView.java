package com.tortatix.a9vg.game.presenters;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.obvadex.base.utils.UiUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.TimeFormatter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.game.beans.GameCommentDetailsBean;
import com.tortatix.a9vg.game.views.RatingBar;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.beans.ShowPopupBean;
import com.tortatix.a9vg.news.activitys.CommentAndReplyActivity;
import com.tortatix.a9vg.news.adapters.CommentListAdapter;
import com.tortatix.a9vg.news.beans.CommentListBean;
import com.tortatix.a9vg.news.views.CommentPopupWindow;
import com.tortatix.a9vg.news.views.SharePopupWindow;
import java.util.ArrayList;
import java.util.List;

public interface GameCommentView {

    void showLayoutState(int state);

    void onDetailLoaded(GameCommentDetailsBean entity);

    void onCommentsLoaded(CommentListBean entity);

    void onNoDataLoaded();

    void onCommentReported();

    void onLikeStateChanged(int position, boolean isLike);

    void onDetailLikeChanged(boolean isLike);

    void onDetailReported();
}
