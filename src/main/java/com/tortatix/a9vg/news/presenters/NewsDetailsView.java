package com.tortatix.a9vg.news.presenters;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.obvadex.base.utils.DateUtils;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.UiUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.game.activitys.GameDetailsActivity;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.activitys.CommonWebActivity;
import com.tortatix.a9vg.mine.beans.ShowPopupBean;
import com.tortatix.a9vg.mine.utils.ExtensionTypeUtils;
import com.tortatix.a9vg.news.adapters.NewsAssociationAdapter;
import com.tortatix.a9vg.news.adapters.NewsCommentAdapter;
import com.tortatix.a9vg.news.adapters.NewsRelatedArticlesAdapter;
import com.tortatix.a9vg.news.beans.CommentHotBean;
import com.tortatix.a9vg.news.beans.NewsDetailsBean;
import com.tortatix.a9vg.news.utils.HtmlFormatter;
import com.tortatix.a9vg.news.views.CommentPopupWindow;
import com.tortatix.a9vg.news.views.DetailBigPicView;
import com.tortatix.a9vg.news.views.SharePopupWindow;
import com.tortatix.a9vg.news.views.ShowBigImgs;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public interface NewsDetailsView {

    void onLayoutStatusChanged(int status);

    void onDataEmpty();

    void showNewsDetails(NewsDetailsBean news);

    void setLikeState(boolean isLike);

    void setCollectState(boolean isCollect);

    void setFocusState(boolean isFocus);

    void showComments(CommentHotBean comment);

    void hideLoading();

    void updateCommentLike(int position, boolean isUp);
}
