/*
 * A screen for writing a game review, with two tabs, each backed by a CommentsFragment: one tagged
 * thinkplay sends no rating, and one tagged yesplay also sends a rating. commentType follows the
 * checked tab and decides which fragment the send button reads and how the result is handled. The
 * right action-bar button checks the text and calls the presenter's sendComment, which replies
 * through onCommentResult. That method may share to moments, then returns the posted data to the
 * caller with RESULT_OK and finishes.
 */
package com.tortatix.a9vg.game.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.obvadex.base.utils.StringUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ShareHelper;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.game.presenters.GameEvaluationPresenter;
import com.tortatix.a9vg.game.presenters.GameEvaluationView;
import com.tortatix.a9vg.game.beans.GameCommentResutBean;
import com.tortatix.a9vg.game.beans.GameDetailsBean;
import com.tortatix.a9vg.game.fragments.CommentsFragment;

public class GameEvaluationActivity extends BaseActivity implements GameEvaluationView {

    @BindView(R.id.rg_tab_group)
    RadioGroup rgTabGroup;
    @BindView(R.id.rb_think_play)
    RadioButton rbThinkPlay;
    @BindView(R.id.rb_yes_play)
    RadioButton rbYesPlay;

    /**
     * Each tab is either found by its tag after recreation or created on demand; both go into the
     * same container and are switched by hiding and showing.
     */
    private CommentsFragment thinkPlayFragment;
    private CommentsFragment yesPlayFragment;
    private String gameId;

    private int commentType; // 1: think play tab, 2: yes play tab
    private String pendingText;
    private int pendingCount;

    @Override
    protected BasePresenter createPresenter() {
        return createEvaluationPresenter();
    }

    protected GameEvaluationPresenter createEvaluationPresenter() {
        return new GameEvaluationPresenter(this, this, initTag());
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_comments;
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarTitle("点评");
        setActionbarLeftIcon(R.drawable.icon_back);
        setActionbarRightText(R.string.activity_send_comment, getResources().getColor(R.color.c_0098EE));
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();

        // Type 1 always sends rating 0, and type 2 sends the yes tab's rating. Empty text shows a
        // message and sends nothing; a null fragment sends nothing and shows nothing.
        switch (commentType) {
            case 1:
                if (thinkPlayFragment != null) {
                    if (TextUtils.isEmpty(thinkPlayFragment.getCommentText())) {
                        ToastUtils.showMessage("评论内容不能为空");
                    } else {
                        ((GameEvaluationPresenter) getPresenter()).sendComment(gameId, 1, 0, thinkPlayFragment.getCommentText());
                    }
                }
                break;
            case 2:
                if (yesPlayFragment != null) {
                    if (TextUtils.isEmpty(yesPlayFragment.getCommentText())) {
                        ToastUtils.showMessage("评论内容不能为空");
                    } else {
                        ((GameEvaluationPresenter) getPresenter()).sendComment(gameId, 2, yesPlayFragment.getRating(), yesPlayFragment.getCommentText());
                    }
                }
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A bundle is required: with null the method returns before gameId is read, before the
        // first tab is added and before the tab listener is attached.
        if (savedInstanceState == null) {
            return;
        }

        gameId = savedInstanceState.getString("Id", "");
        Bundle bundle = new Bundle();
        // This argument bundle is used only if the thinkplay tab has to be created here.
        bundle.putString("type", "think");
        commentType = 1;
        // After the activity is recreated, the tabs are restored already and are reused. Otherwise
        // the think tab is created here at start, so the creation branch in showThinkPlayTab runs
        // only if this never ran.
        thinkPlayFragment = (CommentsFragment) getSupportFragmentManager().findFragmentByTag("thinkplay");
        yesPlayFragment = (CommentsFragment) getSupportFragmentManager().findFragmentByTag("yesplay");
        if (thinkPlayFragment == null) {
            thinkPlayFragment = CommentsFragment.newInstance(bundle);
            addFragment(R.id.fl_comments_layout, thinkPlayFragment, "thinkplay");
        }

        // commentType is set before the tab is shown, so the send button and onCommentResult
        // always read the visible tab.
        rgTabGroup.setOnCheckedChangeListener((radioGroup, checkId) -> {
            switch (checkId) {
                case R.id.rb_think_play:
                    commentType = 1;
                    showThinkPlayTab();
                    break;
                case R.id.rb_yes_play:
                    commentType = 2;
                    showYesPlayTab();
                    break;
            }
        });
    }


    private void showThinkPlayTab() {
        if (thinkPlayFragment == null) {
            thinkPlayFragment = new CommentsFragment();
            addFragment(R.id.fl_comments_layout, thinkPlayFragment, "thinkplay");
        }
        // Hiding both tabs first leaves only the chosen fragment visible in the shared container.
        hideAllTabs();
        showFragment(thinkPlayFragment);
    }

    private void showYesPlayTab() {
        if (yesPlayFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "yes");
            yesPlayFragment = CommentsFragment.newInstance(bundle);
            addFragment(R.id.fl_comments_layout, yesPlayFragment, "yesplay");
        }

        hideAllTabs();
        showFragment(yesPlayFragment);
    }


