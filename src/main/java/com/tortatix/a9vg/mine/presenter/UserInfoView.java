package com.tortatix.a9vg.mine.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.DateUtils;
import com.obvadex.base.utils.FileUtils;
import com.obvadex.base.utils.L;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.beans.ImageBean;
import com.tortatix.a9vg.common.beans.UserInfoBean;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ImageFileUtils;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.common.utils.UriUtils;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.beans.ShowPopupBean;
import com.tortatix.a9vg.news.views.CommentPopupWindow;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public interface UserInfoView {

    void onSessionExpired();

    void openAvatarChooser();

    void takePhoto();

    void pickFromGallery();

    void cropAvatar(Uri uri_from_file);

    void onAvatarUpdated(UserInfoBean userInfoBean);

    void onCountChanged(int count);
}
