/*
 * Shows one game list. The activity reads the list id from its launch bundle and asks
 * GameListDetailsPresenter to load it. The presenter answers through bindDetails, setLiked,
 * setCollected and setLayoutStatus. bindDetails stores the loaded DataBean in detailsBean, and the
 * toolbar buttons read it: share needs its share block, while like and collect send a sign taken
 * from the current flag. Like and collect first send signed-out users to LoginActivity, and
 * tapping a game in the list opens GameDetailsActivity with that game's id.
 */
package com.tortatix.a9vg.game.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.tortatix.a9vg.game.presenters.GameListDetailsPresenter;
import com.tortatix.a9vg.game.presenters.GameListDetailsView;
import com.tortatix.a9vg.game.beans.GameListDetailsBean;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.news.adapters.NewsAssociationAdapter;
import com.tortatix.a9vg.news.views.SharePopupWindow;

public class GameListDetailsActivity extends BaseActivity implements GameListDetailsView {

    @BindView(R.id.iv_head_icon)
    CircleImageView ivHeadIcon;
    @BindView(R.id.tv_game_num)
    TextView tvGameNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.rcv_game_list)
    RecyclerView rcvGameList;
    @BindView(R.id.ll_gamelist_group)
    LinearLayout llGamelistGroup;
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Built on the first share tap from detailsBean.share and reused after that, so share data
     * bound later does not change an existing popup.
     */
    private SharePopupWindow sharePopupWindow;
    private NewsAssociationAdapter newsAdapter;
    private String listId;
    /**
     * Last non-null data passed to bindDetails, null until the first load succeeds; while it is
     * null, share does nothing and like and collect only do their login redirect.
     */
    private GameListDetailsBean.DataBean detailsBean;

    @Override
    protected BasePresenter createPresenter() {
        return createGameListDetailsPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_gamelist_details;
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_back);
        setActionbarTitle("游戏单详情");
        setActionbarRightThirdIcon(R.drawable.icon_news_uncollect);
        setActionbarRightSecondIcon(R.drawable.icon_news_unlike);
        setActionbarRightIcon(R.drawable.icon_news_share);
    }

    /**
     * Without a launch bundle the method returns before loading anything or setting up the list; a
     * bundle without the "Id" key gives an empty id, which is still sent to the presenter.
     */
    @Override
    public void initData(Bundle bundle) {
        if (bundle == null)
            return;

        enableSwipeBack();

        listId = bundle.getString("Id", "");
        ((GameListDetailsPresenter) getPresenter()).loadDetails(listId);

        // The adapter created here is the one bindDetails later fills with data.games.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        newsAdapter = new NewsAssociationAdapter(this);
        rcvGameList.setLayoutManager(layoutManager);
        rcvGameList.setAdapter(newsAdapter);
        // Uses the same "Id" key this screen reads in initData, here carrying the tapped game's
        // id.
        newsAdapter.setOnGameClickListener(gameListBean -> {
            Bundle resBundle = new Bundle();
            resBundle.putString("Id", gameListBean.game_id);
            intent2Activity(GameDetailsActivity.class, resBundle);
        });
    }

    protected GameListDetailsPresenter createGameListDetailsPresenter() {
        return new GameListDetailsPresenter(this, this, initTag());
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        if (detailsBean != null) {
            if (detailsBean.share == null) {
                ToastUtils.show("分享功能暂不可用");
                return;
            }
            // The popup is created only once. If img_host or img_path is empty the fallback
            // imageUrl is kept; otherwise the URL is host + "/img_1-1_small" + path, so host "h"
            // and path "/a.jpg" give "h/img_1-1_small/a.jpg".
            if (sharePopupWindow == null) {
                GameListDetailsBean.DataBean.ShareBean share = detailsBean.share;
                String imageUrl = "https";
                if (share != null) {
                    if (!TextUtils.isEmpty(share.img_host) && !TextUtils.isEmpty(share.img_path)) {
                        imageUrl = share.img_host + "/img_1-1_small" + share.img_path;
                    }
                    sharePopupWindow = new SharePopupWindow(this, share.title, share.content, imageUrl, share.url);
                }
            }

            // A tap while the popup is already showing is ignored; the screen is dimmed on show
            // and the dismiss listener removes the dimming.
            if (sharePopupWindow != null && !sharePopupWindow.isShowing()) {
                sharePopupWindow.showAtLocation(getContentLayout());
                applyDimming();
                sharePopupWindow.setOnDismissListener(this::clearDimming);
            }
        }
    }

    @Override
    protected void onRightSecondClick() {
        super.onRightSecondClick();
        if (!UserManager.getInstance().isLogin()) {
            intent2Activity(LoginActivity.class);
            overridePendingTransition(R.anim.bottom_in, 0);
            return;
        }
        // The sign follows the cached flag: is_liked 0 sends 1 and any other value sends 2. The
        // icon and flag change only when the presenter calls setLiked, so a second tap before that
        // sends the same sign again.
        if (detailsBean != null) {
            int sign = 0;
            if (detailsBean.is_liked == 0) {
                sign = 1;
            } else {
                sign = 2;
            }
            ((GameListDetailsPresenter) getPresenter()).submitAction(listId, GameListDetailsPresenter.TYPE_LIKE, sign);
        }
    }

    @Override
    protected void onRightThirdClick() {
        super.onRightThirdClick();
        if (!UserManager.getInstance().isLogin()) {
            intent2Activity(LoginActivity.class);
            overridePendingTransition(R.anim.bottom_in, 0);
            return;
        }
        if (detailsBean != null) {
            int sign = 0;
            // Same rule as the like button, but sent as TYPE_COLLECT instead of TYPE_LIKE. The change shows
            // only when the presenter calls setCollected.
            if (detailsBean.is_collection == 0) {
                sign = 1;
            } else {
                sign = 2;
            }
            ((GameListDetailsPresenter) getPresenter()).submitAction(listId, GameListDetailsPresenter.TYPE_COLLECT, sign);
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void setLayoutStatus(int layoutStatus) {
        showLayoutStatus(layoutStatus);
    }

    /**
     * A null payload switches to layout status 2 and leaves detailsBean as it was; the list
     * screens in this package pass the same code when a first page comes back empty.
     */
    @Override
    public void bindDetails(GameListDetailsBean.DataBean data) {
        if (data == null) {
            showLayoutStatus(2);
            return;
        }

        detailsBean = data;

        tvNewsTitle.setText(StringUtils.instance().formartEmptyString(data.title));

        // headUrl stays empty unless the avatar has both a host and a path. The loader options use
        // the default avatar as placeholder and error image and draw the result as a 40x40 circle.
        String headUrl = "";
        if (data.userinfo != null) {
            if (data.userinfo.avatar != null) {
                if (!TextUtils.isEmpty(data.userinfo.avatar.img_path) && !TextUtils.isEmpty(data.userinfo.avatar.img_host)) {
                    headUrl = data.userinfo.avatar.img_host + "/img_1-1_small" + data.userinfo.avatar.img_path;
                }
            }

            tvAuthorName.setText("创造者：" + StringUtils.instance().formartEmptyString(data.userinfo.nickname));
        }

        ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivHeadIcon, headUrl)
                .error(R.drawable.icon_default_avatar)
                .placeholder(R.drawable.icon_default_avatar)
                .override(40, 40)
                .isCircle()
                .build();
        ImageLoaderManager.instance().showImage(this, options);

        tvGameNum.setText("游戏数量：" + data.game_total);
        tvCommentNum.setText(data.comment_total + "");
        tvCollectNum.setText(data.collection_total + "");

        tvContent.setText(StringUtils.instance().formartEmptyString(data.content));

        // The games section is only made visible here; with a null or empty list its visibility
        // stays as the layout defines it.
        if (!ListUtils.isEmpty(data.games)) {
            llGamelistGroup.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rcvGameList.setLayoutManager(layoutManager);
            newsAdapter.setGames(data.games);
        }

        // Flags are compared as text against "1", so only exactly 1 shows the filled icon; 0, 2 or
        // any other value shows the outline icon.
        if (TextUtils.equals("1", String.valueOf(data.is_liked))) {
            setActionbarRightSecondIcon(R.drawable.icon_news_like);
        } else {
            setActionbarRightSecondIcon(R.drawable.icon_news_unlike);
        }

        if (TextUtils.equals("1", String.valueOf(data.is_collection))) {
            setActionbarRightThirdIcon(R.drawable.icon_news_collect);
        } else {
            setActionbarRightThirdIcon(R.drawable.icon_news_uncollect);
        }
    }

    /**
     * Writes the new state back into detailsBean as 1 or 0, so the next collect tap sends the
     * opposite sign, then swaps the icon. If no data is loaded, only the icon changes.
     */
    @Override
    public void setCollected(boolean collected) {
        if (detailsBean != null) {
            detailsBean.is_collection = collected == true ? 1 : 0;
        }
        if (collected) {
            setActionbarRightThirdIcon(R.drawable.icon_news_collect);
        } else {
            setActionbarRightThirdIcon(R.drawable.icon_news_uncollect);
        }
    }

    /**
     * Keeps is_liked in step with the icon so onRightSecondClick computes the next sign from the
     * state the user sees.
     */
    @Override
    public void setLiked(boolean liked) {
        if (detailsBean != null) {
            detailsBean.is_liked = liked == true ? 1 : 0;
        }
        if (liked) {
            setActionbarRightSecondIcon(R.drawable.icon_news_like);
        } else {
            setActionbarRightSecondIcon(R.drawable.icon_news_unlike);
        }
    }

    @Override
    public boolean fragmentState() {
        return true;
    }


}
