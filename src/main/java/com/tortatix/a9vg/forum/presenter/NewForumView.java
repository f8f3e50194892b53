package com.tortatix.a9vg.forum.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obvadex.base.utils.UiUtils;
import com.tortatix.a9vg.A9vgApplication;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.forum.beans.FaceBeans;
import com.tortatix.a9vg.forum.beans.ForumCommentBean;
import com.tortatix.a9vg.forum.fragments.NewForumFaceFragment;
import com.tortatix.a9vg.forum.fragments.NewForumTextFaceFragment;
import com.tortatix.a9vg.forum.fragments.NewForumUploadImgFragment;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import java.util.ArrayList;
import java.util.List;

public interface NewForumView {

    void onItemSelected(int i);

    void navigateToLogin();

    void showEmojiFragment();

    void showCatFragment();

    void showPenguinFragment();

    void showBirdFragment();

    void showTextFragment();

    void showImageFragment();

    void hideAllFragments();

    String getContentText();

    String getTitleText();

    List<String> getImageList();

    void closeView();

    void onSendSuccess(ForumCommentBean bean);
}
