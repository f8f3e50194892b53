package com.tortatix.a9vg.news.presenters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.T;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.beans.UserInfoBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.forum.beans.ForumCommentBean;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.beans.ShowPopupBean;
import com.tortatix.a9vg.mine.presenters.UserInfoView;
import com.tortatix.a9vg.news.adapters.CommentAndReplayAdapter;
import com.tortatix.a9vg.news.beans.CommenUploadPicBean;
import com.tortatix.a9vg.news.beans.CommentListBean;
import com.tortatix.a9vg.news.beans.CommitUser;
import com.tortatix.a9vg.news.views.CommentPopupWindow;
import com.tortatix.a9vg.news.views.ShowBigImgs;
import com.tortatix.a9vg.search.activitys.MentionEditText;
import com.tortatix.a9vg.search.activitys.SearchUserActivity;
import com.tortatix.a9vg.search.beans.SearchUserBean;
import java.util.ArrayList;
import java.util.List;

public interface CommentView {

    void onLoadError();

    void showLayoutStatus2(int layoutStatus);

    void showLoading();

    void hideLoading();

    void navigateToLogin();

    void onCommentSent(CommentListBean.DataBean dataBean);

    void resetSubmitState();

    void onForumCommentSent(ForumCommentBean bean);

    List<String> getSelectedPhotos();

    void removePhoto(int uri);
}
