package com.tortatix.a9vg.game.presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ShareHelper;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.game.beans.GameCommentResutBean;
import com.tortatix.a9vg.game.beans.GameDetailsBean;
import com.tortatix.a9vg.game.fragments.CommentsFragment;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public interface GameEvaluationView {

    void showStatus(int status);

    void onRetry();

    void onCommentResult(GameCommentResutBean bean);
}
