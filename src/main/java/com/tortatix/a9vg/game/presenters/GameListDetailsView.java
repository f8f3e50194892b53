package com.tortatix.a9vg.game.presenters;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.game.beans.GameListDetailsBean;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.news.adapters.NewsAssociationAdapter;
import com.tortatix.a9vg.news.views.SharePopupWindow;

public interface GameListDetailsView {

    void onRetry();

    void setLayoutStatus(int layoutStatus);

    void bindDetails(GameListDetailsBean.DataBean data);

    void setCollected(boolean collected);

    void setLiked(boolean liked);
}
