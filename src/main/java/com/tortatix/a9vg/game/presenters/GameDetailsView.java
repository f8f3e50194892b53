package com.tortatix.a9vg.game.presenters;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.DateUtils;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.obvadex.base.utils.UiUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.DensityUtils;
import com.tortatix.a9vg.common.utils.EventBusManager;
import com.tortatix.a9vg.common.utils.RoundTransform;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.forum.activitys.ForumPlateDetailsActivity;
import com.tortatix.a9vg.game.adapters.GameCommentApdater;
import com.tortatix.a9vg.game.adapters.HotNewsAdapter;
import com.tortatix.a9vg.game.adapters.VerticalAdapter;
import com.tortatix.a9vg.game.beans.GameDetailsBean;
import com.tortatix.a9vg.game.beans.PlatformBeans;
import com.tortatix.a9vg.game.views.AddLabelView;
import com.tortatix.a9vg.game.views.FlowViewGroup;
import com.tortatix.a9vg.game.views.GameDetailsScoreView;
import com.tortatix.a9vg.game.views.ObservableScrollView;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.news.activitys.NewsDetailsActivity;
import com.tortatix.a9vg.news.utils.ScoreTextFormatter;
import com.tortatix.a9vg.search.adapters.GameLastDynamicAdapter;
import java.util.ArrayList;
import java.util.List;

public interface GameDetailsView {

    void setLayoutStatus(int status);

    void onNoDataLoaded();

    void showGameDetails(GameDetailsBean bean);

    void updateCommentLike(int position, boolean isLike);

    void openNewsList(int type);
}
