package com.tortatix.a9vg.mine.presenters;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import com.obvadex.base.utils.UiUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.login.activitys.LoginActivity;

public interface FeedBackView {

    void onLayoutStatusChanged(int status);

    void toLogin();

    String getContent();

    void closePage();
}
