package com.tortatix.a9vg.game.presenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.game.activitys.GameCommentDetailsActivity;
import com.tortatix.a9vg.game.activitys.GameDetailsActivity;
import com.tortatix.a9vg.game.activitys.GameLibraryActivity;
import com.tortatix.a9vg.game.activitys.GameListActivity;
import com.tortatix.a9vg.game.activitys.GameListDetailsActivity;
import com.tortatix.a9vg.game.activitys.GameReviewListActivity;
import com.tortatix.a9vg.game.activitys.GameSaleFormActivity;
import com.tortatix.a9vg.game.adapters.GameFragmentListAdapter;
import com.tortatix.a9vg.game.beans.GameHomeBean;

public interface GameHomeView {

    void onPageReady();

    void setLayoutStatus(int showLayout);

    void showGameHome(GameHomeBean.DataBean data);

    void onItemClick(int type, String id);
}