    /**
     * Null fragments are skipped, so this works before the yes tab has ever been created.
     */
    public void hideAllTabs() {
        if (thinkPlayFragment != null) {
            hideFragment(thinkPlayFragment);
        }

        if (yesPlayFragment != null) {
            hideFragment(yesPlayFragment);
        }
    }

    @Override
    public void showStatus(int status) {
        showLayoutStatus(status);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onCommentResult(GameCommentResutBean bean) {
        // A null bean or data returns here without setting a result, so the screen stays open.
        if (bean == null || bean.data == null) {
            return;
        }
        GameDetailsBean.DataBean.ScoresBean.ShareBean share = bean.data.share;
        boolean isShare = false;

        // Whether to share comes from the current tab's fragment; a missing fragment means no
        // share.
        switch (commentType) {
            case 1:
                if (thinkPlayFragment != null) {
                    isShare = thinkPlayFragment.isShareToPyq();
                }
                break;
            case 2:
                if (yesPlayFragment != null) {
                    isShare = yesPlayFragment.isShareToPyq();
                }
                break;
        }

        // Every later branch puts bean.data under key bean, sets RESULT_OK and finishes; when
        // sharing, this waits for a share callback.
        if (isShare) {
            if (share != null) {
                if (bean != null) {
                    String title = StringUtils.instance().formartEmptyString(share.title);
                    // The fallback value is kept unless both host and path are non-empty; for
                    // example, host H and path /P give H/img_1-1_small/P.
                    String imgUrl = "https";
                    if (!TextUtils.isEmpty(share.img_host) && !TextUtils.isEmpty(share.img_path)) {
                        imgUrl = share.img_host + "/img_1-1_small" + share.img_path;
                    }
                    // Result, error and cancel all end the same way, so a failed or cancelled
                    // share still returns the posted review; onStart does nothing.
                    UMShareListener listener = new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastUtils.showSuccess("评论成功");
                            Intent intent = new Intent();
                            intent.putExtra("bean", bean.data);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtils.showSuccess("评论成功");
                            Intent intent = new Intent();
                            intent.putExtra("bean", bean.data);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            ToastUtils.showSuccess("评论成功");
                            Intent intent = new Intent();
                            intent.putExtra("bean", bean.data);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    };
                    ShareHelper.getInstance().shareToMoments(this, title, imgUrl, share.content, share.url, listener);
                }
            } else {
                // When sharing was asked for but no share data came back, a message replaces the
                // success message and the result is returned at once.
                ToastUtils.showMessage("分享功能暂不可用");
                Intent intent = new Intent();
                intent.putExtra("bean", bean.data);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else {
            ToastUtils.showSuccess("评论成功");
            Intent intent = new Intent();
            intent.putExtra("bean", bean.data);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
